package com.lanvimex.futurebabytest.presentation.tests.blood

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.lanvimex.futurebabytest.R

class BloodPresenter(val view: BloodContract.View) : BloodContract.Presenter {

    private var handler: Handler? = null

    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null

    /**
     * Drawables are loaded once at construction; a null view.getContext() makes the !! throw here.
     */
    private val boy: Drawable? = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_blood_result_boy)
    private val boyCh: Drawable? = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_blood_result_boy_ch)
    private val girl: Drawable? = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_blood_result_girl)

    // Runnables
    private val runnablePercent = object : Runnable {
        override fun run() {
            view.setPercent()
        }
    }
    private val runnableBoy = object : Runnable {
        override fun run() {
            view.startAnimationBoy(getCheckedHand(checkedBoy))
        }
    }
    private val runnableVsIn = object : Runnable {
        override fun run() {
            view.startAnimationVs()
        }
    }
    private val runnableVsOut = object : Runnable {
        override fun run() {
            view.startAnimationVsOut()
        }
    }
    private val runnableHandOut = object : Runnable {
        override fun run() {
            view.startAnimationHandOut()
        }
    }
    private val runnableChance = object : Runnable {
        override fun run() {
            view.startAnimationChance(getChance())
        }
    }
    private val runnableGreat = object : Runnable {
        override fun run() {
            view.startAnimationGreat(getResultTest())
        }
    }

    init {
        view.setChanceSize()
    }


    override fun onResume() {
        handler = handler ?: Handler(Looper.getMainLooper())
        // A new handler is made only when removeAnimationRunnable has set it to null, so every
        // pending step stays on the one handler that removal goes through.
        handler?.postDelayed(runnablePercent, 100)
    }

    override fun onBackClicked() {
        view.onBackPressed()
    }

    override fun onBackPressed() {
        removeAnimationRunnable()
    }

    private fun unblockButton() {
        // Start is unlocked only after both sides have a selection; each later reselection calls
        // it again.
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
        // The girl's hand shows at once; the remaining steps are timed from here.
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    // <editor-fold defaultstate="collapsed" desc="Test animation">
    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        // Index 3, null or any other value falls back to girl.
        return when (checkedIndex) {
            0 -> boyCh
            1 -> girl
            2 -> boy
            else -> girl
        }
    }

    private fun startAnimation() {
        handler = handler ?: Handler(Looper.getMainLooper())
        // Steps fire one second apart, boy at 1 s through result at 6 s; removeAnimationRunnable
        // cancels all of them together.
        handler?.postDelayed(runnableBoy, 1000)
        handler?.postDelayed(runnableVsIn, 2000)
        handler?.postDelayed(runnableVsOut, 3000)
        handler?.postDelayed(runnableHandOut, 4000)
        handler?.postDelayed(runnableChance, 5000)
        handler?.postDelayed(runnableGreat, 6000)
    }

    private fun getResultTest(): Drawable? {
        // The match functions return only 4 or 5, and only 4 picks the boy drawable; a null or
        // out-of-range girl index gives 0 and so girl.
        val res = when (checkedGirl) {
            0 -> matchWithBloodTypeOne(checkedBoy)
            1 -> matchWithBloodTypeTwo(checkedBoy)
            2 -> matchWithBloodTypeThree(checkedBoy)
            3 -> matchWithBloodTypeFour(checkedBoy)
            else -> 0
        }
        return if (res == 4) boy else girl
    }

    private fun matchWithBloodTypeOne(checkedBoy: Int?): Int {
        return if (checkedBoy == 0 || checkedBoy == 2) 5 else 4
    }

    private fun matchWithBloodTypeTwo(checkedBoy: Int?): Int {
        return if (checkedBoy == 0 || checkedBoy == 2) 4 else 5
    }

    private fun matchWithBloodTypeThree(checkedBoy: Int?): Int {
        return if (checkedBoy == 0) 5 else 4
    }

    private fun matchWithBloodTypeFour(checkedBoy: Int?): Int {
        return if (checkedBoy == 1) 5 else 4
    }

    private fun getChance(): List<Int> {
        // Every pair sums to 100; 50/50 stays when checkedGirl is null or outside 0..3.
        var listPercent: List<Int> = listOf(50, 50)
        when (checkedGirl) {
            0 -> listPercent = chanceWithBloodTypeOne(checkedBoy)
            1 -> listPercent = chanceWithBloodTypeTwo(checkedBoy)
            2 -> listPercent = chanceWithBloodTypeThree(checkedBoy)
            3 -> listPercent = chanceWithBloodTypeFour(checkedBoy)
        }
        return listPercent
    }

    private fun chanceWithBloodTypeOne(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            1 -> listOf(36, 64)
            2 -> listOf(67, 33)
            3 -> listOf(45, 55)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithBloodTypeTwo(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(64, 36)
            1 -> listOf(48, 52)
            3 -> listOf(27, 73)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithBloodTypeThree(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(33, 67)
            2 -> listOf(35, 65)
            3 -> listOf(72, 28)
            else -> listOf(50, 50)
        }
    }

    private fun chanceWithBloodTypeFour(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            0 -> listOf(55, 45)
            1 -> listOf(73, 27)
            // Index 3 and null both fall to 78/22 here, unlike the 50/50 default of the other
            // tables.
            2 -> listOf(28, 72)
            else -> listOf(78, 22)
        }
    }

    private fun removeAnimationRunnable() {
        handler?.removeCallbacks(runnablePercent)
        handler?.removeCallbacks(runnableBoy)
        handler?.removeCallbacks(runnableVsIn)
        handler?.removeCallbacks(runnableVsOut)
        handler?.removeCallbacks(runnableHandOut)
        handler?.removeCallbacks(runnableChance)
        handler?.removeCallbacks(runnableGreat)
        // With the handler null, later removals do nothing until onResume or startAnimation
        // creates a new one.
        handler = null
    }

    override fun animationStartedBoy(progress: Int) {
        // Offset is looked up on the distance to 100, e.g. progress 40 gives offset 8 (for 60), so
        // 40 + 8 + 1 = 49; progress 95 stays 95.
        val offsetProgress = getProgressOffset(100 - progress)
        val newProgress = progress + offsetProgress + if (progress < 91) 1 else 0
        view.setProgressBoy(newProgress)
    }

    override fun animationStartedGirl(progress: Int) {
        // E.g. progress 40 gives offset 5, so 40 - 5 + 1 = 36; progress 5 stays 5.
        val newProgress = progress - getProgressOffset(progress) + if (progress > 9) 1 else 0
        view.setProgressGirl(newProgress)
    }

    /**
     * The offset rises by one per band of 7 to 9 points across 9..90 and is 0 outside that range.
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
    // </editor-fold>

    override fun onGreatButtonClicked() {
        removeAnimationRunnable()
        view.restartTest()
    }
}
