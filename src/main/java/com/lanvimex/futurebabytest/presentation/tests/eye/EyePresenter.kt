/*
 * Runs the eye-colour test. It records the two chosen colours and unblocks the start button once
 * both are set. On start it plays a timed sequence of view animations that ends with a randomly
 * drawn result eye. Every delayed step goes through one main-looper Handler and fixed Runnable
 * fields, so removeAnimationRunnable can cancel the whole sequence on back press or restart.
 */
package com.lanvimex.futurebabytest.presentation.tests.eye

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.BLUE_EYE
import com.lanvimex.futurebabytest.constants.BROWN_EYE
import com.lanvimex.futurebabytest.constants.FIFTY_PERCENT
import com.lanvimex.futurebabytest.constants.FIVE_SECONDS
import com.lanvimex.futurebabytest.constants.FOUR_SECONDS
import com.lanvimex.futurebabytest.constants.GREEN_EYE
import com.lanvimex.futurebabytest.constants.ONE_SECOND
import com.lanvimex.futurebabytest.constants.SIXTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.SIX_SECONDS
import com.lanvimex.futurebabytest.constants.THIRTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.THREE_SECONDS
import com.lanvimex.futurebabytest.constants.TWO_SECONDS
import com.lanvimex.futurebabytest.presentation.tests.getProgressOffset

class EyePresenter(val view: EyeContract.View): EyeContract.Presenter {

    /**
     * Created lazily in onResume or startAnimation and cleared by removeAnimationRunnable, so a
     * new handler appears after each cancel.
     */
    private var handler: Handler? = null

    /**
     * Null until set by checkedBoy or checkedGirl; a later call simply overwrites the earlier
     * choice.
     */
    private var checkedBoy: Int? = null
    private var checkedGirl: Int? = null

    /**
     * Loaded once at construction; if getContext returns null here, the !! throws
     * NullPointerException.
     */
    private var greenEye: Drawable? = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_eye_result_green)
    private var blueEye: Drawable? = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_eye_result_blue)
    private var brownEye: Drawable? = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_eye_result_brown)

    /**
     * Kept as fields so removeCallbacks gets the same instances that were posted. runnableBoy,
     * runnableChance and runnableGreat read the checked colours when they run, not when they are
     * posted.
     */
    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable { view.startAnimationBoy(getCheckedHand(checkedBoy)) }
    private val runnableVsIn = Runnable { view.startAnimationVs() }
    private val runnableVsOut = Runnable { view.startAnimationVsOut() }
    private val runnableHandOut = Runnable { view.startAnimationHandOut() }
    private val runnableChance = Runnable { view.startAnimationChance(getChance()) }
    private val runnableGreat = Runnable { view.startAnimationGreat(getResultTest()) }


    /**
     * Runs after the drawable fields are loaded, so the view is already being called during
     * construction.
     */
    init {
        view.setChanceSize()
    }

    override fun onResume() {
        handler = handler ?: Handler(Looper.getMainLooper())
        // An earlier handler is kept, since removeAnimationRunnable cancels only through the
        // current one.
        handler?.postDelayed(runnablePercent,100)
    }

    override fun onBackClicked() { view.onBackPressed() }
    /**
     * Only cancels pending steps and drops the handler, unlike onBackClicked, which forwards to
     * the view.
     */
    override fun onBackPressed() { removeAnimationRunnable() }

    private fun unblockButton() {
        if (checkedGirl != null && checkedBoy != null)
            view.unblockStartButton()
    }

    override fun checkedGirl(checkedIndex: Int) {
        checkedGirl = checkedIndex
        unblockButton()
    }

    override fun checkedBoy(checkedIndex: Int) {
        checkedBoy = checkedIndex
        unblockButton()
    }

    /**
     * The girl's animation starts at once; startAnimation schedules every later step relative to
     * this click.
     */
    override fun onStartButtonClicked() {
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    /**
     * Any index other than GREEN_EYE or BLUE_EYE, including null, gives brownEye.
     */
    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        return when (checkedIndex) {
            GREEN_EYE -> { greenEye }
            BLUE_EYE -> { blueEye }
            else -> { brownEye }
        }
    }

    /**
     * Each delay is measured from this call, not from the previous step.
     */
    private fun startAnimation() {
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnableBoy, ONE_SECOND)
        handler?.postDelayed(runnableVsIn, TWO_SECONDS)
        handler?.postDelayed(runnableVsOut, THREE_SECONDS)
        handler?.postDelayed(runnableHandOut, FOUR_SECONDS)
        handler?.postDelayed(runnableChance, FIVE_SECONDS)
        handler?.postDelayed(runnableGreat, SIX_SECONDS)
    }

    /**
     * The girl's colour picks the table and the boy's colour picks the row; an unmatched girl
     * colour falls back to a green result. Example: girl BLUE_EYE with boy BLUE_EYE gives
     * GREEN_EYE only for a draw within 0..1, otherwise blueEye.
     */
    private fun getResultTest(): Drawable? {
        val result = when (checkedGirl) {
            GREEN_EYE -> { matchWithGreen(checkedBoy) }
            BLUE_EYE -> { matchWithBlue(checkedBoy) }
            BROWN_EYE -> { matchWithBrown(checkedBoy) }
            else -> { GREEN_EYE }
        }
        return when (result) {
            GREEN_EYE -> { greenEye }
            BLUE_EYE -> { blueEye }
            else -> { brownEye }
        }
    }

    // Each matchWith* returns a random eye colour index: 0 green, 1 blue, 2 brown
    private fun matchWithGreen(checkedBoy: Int?): Int {
        // Uniform draw in [0, 100). With boy GREEN_EYE, a draw of 10.0 falls in 1.0..25.0 and
        // gives BLUE_EYE.
        val random = Math.random() * 100
        return when (checkedBoy) {
            GREEN_EYE -> { if (random in 0.0F..0.9F) BROWN_EYE else if (random in 1.0F..25.0F) BLUE_EYE else GREEN_EYE }
            BLUE_EYE -> { if (random in 0.0F..50.0F) GREEN_EYE else BLUE_EYE }
            else -> { if (random in 0.0F..12.5F) BLUE_EYE else if (random in 12.6F..37.5F) GREEN_EYE else BROWN_EYE }
        }
    }

    private fun matchWithBlue(checkedBoy: Int?): Int {
        // With a brown or null boy colour, a draw of 60.0 is above 50.0 and gives BLUE_EYE.
        val random = Math.random() * 100
        return when (checkedBoy) {
            GREEN_EYE -> { if (random in 0.0F..50.0F) GREEN_EYE else BLUE_EYE }
            BLUE_EYE -> { if (random in 0.0F..1.0F) GREEN_EYE else BLUE_EYE }
            else -> { if (random in 0.0F..50.0F) BROWN_EYE else BLUE_EYE }
        }
    }

    private fun matchWithBrown(checkedBoy: Int?): Int {
        // With a brown or null boy colour, a draw of 10.0 falls in 6.26..18.75 and gives
        // GREEN_EYE.
        val random = Math.random() * 100
        return when (checkedBoy) {
            GREEN_EYE -> { if (random in 0.0F..12.5F) BLUE_EYE else if (random in 12.6F..37.5F) GREEN_EYE else BROWN_EYE }
            BLUE_EYE -> { if (random in 0.0F..50.0F) BROWN_EYE else BLUE_EYE }
            else -> { if (random in 0.0F..6.25F) BLUE_EYE else if (random in 6.26F..18.75F) GREEN_EYE else BROWN_EYE }
        }
    }

    /**
     * Only green/brown pairs are uneven. Girl GREEN_EYE with boy BROWN_EYE gives
     * SIXTY_THREE_PERCENT then THIRTY_SEVEN_PERCENT, and the swapped colours swap the pair. Every
     * other pair, nulls included, stays at two FIFTY_PERCENT.
     */
    private fun getChance(): List<Int> {
        var listChance = listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        if (checkedGirl == GREEN_EYE && checkedBoy == BROWN_EYE) listChance = listOf(SIXTY_THREE_PERCENT, THIRTY_SEVEN_PERCENT)
        if (checkedGirl == BROWN_EYE && checkedBoy == GREEN_EYE) listChance = listOf(THIRTY_SEVEN_PERCENT, SIXTY_THREE_PERCENT)
        return listChance
    }

    /**
     * Removes every runnable this presenter posts, then drops the handler so the next onResume or
     * startAnimation builds a fresh one.
     */
    private fun removeAnimationRunnable() {
        handler?.removeCallbacks(runnablePercent)
        handler?.removeCallbacks(runnableBoy)
        handler?.removeCallbacks(runnableVsIn)
        handler?.removeCallbacks(runnableVsOut)
        handler?.removeCallbacks(runnableHandOut)
        handler?.removeCallbacks(runnableChance)
        handler?.removeCallbacks(runnableGreat)
        // Nulled only after the removals, since removeCallbacks reaches just this Handler's queue.
        handler = null
    }

    override fun animationStartedBoy(progress: Int) {
        // Example: progress 50 gives 50 + 1 + getProgressOffset(50); from 91 upward the extra 1 is
        // dropped.
        val offset = if (progress < 91) 1 else 0
        val percentsProgress = progress + offset + getProgressOffset(100 - progress)
        view.setProgressBoy(percentsProgress)
    }

    override fun animationStartedGirl(progress: Int) {
        // Mirrors the boy's case from the other end. Progress 5 gives 5 - getProgressOffset(5)
        // with no extra 1, while progress 50 adds 1.
        val offset = if (progress > 9) 1 else 0
        val percentsProgress = progress - getProgressOffset(progress) + offset
        view.setProgressGirl(percentsProgress)
    }

    /**
     * Cancels any steps still pending, runnableGreat included, before the view restarts, so an old
     * animation cannot land on the new run.
     */
    override fun onGreatButtonClicked() {
        removeAnimationRunnable()
        view.restartTest()
    }
}
