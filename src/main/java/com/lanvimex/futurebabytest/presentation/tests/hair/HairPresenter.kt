package com.lanvimex.futurebabytest.presentation.tests.hair

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lanvimex.futurebabytest.R

class HairPresenter(val view: HairContract.View) : HairContract.Presenter {
    // null - not checked
    // 0 - first item
    // 1 - ...
    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null
    private var handler: Handler? = null

    /**
     * Throws at construction if the view has no context; the drawables are loaded once and reused
     * for every result.
     */
    private val blond = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_blond)
    private val lightBrown = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_hair_result_light_bronw
    )
    private val red = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_red)
    private val chestnut = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_chestnut)
    private val black = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_black)

    /**
     * Kept as fields so removeCallbacks can match the same instances that were posted.
     */
    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable {
        view.startAnimationBoy(getCheckedHand(checkedBoy))
    }
    private val runnableVsIn = Runnable { view.startAnimationVs() }
    private val runnableVsOut = Runnable { view.startAnimationVsOut() }
    private val runnableHandOut = Runnable { view.startAnimationHandOut() }
    private val runnableChance = Runnable { view.startAnimationChance(getChance()) }
    private val runnableGreat = Runnable { view.startAnimationGreat(getResultTest()) }

    init {
        view.setChanceSize()
    }

    override fun onResume() {
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnablePercent, 100)
    }

    override fun onBackClicked() {
        view.onBackPressed()
    }

    override fun onBackPressed() {
        removeAnimationRunnable()
    }

    private fun unblockButton() {
        // Selections are never reset to null, so once both are made the button stays unlocked.
        if (checkedGirl != null && checkedBoy != null) {
            view.unblockStartButton()
        }
    }

    override fun checkedGirl(checkedIndex: Int) {
        checkedGirl = checkedIndex
        unblockButton()
    }

    override fun checkedBoy(checkedIndex: Int) {
        checkedBoy = checkedIndex
        unblockButton()
    }

    override fun onStartButtonClicked() {
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    /**
     * Index order 0..4 is shared with the result and chance tables; null or any other value shows
     * black.
     */
    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        // 0 - blond
        // 1 - light brown
        // 2 - red
        // 3 - chestnut
        // 4 - black
        return when (checkedIndex) {
            0 -> blond
            1 -> lightBrown
            2 -> red
            3 -> chestnut
            else -> black
        }
    }

    /**
     * Steps run one second apart after the click: boy hand at 1 s through result at 6 s.
     * removeAnimationRunnable cancels whichever are still pending.
     */
    private fun startAnimation() {
        handler = handler ?: Handler(Looper.getMainLooper())

        // animation hand boy in
        handler?.postDelayed(runnableBoy, 1000)

        // animation vs in
        handler?.postDelayed(runnableVsIn, 2000)

        // animation vs out
        handler?.postDelayed(runnableVsOut, 3000)

        // animation hand girl and boy out
        handler?.postDelayed(runnableHandOut, 4000)

        // animation chance in
        handler?.postDelayed(runnableChance, 5000)

        // animation great in
        handler?.postDelayed(runnableGreat, 6000)
    }

    private fun getResultTest(): Drawable? {
        // The girl's colour picks the match table, e.g. a blond girl with a red boy gives 0,
        // blond. A black or unknown girl always gives black.
        val result = when (checkedGirl) {
            0 -> matchWithBlond(checkedBoy)
            1 -> matchWithLightBrown(checkedBoy)
            2 -> matchWithRed(checkedBoy)
            3 -> matchWithChestnut(checkedBoy)
            else -> 4
        }
        return when (result) {
            0 -> blond
            1 -> lightBrown
            2 -> red
            3 -> chestnut
            else -> black
        }
    }

    private fun matchWithBlond(checkedBoy: Int?): Int = when (checkedBoy) {
        0, 2 -> 0
        1 -> 1
        3 -> 3
        else -> 4
    }

    private fun matchWithLightBrown(checkedBoy: Int?): Int = when (checkedBoy) {
        3 -> 3
        4 -> 4
        else -> 1
    }

    private fun matchWithRed(checkedBoy: Int?): Int = when (checkedBoy) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        else -> 4
    }

    private fun matchWithChestnut(checkedBoy: Int?): Int = when (checkedBoy) {
        4 -> 4
        else -> 3
    }

    /**
     * Each pair sums to 100, and swapping the two colours swaps the pair: a blond girl with a
     * black boy gives 14, 86, reversed gives 86, 14. The same colour or null gives 50, 50.
     */
    private fun getChance(): List<Int> = when (checkedGirl) {
        0 -> chanceWithBlond(checkedBoy)
        1 -> chanceWithLightBrown(checkedBoy)
        2 -> chanceWithRed(checkedBoy)
        3 -> chanceWithChestnut(checkedBoy)
        4 -> chanceWithBlack(checkedBoy)
        else -> listOf(50, 50)
    }

    private fun chanceWithBlond(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        1 -> listOf(20, 80)
        2 -> listOf(63, 37)
        3 -> listOf(31, 69)
        4 -> listOf(14, 86)
        else -> listOf(50, 50)
    }

    private fun chanceWithLightBrown(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        0 -> listOf(80, 20)
        2 -> listOf(78, 22)
        3 -> listOf(27, 73)
        4 -> listOf(20, 80)
        else -> listOf(50, 50)
    }

    private fun chanceWithRed(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        0 -> listOf(37, 63)
        1 -> listOf(22, 78)
        3 -> listOf(32, 68)
        4 -> listOf(19, 81)
        else -> listOf(50, 50)
    }

    private fun chanceWithChestnut(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        0 -> listOf(69, 31)
        1 -> listOf(73, 27)
        2 -> listOf(68, 32)
        4 -> listOf(39, 61)
        else -> listOf(50, 50)
    }

    private fun chanceWithBlack(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        0 -> listOf(86, 14)
        1 -> listOf(80, 20)
        2 -> listOf(81, 19)
        3 -> listOf(61, 39)
        else -> listOf(50, 50)
    }


    private fun removeAnimationRunnable() {
        handler?.removeCallbacks(runnablePercent)
        handler?.removeCallbacks(runnableBoy)
        handler?.removeCallbacks(runnableVsIn)
        handler?.removeCallbacks(runnableVsOut)
        handler?.removeCallbacks(runnableHandOut)
        handler?.removeCallbacks(runnableChance)
        handler?.removeCallbacks(runnableGreat)
        // Dropped so the next onResume or start builds a fresh handler.
        handler = null
    }

    // Correction applied to a progress value, growing step by step with the value
    private fun getProgressOffset(pos: Int): Int = when (pos) {
        in 9..15 -> 1
        in 16..22 -> 2
        in 23..29 -> 3
        in 30..36 -> 4
        in 37..43 -> 5
        in 44..50 -> 6
        in 51..57 -> 7
        in 58..64 -> 8
        in 65..73 -> 9
        in 74..82 -> 10
        in 83..90 -> 11
        else -> 0
    }

    override fun animationStartedBoy(progress: Int) {
        // The boy bar is offset by the remaining share: progress 30 uses the offset for 70, which
        // is 9, giving 30 + 9 + 1 = 40. At 92 or above the value passes through unchanged.
        val offset = getProgressOffset(100 - progress)
        val percentWithOffset = progress + offset + if (progress < 91) 1 else 0
        view.setProgressBoy(percentWithOffset)
    }

    override fun animationStartedGirl(progress: Int) {
        val offset = getProgressOffset(progress)
        // The girl bar subtracts instead: progress 30 has offset 4, giving 30 - 4 + 1 = 27. At 8
        // or below the value passes through unchanged.
        val percentWithOffset = progress - offset + if (progress > 9) 1 else 0
        view.setProgressGirl(percentWithOffset)
    }

    override fun onGreatButtonClicked() {
        // Pending steps are cancelled first so none fires on the restarted test.
        removeAnimationRunnable()
        view.restartTest()
    }
}
