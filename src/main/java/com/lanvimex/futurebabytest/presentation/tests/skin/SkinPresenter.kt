/*
 * Drives the skin test screen: it records the skin choices for the girl and the boy, enables the
 * start button once both exist, and on start plays a timed chain of view animations on a
 * main-thread Handler. The last two steps of that chain look up a pair of chance values and a
 * result drawable in tables keyed first by the girl's choice, then by the boy's. The handler and
 * seven Runnable fields are shared by onResume, startAnimation and removeAnimationRunnable.
 * Callbacks are cancelled by identity, so the same Runnable instances must be both posted and
 * removed. The view also reports animation progress back, and that value is shifted before it is
 * pushed to the progress views.
 */
package com.lanvimex.futurebabytest.presentation.tests.skin

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.ASIAN_SKIN
import com.lanvimex.futurebabytest.constants.BLACK_SKIN
import com.lanvimex.futurebabytest.constants.DARK_SKIN
import com.lanvimex.futurebabytest.constants.EIGHTY_NINE_PERCENT
import com.lanvimex.futurebabytest.constants.EIGHTY_ONE_PERCENT
import com.lanvimex.futurebabytest.constants.EIGHTY_SIX_PERCENT
import com.lanvimex.futurebabytest.constants.EIGHTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.ELEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.FIFTY_PERCENT
import com.lanvimex.futurebabytest.constants.FIVE_SECONDS
import com.lanvimex.futurebabytest.constants.FORTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.FORTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.FOURTEEN_PERCENT
import com.lanvimex.futurebabytest.constants.FOUR_SECONDS
import com.lanvimex.futurebabytest.constants.LIGHT_SKIN
import com.lanvimex.futurebabytest.constants.NINETEEN_PERCENT
import com.lanvimex.futurebabytest.constants.NINETY_PERCENT
import com.lanvimex.futurebabytest.constants.ONE_SECOND
import com.lanvimex.futurebabytest.constants.SEVENTEEN_PERCENT
import com.lanvimex.futurebabytest.constants.SEVENTY_FOUR_PERCENT
import com.lanvimex.futurebabytest.constants.SEVENTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_NINE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.SIXTY_TWO_PERCENT
import com.lanvimex.futurebabytest.constants.SIX_SECONDS
import com.lanvimex.futurebabytest.constants.SWARTHY_SKIN
import com.lanvimex.futurebabytest.constants.TEN_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_FIVE_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_ONE_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_SEVEN_PERCENT
import com.lanvimex.futurebabytest.constants.THIRTY_THREE_PERCENT
import com.lanvimex.futurebabytest.constants.THREE_SECONDS
import com.lanvimex.futurebabytest.constants.TWENTY_EIGHT_PERCENT
import com.lanvimex.futurebabytest.constants.TWENTY_SIX_PERCENT
import com.lanvimex.futurebabytest.constants.TWO_SECONDS
import com.lanvimex.futurebabytest.constants.WHITE_SKIN
import com.lanvimex.futurebabytest.presentation.tests.getProgressOffset

class SkinPresenter(private val view: SkinContract.View) : SkinContract.Presenter {

    /**
     * Loaded at construction. view.getContext()!! throws NullPointerException if the view has no
     * context when the presenter is built, and each drawable may still be null if getDrawable
     * returns null, which getCheckedHand and getResultTest then pass on.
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

    /**
     * Created lazily on the main looper by onResume or startAnimation and set back to null by
     * removeAnimationRunnable, so the next of those calls makes a fresh one.
     */
    private var handler: Handler? = null

    /**
     * Skin constants chosen in the UI; null until the matching checked method runs, and never
     * cleared by this class, so they are kept across onGreatButtonClicked.
     */
    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null

    /**
     * Each step is a fixed Runnable instance so removeCallbacks can match it; the boy, chance and
     * great steps read checkedBoy and checkedGirl when they run, not when they are posted.
     */
    private val runnablePercent = Runnable { view.setPercent() }
    private val runnableBoy = Runnable { view.startAnimationBoy(getCheckedHand(checkedBoy)) }
    private val runnableVsIn = Runnable { view.startAnimationVs() }
    private val runnableVsOut = Runnable { view.startAnimationVsOut() }
    private val runnableHandOut = Runnable { view.startAnimationHandOut() }
    private val runnableChance = Runnable { view.startAnimationChance(getChance()) }
    private val runnableGreat = Runnable { view.startAnimationGreat(getResultTest()) }

    /**
     * Runs once at construction, after the drawable fields above, since property initializers and
     * init blocks run in textual order.
     */
    init {
        view.setChanceSize()
    }

    override fun onResume() {
        // Reuses an existing handler; the percent update is posted 100 ms later.
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnablePercent, 100)
    }

    override fun onBackClicked() {
        view.onBackPressed()
    }

    override fun onBackPressed() {
        // Only cancels pending steps and drops the handler; the view is not called here.
        removeAnimationRunnable()
    }

    private fun unblockButton() {
        // Both choices are required; once met, every later choice calls unblockStartButton again,
        // and nothing here blocks the button back.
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
        // The girl animation starts at once; the boy and the remaining steps follow on the handler
        // at the delays set in startAnimation.
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    private fun getCheckedHand(checkedId: Int?): Drawable? {
        // Maps a skin constant to its drawable; null or any unknown value gives null.
        return when (checkedId) {
            WHITE_SKIN -> whiteSkin
            LIGHT_SKIN -> lightSkin
            ASIAN_SKIN -> asianSkin
            SWARTHY_SKIN -> swarthySkin
            DARK_SKIN -> darkSkin
            BLACK_SKIN -> blackSkin
            else -> null
        }
    }

    private fun startAnimation() {
        // Delays count from this call, so the six steps run in order from ONE_SECOND to
        // SIX_SECONDS; a second click before they finish posts a second set alongside the first.
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnableBoy, ONE_SECOND)
        handler?.postDelayed(runnableVsIn, TWO_SECONDS)
        handler?.postDelayed(runnableVsOut, THREE_SECONDS)
        handler?.postDelayed(runnableHandOut, FOUR_SECONDS)
        handler?.postDelayed(runnableChance, FIVE_SECONDS)
        handler?.postDelayed(runnableGreat, SIX_SECONDS)
    }

    private fun getResultTest(): Drawable? {
        // The inner when picks a table by the girl's skin and returns a skin constant for the
        // child, with WHITE_SKIN for an unknown girl choice; the outer when turns that constant
        // into a drawable, with blackSkin for BLACK_SKIN and any other value. Example: girl
        // DARK_SKIN and boy WHITE_SKIN go through mathWithDark to SWARTHY_SKIN, so swarthySkin.
        return when (
            when (checkedGirl) {
                WHITE_SKIN -> mathWithWhite(checkedBoy)
                LIGHT_SKIN -> mathWithLight(checkedBoy)
                ASIAN_SKIN -> mathWithAsian(checkedBoy)
                SWARTHY_SKIN -> mathWithSwarthy(checkedBoy)
                DARK_SKIN -> mathWithDark(checkedBoy)
                BLACK_SKIN -> mathWithBlack(checkedBoy)
                else -> WHITE_SKIN
            }
        ) {
            WHITE_SKIN -> whiteSkin
            LIGHT_SKIN -> lightSkin
            ASIAN_SKIN -> asianSkin
            SWARTHY_SKIN -> swarthySkin
            DARK_SKIN -> darkSkin
            else -> blackSkin
        }
    }

    /**
     * White girl: null, white or unlisted boy keeps WHITE_SKIN, swarthy and dark both map to
     * SWARTHY_SKIN, black maps to DARK_SKIN.
     */
    private fun mathWithWhite(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            LIGHT_SKIN -> LIGHT_SKIN
            ASIAN_SKIN -> ASIAN_SKIN
            SWARTHY_SKIN, DARK_SKIN -> SWARTHY_SKIN
            BLACK_SKIN -> DARK_SKIN
            else -> WHITE_SKIN
        }
    }

    /**
     * Light girl: white, light or null boy keeps LIGHT_SKIN. Swapping parents can change the
     * result: light girl with dark boy gives DARK_SKIN here, while mathWithDark gives SWARTHY_SKIN
     * for a light boy.
     */
    private fun mathWithLight(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            ASIAN_SKIN -> ASIAN_SKIN
            SWARTHY_SKIN -> SWARTHY_SKIN
            DARK_SKIN, BLACK_SKIN -> DARK_SKIN
            else -> LIGHT_SKIN
        }
    }

    /**
     * Asian girl: only a swarthy, dark or black boy changes the result; every other value, null
     * included, keeps ASIAN_SKIN.
     */
    private fun mathWithAsian(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            SWARTHY_SKIN -> SWARTHY_SKIN
            DARK_SKIN, BLACK_SKIN -> DARK_SKIN
            else -> ASIAN_SKIN
        }
    }

    /**
     * Swarthy girl: a dark or black boy gives DARK_SKIN, anything else SWARTHY_SKIN.
     */
    private fun mathWithSwarthy(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            DARK_SKIN, BLACK_SKIN -> DARK_SKIN
            else -> SWARTHY_SKIN
        }
    }

    /**
     * Dark girl: white or light boy gives SWARTHY_SKIN, black gives BLACK_SKIN, and asian,
     * swarthy, dark or null stay DARK_SKIN.
     */
    private fun mathWithDark(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            WHITE_SKIN, LIGHT_SKIN -> SWARTHY_SKIN
            BLACK_SKIN -> BLACK_SKIN
            else -> DARK_SKIN
        }
    }

    /**
     * Black girl: only a dark or black boy keeps BLACK_SKIN; every other value, null included,
     * gives DARK_SKIN.
     */
    private fun mathWithBlack(checkedBoy: Int?): Int {
        return when (checkedBoy) {
            DARK_SKIN, BLACK_SKIN -> BLACK_SKIN
            else -> DARK_SKIN
        }
    }

    /**
     * Returns the two-value list handed to startAnimationChance; the girl picks the table and the
     * boy the row. An unknown girl, a null boy or a boy matching the girl gives FIFTY_PERCENT
     * twice, because no table has a row for its own skin.
     */
    private fun getChance(): List<Int> {
        return when (checkedGirl) {
            WHITE_SKIN -> chanceWithWhite(checkedBoy)
            LIGHT_SKIN -> chanceWithLight(checkedBoy)
            ASIAN_SKIN -> chanceWithAsian(checkedBoy)
            SWARTHY_SKIN -> chanceWithSwarthy(checkedBoy)
            DARK_SKIN -> chanceWithDark(checkedBoy)
            BLACK_SKIN -> chanceWithBlack(checkedBoy)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    /**
     * Every row here is mirrored in the other girl's table with the pair swapped, e.g. white girl
     * with black boy gives TEN_PERCENT, NINETY_PERCENT and black girl with white boy gives
     * NINETY_PERCENT, TEN_PERCENT; editing one row means editing its mirror to keep that.
     */
    private fun chanceWithWhite(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            LIGHT_SKIN -> listOf(FORTY_FIVE_PERCENT, FIFTY_FIVE_PERCENT)
            ASIAN_SKIN -> listOf(THIRTY_SEVEN_PERCENT, SIXTY_THREE_PERCENT)
            SWARTHY_SKIN -> listOf(THIRTY_THREE_PERCENT, SIXTY_SEVEN_PERCENT)
            DARK_SKIN -> listOf(SEVENTEEN_PERCENT, EIGHTY_THREE_PERCENT)
            BLACK_SKIN -> listOf(TEN_PERCENT, NINETY_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithLight(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            WHITE_SKIN -> listOf(FIFTY_FIVE_PERCENT, FORTY_FIVE_PERCENT)
            ASIAN_SKIN -> listOf(THIRTY_EIGHT_PERCENT, SIXTY_TWO_PERCENT)
            SWARTHY_SKIN -> listOf(NINETEEN_PERCENT, EIGHTY_ONE_PERCENT)
            DARK_SKIN -> listOf(FOURTEEN_PERCENT, EIGHTY_SIX_PERCENT)
            BLACK_SKIN -> listOf(ELEVEN_PERCENT, EIGHTY_NINE_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithAsian(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            WHITE_SKIN -> listOf(SIXTY_THREE_PERCENT, THIRTY_SEVEN_PERCENT)
            LIGHT_SKIN -> listOf(SIXTY_TWO_PERCENT, THIRTY_EIGHT_PERCENT)
            SWARTHY_SKIN -> listOf(FORTY_TWO_PERCENT, FIFTY_EIGHT_PERCENT)
            DARK_SKIN -> listOf(THIRTY_ONE_PERCENT, SIXTY_NINE_PERCENT)
            BLACK_SKIN -> listOf(TWENTY_EIGHT_PERCENT, SEVENTY_TWO_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithSwarthy(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            WHITE_SKIN -> listOf(SIXTY_SEVEN_PERCENT, THIRTY_THREE_PERCENT)
            LIGHT_SKIN -> listOf(EIGHTY_ONE_PERCENT, NINETEEN_PERCENT)
            ASIAN_SKIN -> listOf(FIFTY_EIGHT_PERCENT, FORTY_TWO_PERCENT)
            DARK_SKIN -> listOf(THIRTY_THREE_PERCENT, SIXTY_SEVEN_PERCENT)
            BLACK_SKIN -> listOf(SIXTY_FIVE_PERCENT, THIRTY_FIVE_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithDark(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            WHITE_SKIN -> listOf(EIGHTY_THREE_PERCENT, SEVENTEEN_PERCENT)
            LIGHT_SKIN -> listOf(EIGHTY_SIX_PERCENT, FOURTEEN_PERCENT)
            ASIAN_SKIN -> listOf(SIXTY_NINE_PERCENT, THIRTY_ONE_PERCENT)
            SWARTHY_SKIN -> listOf(SIXTY_SEVEN_PERCENT, THIRTY_THREE_PERCENT)
            BLACK_SKIN -> listOf(SEVENTY_FOUR_PERCENT, TWENTY_SIX_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    private fun chanceWithBlack(checkedBoy: Int?): List<Int> {
        return when (checkedBoy) {
            WHITE_SKIN -> listOf(NINETY_PERCENT, TEN_PERCENT)
            LIGHT_SKIN -> listOf(EIGHTY_NINE_PERCENT, ELEVEN_PERCENT)
            ASIAN_SKIN -> listOf(SEVENTY_TWO_PERCENT, TWENTY_EIGHT_PERCENT)
            SWARTHY_SKIN -> listOf(THIRTY_FIVE_PERCENT, SIXTY_FIVE_PERCENT)
            DARK_SKIN -> listOf(TWENTY_SIX_PERCENT, SEVENTY_FOUR_PERCENT)
            else -> listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        }
    }

    /**
     * Removes each of the seven Runnables by identity, then nulls the handler; with no handler
     * yet, the ?. calls do nothing.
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
     * Adds getProgressOffset of the distance from 100, plus 1 below 91; e.g. progress 50 gives 51
     * + getProgressOffset(50). Like animationStartedGirl, the extra 1 is added exactly when the
     * value passed to getProgressOffset is above 9, since 100 - progress > 9 means progress < 91.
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
     * Mirror of animationStartedBoy: subtracts getProgressOffset(progress) and adds 1 once
     * progress exceeds 9; progress 9 gives 9 - getProgressOffset(9), progress 10 gives 11 -
     * getProgressOffset(10).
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

    /**
     * Cancels pending steps first, so a queued step from the finished run cannot fire after
     * restartTest.
     */
    override fun onGreatButtonClicked() {
        removeAnimationRunnable()
        view.restartTest()
    }

    /**
     * Only forwards the flag to the view; nothing is stored here.
     */
    override fun purchaseStatus(status: Boolean) {
        if (status) {
            view.openAccess()
        } else {
            view.closeAccess()
        }
    }
}
