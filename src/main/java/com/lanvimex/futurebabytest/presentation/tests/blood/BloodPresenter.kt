/*
 * Drives the blood test screen by recording the girl's and boy's selected indices and unlocking
 * the start button once both are set. It then plays a timed result sequence through a Handler on
 * the main looper. Each step is a fixed Runnable field posted with its own delay, so
 * removeAnimationRunnable can cancel exactly those instances and drop the handler. onResume or the
 * next start then creates a new handler. The result drawable and the two-value chance list are
 * looked up from both indices when their step runs, not when it is posted.
 */
package com.lanvimex.futurebabytest.presentation.tests.blood

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.BLOOD_TYPE_FOUR
import com.lanvimex.futurebabytest.constants.BLOOD_TYPE_ONE
import com.lanvimex.futurebabytest.constants.BLOOD_TYPE_THREE
import com.lanvimex.futurebabytest.constants.BLOOD_TYPE_TWO
import com.lanvimex.futurebabytest.constants.BOY
import com.lanvimex.futurebabytest.constants.FIFTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.FIVE_SECONDS
import com.lanvimex.futurebabytest.constants.FORTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.FORTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.FOUR_SECONDS
import com.lanvimex.futurebabytest.constants.GIRL
import com.lanvimex.futurebabytest.constants.ONE_SECOND
import com.lanvimex.futurebabytest.constants.SEVENTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.SEVENTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.SEVENTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_FOUR_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.SIX_SECONDS
import com.lanvimex.futurebabytest.constants.THIRTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_SIX_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.THREE_SECONDS
import com.lanvimex.futurebabytest.constants.TWENTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.TWENTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.TWENTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.TWO_SECONDS
import com.lanvimex.futurebabytest.presentation.tests.getProgressOffset

class BloodPresenter(val view: BloodContract.View) : BloodContract.Presenter {

    /**
     * Null until first needed and again after removeAnimationRunnable; all posting and removal go
     * through this one reference.
     */
    private var handler: Handler? = null

    /**
     * Each stays null until the view reports a choice, and nothing in this class clears it on
     * restart.
     */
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
    /**
     * Reads checkedBoy when it runs, so a selection changed during the delay changes the hand
     * shown.
     */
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
    /**
     * Like the result step, the chance list is computed from the current selections when the step
     * runs.
     */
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

    /**
     * Property initializers run in declaration order before this block, so the drawables and
     * runnables already exist when setChanceSize is called.
     */
    init {
        view.setChanceSize()
    }


    override fun onResume() {
        handler = handler ?: Handler(Looper.getMainLooper())
        // A new handler is made only when removeAnimationRunnable has set it to null, so every
        // pending step stays on the one handler that removal goes through.
        handler?.postDelayed(runnablePercent, 100)
    }

    /**
     * Only forwards to the view; cancelling the pending steps is done in onBackPressed.
     */
    override fun onBackClicked() {
        view.onBackPressed()
    }

    /**
     * Cancels every pending step and releases the handler; the selections are left as they are.
     */
    override fun onBackPressed() {
        removeAnimationRunnable()
    }

    /**
     * Called after each selection, so the button unlocks on whichever choice completes the pair; a
     * later reselection calls unblockStartButton again.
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

    /**
     * The girl's hand animation starts at once, while the boy's and every later step wait for
     * their delays.
     */
    override fun onStartButtonClicked() {
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    // <editor-fold defaultstate="collapsed" desc="Test animation">
    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        // Maps an index to one of the three preloaded drawables; null or any index other than the
        // first three types falls to girl.
        return when (checkedIndex) {
            BLOOD_TYPE_ONE -> boyCh
            BLOOD_TYPE_TWO -> girl
            BLOOD_TYPE_THREE -> boy
            else -> girl
        }
    }

    /**
     * Steps are ordered only by their delays, ONE_SECOND through SIX_SECONDS, all measured from
     * this call.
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

    private fun getResultTest(): Drawable? {
        // The girl's index picks the table and the boy's index picks the side; a null or unmatched
        // girl index gives 0, which is then compared against BOY like any other result.
        val res = when (checkedGirl) {
            BLOOD_TYPE_ONE -> matchWithBloodTypeOne(checkedBoy)
            BLOOD_TYPE_TWO -> matchWithBloodTypeTwo(checkedBoy)
            BLOOD_TYPE_THREE -> matchWithBloodTypeThree(checkedBoy)
            BLOOD_TYPE_FOUR -> matchWithBloodTypeFour(checkedBoy)
            else -> 0
        }
        return if (res == BOY) boy else girl
    }

    private fun matchWithBloodTypeOne(checkedBoy: Int?): Int {
        // For example, girl BLOOD_TYPE_ONE with boy BLOOD_TYPE_THREE gives GIRL, while boy
        // BLOOD_TYPE_TWO, FOUR or null gives BOY.
        return if (checkedBoy == BLOOD_TYPE_ONE || checkedBoy == BLOOD_TYPE_THREE) GIRL else BOY
    }

    private fun matchWithBloodTypeTwo(checkedBoy: Int?): Int {
        return if (checkedBoy == BLOOD_TYPE_ONE || checkedBoy == BLOOD_TYPE_THREE) BOY else GIRL
    }

    private fun matchWithBloodTypeThree(checkedBoy: Int?): Int {
        return if (checkedBoy == BLOOD_TYPE_ONE) GIRL else BOY
    }

    /**
     * Only boy BLOOD_TYPE_TWO gives GIRL here; a null boy index falls to BOY.
     */
    private fun matchWithBloodTypeFour(checkedBoy: Int?): Int {
        return if (checkedBoy == BLOOD_TYPE_TWO) GIRL else BOY
    }

    private fun getChance(): List<Int> {
        // Starts at fifty-fifty so a null or unmatched girl index still yields a two-element list.
        var listPercent: List<Int> = listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        when (checkedGirl) {
            BLOOD_TYPE_ONE -> listPercent = chanceWithBloodTypeOne(checkedBoy)
            BLOOD_TYPE_TWO -> listPercent = chanceWithBloodTypeTwo(checkedBoy)
            BLOOD_TYPE_THREE -> listPercent = chanceWithBloodTypeThree(checkedBoy)
            BLOOD_TYPE_FOUR -> listPercent = chanceWithBloodTypeFour(checkedBoy)
        }
        return listPercent
    }

    /**
     * For example, girl BLOOD_TYPE_ONE with boy BLOOD_TYPE_TWO returns [THIRTY_SIX_PERCENT,
     * SIXTY_FOUR_PERCENT], and girl TWO with boy ONE below returns the same pair reversed.
     */
    private fun chanceWithBloodTypeOne(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            BLOOD_TYPE_TWO -> listOf(THIRTY_SIX_PERCENT, SIXTY_FOUR_PERCENT)
            BLOOD_TYPE_THREE -> listOf(SIXTY_SEVEN_PERCENT, THIRTY_THREE_PERCENT)
            BLOOD_TYPE_FOUR -> listOf(FORTY_FIVE_PERCENT, FIFTY_FIVE_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithBloodTypeTwo(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            BLOOD_TYPE_ONE -> listOf(SIXTY_FOUR_PERCENT, THIRTY_SIX_PERCENT)
            BLOOD_TYPE_TWO -> listOf(FORTY_EIGHT_PERCENT, FIFTY_TWO_PERCENT)
            BLOOD_TYPE_FOUR -> listOf(TWENTY_SEVEN_PERCENT, SEVENTY_THREE_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithBloodTypeThree(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            BLOOD_TYPE_ONE -> listOf(THIRTY_THREE_PERCENT, SIXTY_SEVEN_PERCENT)
            BLOOD_TYPE_THREE -> listOf(THIRTY_FIVE_PERCENT, SIXTY_FIVE_PERCENT)
            BLOOD_TYPE_FOUR -> listOf(SEVENTY_TWO_PERCENT, TWENTY_EIGHT_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    /**
     * Unlike the other tables, the fallback here is not fifty-fifty: boy BLOOD_TYPE_FOUR and a
     * null boy index both get [SEVENTY_EIGHT_PERCENT, TWENTY_TWO_PERCENT].
     */
    private fun chanceWithBloodTypeFour(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            BLOOD_TYPE_ONE -> listOf(FIFTY_FIVE_PERCENT, FORTY_FIVE_PERCENT)
            BLOOD_TYPE_TWO -> listOf(SEVENTY_THREE_PERCENT, TWENTY_SEVEN_PERCENT)
            BLOOD_TYPE_THREE -> listOf(TWENTY_EIGHT_PERCENT, SEVENTY_TWO_PERCENT)
            else -> listOf(SEVENTY_EIGHT_PERCENT, TWENTY_TWO_PERCENT)
        }
    }

    /**
     * removeCallbacks matches by instance, which is why each step is one stored Runnable rather
     * than a new object per post; nulling the handler afterward makes the next post create a fresh
     * one.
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

    override fun animationStartedBoy(progress: Int) {
        // Mirrors the girl's calculation by taking the offset for 100 - progress and adding it,
        // plus one below 91; for progress 50 the view gets 50 + getProgressOffset(50) + 1.
        val offsetProgress = getProgressOffset(100 - progress)
        val newProgress = progress + offsetProgress + if (progress < 91) 1 else 0
        view.setProgressBoy(newProgress)
    }

    override fun animationStartedGirl(progress: Int) {
        // The offset is subtracted here, plus one above 9; progress 5 gives 5 -
        // getProgressOffset(5), and progress 50 gives 50 - getProgressOffset(50) + 1.
        val newProgress = progress - getProgressOffset(progress) + if (progress > 9) 1 else 0
        view.setProgressGirl(newProgress)
    }

    // </editor-fold>

    override fun onGreatButtonClicked() {
        // Cancels any steps still pending and drops the handler before the view restarts; the
        // selected indices are kept.
        removeAnimationRunnable()
        view.restartTest()
    }
}
