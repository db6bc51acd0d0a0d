package com.lanvimex.futurebabytest.presentation.tests.hand

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lanvimex.futurebabytest.R

class HandPresenter(val view: HandContract.View) : HandContract.Presenter {

    private val rightHand = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_result_right_test)
    private val leftHand = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_result_left_test)
    private var handler: Handler? = null

    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null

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

    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        return when (checkedIndex) {
            RIGHT_HAND_INDEX -> rightHand
            else -> leftHand
        }
    }

    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable { view.startAnimationBoy(getCheckedHand(checkedBoy)) }
    private val runnableVsIn = Runnable { view.startAnimationVs() }
    private val runnableVsOut = Runnable { view.startAnimationVsOut() }
    private val runnableHandOut = Runnable { view.startAnimationHandOut() }
    private val runnableChance = Runnable { view.startAnimationChance(getChance()) }
    private val runnableGreat = Runnable { view.startAnimationGreat(getResultTest()) }

    private fun startAnimation() {

        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnableBoy, 1000)
        handler?.postDelayed(runnableVsIn, 2000)
        handler?.postDelayed(runnableVsOut, 3000)
        handler?.postDelayed(runnableHandOut, 4000)
        handler?.postDelayed(runnableChance, 5000)
        handler?.postDelayed(runnableGreat, 6000)
    }

    private fun getResultTest(): Drawable? {
        var result = rightHand
        if (checkedGirl == LEFT_HAND_INDEX) {
            if (checkedBoy == LEFT_HAND_INDEX) {
                result = leftHand
            }
        }
        return result
    }

    private fun getChance(): List<Int> {
        return if (checkedGirl == RIGHT_HAND_INDEX && checkedBoy == LEFT_HAND_INDEX) listOf(CHANCE_55, CHANCE_45)
        else if (checkedGirl == LEFT_HAND_INDEX && checkedBoy == RIGHT_HAND_INDEX) listOf(CHANCE_45, CHANCE_55)
        else listOf(GIRL_50, BOY_50)
    }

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

    override fun animationStartedBoy(progress: Int) {
        val offsetProgress = progress + getProgressOffset(PROGRESS_100 - progress)
        view.setProgressBoy(if (progress < PROGRESS_91) offsetProgress + 1 else offsetProgress)
    }

    override fun animationStartedGirl(progress: Int) {
        val offsetProgress = progress - getProgressOffset(progress)
        view.setProgressGirl(if (progress > PROGRESS_9) offsetProgress + 1 else offsetProgress)
    }

    // Correction applied to the displayed progress, growing by one for each progress band
    private fun getProgressOffset(progress: Int): Int {
        return when (progress) {
            in PROGRESS_RANGE_9..PROGRESS_RANGE_15 -> 1
            in PROGRESS_RANGE_16..PROGRESS_RANGE_22 -> 2
            in PROGRESS_RANGE_23..PROGRESS_RANGE_29 -> 3
            in PROGRESS_RANGE_30..PROGRESS_RANGE_36 -> 4
            in PROGRESS_RANGE_37..PROGRESS_RANGE_43 -> 5
            in PROGRESS_RANGE_44..PROGRESS_RANGE_50 -> 6
            in PROGRESS_RANGE_51..PROGRESS_RANGE_57 -> 7
            in PROGRESS_RANGE_58..PROGRESS_RANGE_64 -> 8
            in PROGRESS_RANGE_65..PROGRESS_RANGE_73 -> 9
            in PROGRESS_RANGE_74..PROGRESS_RANGE_82 -> 10
            in PROGRESS_RANGE_83..PROGRESS_RANGE_90 -> 11
            else -> 0
        }
    }

    override fun onGreatButtonClicked() {
        removeAnimationRunnable()
        view.restartTest()
    }

    override fun purchaseStatus(status: Boolean) {
        if (status) view.openAccess() else view.closeAccess()
    }

    companion object {
        private const val CHANCE_55 = 55
        private const val CHANCE_45 = 45
        private const val GIRL_50 = 50
        private const val BOY_50 = 50

        private const val PROGRESS_100 = 100
        private const val PROGRESS_91 = 91
        private const val PROGRESS_9 = 9
        private const val PROGRESS_RANGE_83 = 83
        private const val PROGRESS_RANGE_90 = 90
        private const val PROGRESS_RANGE_74 = 74
        private const val PROGRESS_RANGE_82 = 82
        private const val PROGRESS_RANGE_65 = 65
        private const val PROGRESS_RANGE_73 = 73
        private const val PROGRESS_RANGE_58 = 58
        private const val PROGRESS_RANGE_64 = 64
        private const val PROGRESS_RANGE_51 = 51
        private const val PROGRESS_RANGE_57 = 57
        private const val PROGRESS_RANGE_44 = 44
        private const val PROGRESS_RANGE_50 = 50
        private const val PROGRESS_RANGE_37 = 37
        private const val PROGRESS_RANGE_43 = 43
        private const val PROGRESS_RANGE_30 = 30
        private const val PROGRESS_RANGE_36 = 36
        private const val PROGRESS_RANGE_23 = 23
        private const val PROGRESS_RANGE_29 = 29
        private const val PROGRESS_RANGE_16 = 16
        private const val PROGRESS_RANGE_22 = 22
        private const val PROGRESS_RANGE_9 = 9
        private const val PROGRESS_RANGE_15 = 15

        private const val RIGHT_HAND_INDEX = 0
        private const val LEFT_HAND_INDEX = 1
    }
}
