/*
 * Drives the hair test. It stores the girl and boy selections and unblocks start once both are
 * set. It then posts a timed chain of view animations on a main-thread Handler and, from the two
 * selections, works out a chance pair and a result drawable. Each delayed step is a stored
 * Runnable, so removeAnimationRunnable can cancel the whole chain on back or restart. The
 * selections are read when each Runnable fires, not when it is posted.
 */
package com.lanvimex.futurebabytest.presentation.tests.hair

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.BLACK_HAIR
import com.lanvimex.futurebabytest.constants.BLOND_HAIR
import com.lanvimex.futurebabytest.constants.CHESTNUT_HAIR
import com.lanvimex.futurebabytest.constants.EIGHTY_ONE_PERCENT
import com.lanvimex.futurebabytest.constants.EIGHTY_PERCENT
import com.lanvimex.futurebabytest.constants.EIGHTY_SIX_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_PERCENT
import com.lanvimex.futurebabytest.constants.FIVE_SECONDS
import com.lanvimex.futurebabytest.constants.FOURTEEN_PERCENT
import com.lanvimex.futurebabytest.constants.FOUR_SECONDS
import com.lanvimex.futurebabytest.constants.LIGHT_BROWN_HAIR
import com.lanvimex.futurebabytest.constants.NINETEEN_PERCENT
import com.lanvimex.futurebabytest.constants.ONE_SECOND
import com.lanvimex.futurebabytest.constants.RED_HAIR
import com.lanvimex.futurebabytest.constants.SEVENTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.SEVENTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_NINE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_ONE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.SIX_SECONDS
import com.lanvimex.futurebabytest.constants.THIRTY_NINE_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_ONE_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.THREE_SECONDS
import com.lanvimex.futurebabytest.constants.TWENTY_PERCENT
import com.lanvimex.futurebabytest.constants.TWENTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.TWENTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.TWO_SECONDS
import com.lanvimex.futurebabytest.presentation.tests.getProgressOffset

class HairPresenter(val view: HairContract.View) : HairContract.Presenter {
    // null - not checked
    // 0 - first item
    // 1 - ...
    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null
    /**
     * Created on demand on the main looper and set back to null when the chain is cancelled, so
     * the next onResume or start builds a fresh one.
     */
    private var handler: Handler? = null

    /**
     * All five drawables are loaded once, at construction, and serve as both hand and result
     * images. A null Context from the view throws here.
     */
    private val blond = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_blond)
    private val lightBrown = ContextCompat.getDrawable(
        view.getContext()!!, R.drawable.ic_hair_result_light_bronw
    )
    private val red = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_red)
    private val chestnut = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_chestnut)
    private val black = ContextCompat.getDrawable(view.getContext()!!, R.drawable.ic_hair_result_black)

    /**
     * Kept as fields because removeCallbacks matches by Runnable instance. A lambda written fresh
     * at each post could not be cancelled later.
     */
    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable {
        view.startAnimationBoy(getCheckedHand(checkedBoy))
    }
    private val runnableVsIn = Runnable { view.startAnimationVs() }
    private val runnableVsOut = Runnable { view.startAnimationVsOut() }
    private val runnableHandOut = Runnable { view.startAnimationHandOut() }
    /**
     * getChance and getResultTest run when the Runnable fires, so they use whatever selections are
     * held at that moment.
     */
    private val runnableChance = Runnable { view.startAnimationChance(getChance()) }
    private val runnableGreat = Runnable { view.startAnimationGreat(getResultTest()) }

    init {
        // Runs after all field initializers above, so the drawables are already loaded. The view
        // must accept calls while it is still constructing the presenter.
        view.setChanceSize()
    }

    override fun onResume() {
        // Reuses an existing handler, so repeated resumes share one handler, but each resume posts
        // runnablePercent again, 100 ms out.
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnablePercent, 100)
    }

    override fun onBackClicked() {
        view.onBackPressed()
    }

    override fun onBackPressed() {
        // Only cancels the pending steps. Both selections are kept.
        removeAnimationRunnable()
    }

    private fun unblockButton() {
        // Start is unblocked only once both sides hold an index. The choices can still change
        // after that.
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
        // The girl hand animates at once. The boy hand and every later step come from
        // startAnimation.
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    /**
     * Null, or any index not matched below, falls through to black.
     */
    private fun getCheckedHand(checkedIndex: Int?): Drawable? {
        // 0 - blond
        // 1 - light brown
        // 2 - red
        // 3 - chestnut
        // 4 - black
        return when (checkedIndex) {
            BLOND_HAIR -> blond
            LIGHT_BROWN_HAIR -> lightBrown
            RED_HAIR -> red
            CHESTNUT_HAIR -> chestnut
            else -> black
        }
    }

    private fun startAnimation() {
        // All six steps are posted together, with delays measured from now, so they fire in the
        // order of their delay constants rather than the order they are posted.
        handler = handler ?: Handler(Looper.getMainLooper())

        // animation hand boy in
        handler?.postDelayed(runnableBoy, ONE_SECOND)

        // animation vs in
        handler?.postDelayed(runnableVsIn, TWO_SECONDS)

        // animation vs out
        handler?.postDelayed(runnableVsOut, THREE_SECONDS)

        // animation hand girl and boy out
        handler?.postDelayed(runnableHandOut, FOUR_SECONDS)

        // animation chance in
        handler?.postDelayed(runnableChance, FIVE_SECONDS)

        // animation great in
        handler?.postDelayed(runnableGreat, SIX_SECONDS)
    }

    private fun getResultTest(): Drawable? {
        // Maps the pair to a colour index, then to a drawable. The table gives the same result
        // when girl and boy are swapped: blond girl with red boy and red girl with blond boy both
        // give BLOND_HAIR. A girl of BLACK_HAIR or null always gives black.
        val result = when (checkedGirl) {
            BLOND_HAIR -> matchWithBlond(checkedBoy)
            LIGHT_BROWN_HAIR -> matchWithLightBrown(checkedBoy)
            RED_HAIR -> matchWithRed(checkedBoy)
            CHESTNUT_HAIR -> matchWithChestnut(checkedBoy)
            else -> BLACK_HAIR
        }
        return when (result) {
            BLOND_HAIR -> blond
            LIGHT_BROWN_HAIR -> lightBrown
            RED_HAIR -> red
            CHESTNUT_HAIR -> chestnut
            else -> black
        }
    }

    private fun matchWithBlond(checkedBoy: Int?): Int = when (checkedBoy) {
        // Blond with blond or red stays blond. A null or black boy gives black.
        BLOND_HAIR, RED_HAIR -> BLOND_HAIR
        LIGHT_BROWN_HAIR -> LIGHT_BROWN_HAIR
        CHESTNUT_HAIR -> CHESTNUT_HAIR
        else -> BLACK_HAIR
    }

    private fun matchWithLightBrown(checkedBoy: Int?): Int = when (checkedBoy) {
        // Light brown holds against blond, red, itself and null.
        CHESTNUT_HAIR -> CHESTNUT_HAIR
        BLACK_HAIR -> BLACK_HAIR
        else -> LIGHT_BROWN_HAIR
    }

    private fun matchWithRed(checkedBoy: Int?): Int = when (checkedBoy) {
        BLOND_HAIR -> BLOND_HAIR
        LIGHT_BROWN_HAIR -> LIGHT_BROWN_HAIR
        RED_HAIR -> RED_HAIR
        CHESTNUT_HAIR -> CHESTNUT_HAIR
        else -> BLACK_HAIR
    }

    /**
     * Chestnut holds against every choice except black.
     */
    private fun matchWithChestnut(checkedBoy: Int?): Int = when (checkedBoy) {
        BLACK_HAIR -> BLACK_HAIR
        else -> CHESTNUT_HAIR
    }

    /**
     * Returns the two-entry list for startAnimationChance. Swapping girl and boy swaps the
     * entries: blond girl with light brown boy gives TWENTY, EIGHTY, and light brown girl with
     * blond boy gives EIGHTY, TWENTY. Equal colours, a null on either side or an unlisted index
     * give FIFTY, FIFTY.
     */
    private fun getChance(): List<Int> = when (checkedGirl) {
        BLOND_HAIR -> chanceWithBlond(checkedBoy)
        LIGHT_BROWN_HAIR -> chanceWithLightBrown(checkedBoy)
        RED_HAIR -> chanceWithRed(checkedBoy)
        CHESTNUT_HAIR -> chanceWithChestnut(checkedBoy)
        BLACK_HAIR -> chanceWithBlack(checkedBoy)
        else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
    }

    private fun chanceWithBlond(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        LIGHT_BROWN_HAIR -> listOf(TWENTY_PERCENT, EIGHTY_PERCENT)
        RED_HAIR -> listOf(SIXTY_THREE_PERCENT, THIRTY_SEVEN_PERCENT)
        CHESTNUT_HAIR -> listOf(THIRTY_ONE_PERCENT, SIXTY_NINE_PERCENT)
        BLACK_HAIR -> listOf(FOURTEEN_PERCENT, EIGHTY_SIX_PERCENT)
        else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
    }

    private fun chanceWithLightBrown(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        BLOND_HAIR -> listOf(EIGHTY_PERCENT, TWENTY_PERCENT)
        RED_HAIR -> listOf(SEVENTY_EIGHT_PERCENT, TWENTY_TWO_PERCENT)
        CHESTNUT_HAIR -> listOf(TWENTY_SEVEN_PERCENT, SEVENTY_THREE_PERCENT)
        BLACK_HAIR -> listOf(TWENTY_PERCENT, EIGHTY_PERCENT)
        else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
    }

    private fun chanceWithRed(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        BLOND_HAIR -> listOf(THIRTY_SEVEN_PERCENT, SIXTY_THREE_PERCENT)
        LIGHT_BROWN_HAIR -> listOf(TWENTY_TWO_PERCENT, SEVENTY_EIGHT_PERCENT)
        CHESTNUT_HAIR -> listOf(THIRTY_TWO_PERCENT, SIXTY_EIGHT_PERCENT)
        BLACK_HAIR -> listOf(NINETEEN_PERCENT, EIGHTY_ONE_PERCENT)
        else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
    }

    private fun chanceWithChestnut(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        BLOND_HAIR -> listOf(SIXTY_NINE_PERCENT, THIRTY_ONE_PERCENT)
        LIGHT_BROWN_HAIR -> listOf(SEVENTY_THREE_PERCENT, TWENTY_SEVEN_PERCENT)
        RED_HAIR -> listOf(SIXTY_EIGHT_PERCENT, THIRTY_TWO_PERCENT)
        BLACK_HAIR -> listOf(THIRTY_NINE_PERCENT, SIXTY_ONE_PERCENT)
        else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
    }

    private fun chanceWithBlack(checkedBoy: Int?): List<Int> = when (checkedBoy) {
        BLOND_HAIR -> listOf(EIGHTY_SIX_PERCENT, FOURTEEN_PERCENT)
        LIGHT_BROWN_HAIR -> listOf(EIGHTY_PERCENT, TWENTY_PERCENT)
        RED_HAIR -> listOf(EIGHTY_ONE_PERCENT, NINETEEN_PERCENT)
        CHESTNUT_HAIR -> listOf(SIXTY_ONE_PERCENT, THIRTY_NINE_PERCENT)
        else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
    }


    /**
     * Clears every stored step, including the percent post from onResume, then drops the handler.
     * When handler is already null, each call is skipped.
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
        // The boy side mirrors the girl side by passing 100 - progress to getProgressOffset. For
        // example, progress 30 sends 70 and adds that offset plus 1, while progress of 91 or more
        // adds no extra 1.
        val offset = getProgressOffset(100 - progress)
        val percentWithOffset = progress + offset + if (progress < 91) 1 else 0
        view.setProgressBoy(percentWithOffset)
    }

    override fun animationStartedGirl(progress: Int) {
        // Subtracts the offset rather than adding it, and adds 1 only above 9, mirroring the boy's
        // cutoff of 91. For example, progress 9 gives 9 - getProgressOffset(9) with no extra 1.
        val offset = getProgressOffset(progress)
        val percentWithOffset = progress - offset + if (progress > 9) 1 else 0
        view.setProgressGirl(percentWithOffset)
    }

    override fun onGreatButtonClicked() {
        // Cancels the pending steps before the view restarts, so no step from the old run fires
        // during the new one. The selections are not cleared here.
        removeAnimationRunnable()
        view.restartTest()
    }
}
