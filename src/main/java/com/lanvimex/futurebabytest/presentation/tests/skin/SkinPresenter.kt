package com.lanvimex.futurebabytest.presentation.tests.skin

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.lanvimex.futurebabytest.R

class SkinPresenter(private val view: SkinContract.View) : SkinContract.Presenter {

    /**
     * Drawables load during construction, so the view must already return a non-null context or
     * the !! throws.
     */
    private val whiteSkin: Drawable? = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_skin_result_white
    )
    private val lightSkin: Drawable? = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_skin_result_light
    )
    private val asianSkin: Drawable? = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_skin_result_asian
    )
    private val swarthySkin: Drawable? = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_skin_result_swarthy
    )
    private val darkSkin: Drawable? = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_skin_result_dark
    )
    private val blackSkin: Drawable? = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_skin_result_black
    )

    private var handler: Handler? = null

    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null

    /**
     * The runnables are kept as fields so the same instances can be removed from the handler
     * later.
     */
    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable { view.startAnimationBoy(getCheckedHand(checkedBoy)) }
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

    /**
     * The start button unlocks only once both sides are chosen. Nothing here locks it again.
     */
    private fun unblockButton() {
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
     * Indices 0..5 follow the same skin order as the result. Any other value or null gives no
     * drawable.
     */
    private fun getCheckedHand(checkedId: Int?): Drawable? {
        return when (checkedId) {
            0 -> whiteSkin
            1 -> lightSkin
            2 -> asianSkin
            3 -> swarthySkin
            4 -> darkSkin
            5 -> blackSkin
            else -> null
        }
    }

    /**
     * Each step runs one second after the previous one, starting one second after the girl's hand.
     * The chance step runs before the final result.
     */
    private fun startAnimation() {
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnableBoy, 1000)
        handler?.postDelayed(runnableVsIn, 2000)
        handler?.postDelayed(runnableVsOut, 3000)
        handler?.postDelayed(runnableHandOut, 4000)
        handler?.postDelayed(runnableChance, 5000)
        handler?.postDelayed(runnableGreat, 6000)
    }

    /**
     * The inner when turns the two choices into a skin index 0..5. An unset girl gives 0 (white),
     * and the outer else maps 5 or any other value to black. Example: girl 1 with boy 4 gives 4,
     * dark.
     */
    private fun getResultTest(): Drawable? {
        return when (
            when (checkedGirl) {
                0 -> mathWithWhite(checkedBoy)
                1 -> mathWithLight(checkedBoy)
                2 -> mathWithAsian(checkedBoy)
                3 -> mathWithSwarthy(checkedBoy)
                4 -> mathWithDark(checkedBoy)
                5 -> mathWithBlack(checkedBoy)
                else -> 0
            }
        ) {
            0 -> whiteSkin
            1 -> lightSkin
            2 -> asianSkin
            3 -> swarthySkin
            4 -> darkSkin
            else -> blackSkin
        }
    }

    private fun mathWithWhite(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            1 -> 1
            2 -> 2
            3, 4 -> 3
            5 -> 4
            else -> 0
        }
    }

    private fun mathWithLight(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            2 -> 2
            3 -> 3
            4, 5 -> 4
            else -> 1
        }
    }

    private fun mathWithAsian(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            3 -> 3
            4, 5 -> 4
            else -> 2
        }
    }

    private fun mathWithSwarthy(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            4, 5 -> 4
            else -> 3
        }
    }

    private fun mathWithDark(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            0, 1 -> 3
            5 -> 5
            else -> 4
        }
    }

    private fun mathWithBlack(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            4, 5 -> 5
            else -> 4
        }
    }

    /**
     * Every listed pair adds up to 100. The same index on both sides, or an unset choice, falls
     * through to 50/50. Example: girl 0 with boy 4 gives [17, 83].
     */
    private fun getChance(): List<Int> {
        return when (checkedGirl) {
            0 -> chanceWithWhite(checkedBoy)
            1 -> chanceWithLight(checkedBoy)
            2 -> chanceWithAsian(checkedBoy)
            3 -> chanceWithSwarthy(checkedBoy)
            4 -> chanceWithDark(checkedBoy)
            5 -> chanceWithBlack(checkedBoy)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithWhite(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            1 -> listOf(45, 55)
            2 -> listOf(37, 63)
            3 -> listOf(33, 67)
            4 -> listOf(17, 83)
            5 -> listOf(10, 90)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithLight(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(55, 45)
            2 -> listOf(38, 62)
            3 -> listOf(19, 81)
            4 -> listOf(14, 86)
            5 -> listOf(11, 89)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithAsian(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(63, 37)
            1 -> listOf(62, 38)
            3 -> listOf(42, 58)
            4 -> listOf(31, 69)
            5 -> listOf(28, 72)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithSwarthy(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(67, 33)
            1 -> listOf(81, 19)
            2 -> listOf(58, 42)
            4 -> listOf(33, 67)
            5 -> listOf(65, 35)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithDark(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(83, 17)
            1 -> listOf(86, 14)
            2 -> listOf(69, 31)
            3 -> listOf(67, 33)
            5 -> listOf(74, 26)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithBlack(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(90, 10)
            1 -> listOf(89, 11)
            2 -> listOf(72, 28)
            3 -> listOf(35, 65)
            4 -> listOf(26, 74)
            else -> listOf(50, 50)
        }
    }

    /**
     * After this the handler is null until onResume or the start button creates a new one.
     */
    private fun removeAnimationRunnable() {
        handler?.removeCallbacks(runnablePercent)
        handler?.removeCallbacks(runnableBoy)
        handler?.removeCallbacks(runnableVsIn)
        handler?.removeCallbacks(runnableVsOut)
        handler?.removeCallbacks(runnableHandOut)
        handler?.removeCallbacks(runnableChance)
        handler?.removeCallbacks(runnableGreat)
        handler = null
    }

    /**
     * The boy side picks its band from the remaining distance, 100 - progress. Example: 50 gives
     * offset 6, so 50 + 6 + 1 = 57. From 91 up the extra 1 is not added.
     */
    override fun animationStartedBoy(progress: Int) {
        val offset = getProgressOffset(100 - progress)
        val result = if (progress < 91) {
            progress + offset + 1
        } else {
            progress + offset
        }
        view.setProgressBoy(result)
    }

    /**
     * The girl side uses progress directly and subtracts. Example: 50 gives offset 6, so 50 - 6 +
     * 1 = 45. At 9 or below the offset is 0 and the value passes through unchanged.
     */
    override fun animationStartedGirl(progress: Int) {
        val offset = getProgressOffset(progress)
        val result = if (progress > 9) {
            progress - offset + 1
        } else {
            progress - offset
        }
        view.setProgressGirl(result)
    }

    override fun onGreatButtonClicked() {
        removeAnimationRunnable()
        view.restartTest()
    }

    override fun purchaseStatus(status: Boolean) {
        if (status) {
            view.openAccess()
        } else {
            view.closeAccess()
        }
    }

    /**
     * Maps a progress value to a correction that grows by one per band: seven-wide bands from 9 to
     * 64, then 65..73, 74..82 and 83..90. Outside 9..90 the correction is 0.
     */
    private fun getProgressOffset(progress: Int): Int {
        return when (progress) {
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
    }
}
