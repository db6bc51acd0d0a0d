/*
 * Runs the hand test. It records the hand picked for girl and boy, unlocks start once both are
 * set, then plays a timed animation sequence on the main looper that ends with a chance split and
 * a result image. All delayed work goes through one Handler and fixed Runnable fields, so
 * removeAnimationRunnable can cancel everything and drop the handler until onResume or the next
 * start creates another.
 */
package com.lanvimex.futurebabytest.presentation.tests.hand

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.FIFTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_PERCENT
import com.lanvimex.futurebabytest.constants.FIVE_SECONDS
import com.lanvimex.futurebabytest.constants.FORTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.FOUR_SECONDS
import com.lanvimex.futurebabytest.constants.LEFT_HAND
import com.lanvimex.futurebabytest.constants.ONE_SECOND
import com.lanvimex.futurebabytest.constants.RIGHT_HAND
import com.lanvimex.futurebabytest.constants.SIX_SECONDS
import com.lanvimex.futurebabytest.constants.THREE_SECONDS
import com.lanvimex.futurebabytest.constants.TWO_SECONDS
import com.lanvimex.futurebabytest.presentation.tests.getProgressOffset

class HandPresenter(val view: HandContract.View) : HandContract.Presenter {

    /**
     * The view's Context must be non-null during construction, or the !! throws; both images are
     * loaded once here.
     */
    private val rightHand = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_result_right_test)
    private val leftHand = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_result_left_test)
    /**
     * Null until onResume or startAnimation creates it, and set back to null when callbacks are
     * removed.
     */
    private var handler: Handler? = null

    /**
     * Both stay null until their checked call arrives, so a single choice cannot unlock the start
     * button.
     */
    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null

    init {
        view.setChanceSize()
    }

    override fun onResume() {
        // Reuses an existing handler so that later removals target the instance these callbacks
        // were posted to.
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

    /**
     * Any index other than RIGHT_HAND, including null, maps to the left hand image.
     */
    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        return when (checkedIndex) {
            RIGHT_HAND -> rightHand
            else -> leftHand
        }
    }

    /**
     * These are fields so the same instances can be passed to removeCallbacks.
     */
    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable { view.startAnimationBoy(getCheckedHand(checkedBoy)) }
    private val runnableVsIn = Runnable { view.startAnimationVs() }
    private val runnableVsOut = Runnable { view.startAnimationVsOut() }
    private val runnableHandOut = Runnable { view.startAnimationHandOut() }
    private val runnableChance = Runnable { view.startAnimationChance(getChance()) }
    private val runnableGreat = Runnable { view.startAnimationGreat(getResultTest()) }

    /**
     * The girl's animation has already started; each later step gets its own delay constant,
     * counted from this call.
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
     * Gives the left image only when both choices equal LEFT_HAND; any other pair, including an
     * unset one, gives the right image.
     */
    private fun getResultTest(): Drawable? {
        var result = rightHand
        if (checkedGirl == LEFT_HAND) {
            if (checkedBoy == LEFT_HAND) {
                result = leftHand
            }
        }
        return result
    }

    /**
     * Girl right with boy left gives 55 then 45; the opposite pair reverses this; matching or
     * unset choices give an even split.
     */
    private fun getChance(): List<Int> {
        return if (checkedGirl == RIGHT_HAND && checkedBoy == LEFT_HAND) listOf(FIFTY_FIVE_PERCENT, FORTY_FIVE_PERCENT)
        else if (checkedGirl == LEFT_HAND && checkedBoy == RIGHT_HAND) listOf(FORTY_FIVE_PERCENT, FIFTY_FIVE_PERCENT)
        else listOf(FIFTY_PERCENT, FIFTY_PERCENT)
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
        // The offset is looked up from the distance to 100. For example, 95 passes 5 and gets no
        // extra 1, while 40 passes 60 and gets the extra 1.
        val offsetProgress = progress + getProgressOffset(100 - progress)
        view.setProgressBoy(if (progress < 91) offsetProgress + 1 else offsetProgress)
    }

    override fun animationStartedGirl(progress: Int) {
        // Mirrors the boy case: the offset for the progress itself is subtracted. For example, 5
        // gets no extra 1, while 40 does.
        val offsetProgress = progress - getProgressOffset(progress)
        view.setProgressGirl(if (progress > 9) offsetProgress + 1 else offsetProgress)
    }

    override fun onGreatButtonClicked() {
        // Pending steps are cancelled first, so none of them fires on the restarted screen.
        removeAnimationRunnable()
        view.restartTest()
    }

    override fun purchaseStatus(status: Boolean) {
        if (status) view.openAccess() else view.closeAccess()
    }
}
