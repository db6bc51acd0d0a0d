/*
 * Runs the talents test. The user picks a talent for the girl and the boy, and the start button
 * unlocks once both are set. A timed series of main-thread posts then plays the animations, shows
 * the chances and ends on a result drawable. The state is the two nullable picks plus one Handler
 * shared by onResume, startAnimation and removeAnimationRunnable. Clearing that Handler cancels
 * every pending post and drops it, so the next call creates a fresh one.
 */
package com.lanvimex.futurebabytest.presentation.tests.talents

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.lanvimex.futurebabytest.R
import com.lanvimex.futurebabytest.constants.ART
import com.lanvimex.futurebabytest.constants.FIFTY_PERCENT
import com.lanvimex.futurebabytest.constants.FIVE_SECONDS
import com.lanvimex.futurebabytest.constants.FORTY_PERCENT
import com.lanvimex.futurebabytest.constants.FOUR_SECONDS
import com.lanvimex.futurebabytest.constants.MUSIC
import com.lanvimex.futurebabytest.constants.ONE_SECOND
import com.lanvimex.futurebabytest.constants.SIXTY_PERCENT
import com.lanvimex.futurebabytest.constants.SIX_SECONDS
import com.lanvimex.futurebabytest.constants.SPORT
import com.lanvimex.futurebabytest.constants.THREE_SECONDS
import com.lanvimex.futurebabytest.constants.TWO_SECONDS
import com.lanvimex.futurebabytest.presentation.tests.getProgressOffset

class TalentsPresenter(val view: TalentsContract.View) : TalentsContract.Presenter {

    private var checkedGirl: Int? = null
    private var checkedBoy: Int? = null

    private var handler: Handler? = null

    /**
     * The view must return a non-null Context while the presenter is built, or these lines throw.
     * The three drawables are loaded once and reused for both hands and for the result.
     */
    private val music = view.getContext()!!.let { ContextCompat.getDrawable(it, R.drawable.ic_t_result_music) }
    private val sport = view.getContext()!!.let { ContextCompat.getDrawable(it, R.drawable.ic_t_result_sport) }
    private val art = view.getContext()!!.let { ContextCompat.getDrawable(it, R.drawable.ic_t_result_art) }

    private val runnablePercent = Runnable {
        view.setPercent()
    }

    private val runnableBoy = Runnable {
        view.startAnimationBoy(getCheckedHand(checkedBoy))
    }

    private val runnableVsIn = Runnable {
        view.startAnimationVs()
    }

    private val runnableVsOut = Runnable {
        view.startAnimationVsOut()
    }

    private val runnableHandOut = Runnable {
        view.startAnimationHandOut()
    }

    private val runnableChance = Runnable {
        view.startAnimationChance(getChance())
    }

    private val runnableGreat = Runnable {
        view.startAnimationGreat(getResultTest())
    }

    init {
        view.setChanceSize()
    }

    override fun onResume() {
        // Reuses the existing handler, or creates one on the main looper if
        // removeAnimationRunnable has nulled it.
        handler = handler ?: Handler(Looper.getMainLooper())
        handler?.postDelayed(runnablePercent, 100)
    }

    override fun onBackClicked() {
        view.onBackPressed()
    }

    override fun onBackPressed() {
        removeAnimationRunnable()
    }

    private fun unblockButton(){
        // Both picks must be set. Index 0 counts as set, since only null is checked.
        if (checkedGirl != null && checkedBoy != null){ view.unblockStartButton() }
    }

    override fun checkedGirl(checkedIndex: Int){
        checkedGirl = checkedIndex
        unblockButton()
    }

    override fun checkedBoy(checkedIndex: Int){
        checkedBoy = checkedIndex
        unblockButton()
    }

    override fun onStartButtonClicked() {
        // The girl's hand shows at once, and the boy's hand and later steps follow from
        // startAnimation.
        view.startAnimationGirl(getCheckedHand(checkedGirl))
        startAnimation()
    }

    private fun getCheckedHand(check: Int?) : Drawable? {
        // Any value other than MUSIC or SPORT, including null, maps to the art drawable.
        return when (check) {
            MUSIC -> music
            SPORT -> sport
            else -> art
        }
    }

    private fun startAnimation(){
        handler = handler ?: Handler(Looper.getMainLooper())
        // All six runnables are posted from the same moment with increasing delays, so their order
        // comes only from the delay constants. A second start click queues a second full set
        // alongside the first.
        handler?.postDelayed(runnableBoy, ONE_SECOND)
        handler?.postDelayed(runnableVsIn, TWO_SECONDS)
        handler?.postDelayed(runnableVsOut, THREE_SECONDS)
        handler?.postDelayed(runnableHandOut, FOUR_SECONDS)
        handler?.postDelayed(runnableChance, FIVE_SECONDS)
        handler?.postDelayed(runnableGreat, SIX_SECONDS)
    }

    private fun getResultTest() : Drawable? {
        // The girl's pick chooses the match function and the boy's pick chooses the outcome. For
        // example, girl SPORT with boy MUSIC gives ART, and girl MUSIC with boy MUSIC gives SPORT.
        // A girl pick outside the three talents falls back to MUSIC.
        val result = when (checkedGirl){
            MUSIC -> { matchWithMusic(checkedBoy)}
            SPORT -> { matchWithSport(checkedBoy)}
            ART -> { matchWithArt(checkedBoy)}
            else ->  MUSIC
        }
        return when (result){
            MUSIC -> music
            SPORT -> sport
            else -> art
        }
    }

    private fun matchWithMusic(checkedBoy: Int?) : Int{
        return if (checkedBoy == MUSIC) SPORT else ART
    }

    private fun matchWithSport(checkedBoy: Int?) : Int{
        return when (checkedBoy){
            MUSIC -> ART
            SPORT -> SPORT
            else -> MUSIC
        }
    }

    private fun matchWithArt(checkedBoy: Int?) : Int{
        return if (checkedBoy == MUSIC) ART else MUSIC
    }

    private fun getChance() : List<Int>{
        // Only girl MUSIC with boy ART, or girl ART with boy MUSIC, changes the even split, and
        // those two cases give mirror-image lists. Every other pair keeps two FIFTY_PERCENT
        // values.
        var chance =  listOf(FIFTY_PERCENT, FIFTY_PERCENT)
        if (checkedGirl == MUSIC && checkedBoy == ART){
            chance =  listOf(FORTY_PERCENT, SIXTY_PERCENT)
        }
        if (checkedGirl == ART && checkedBoy == MUSIC){
            chance =  listOf(SIXTY_PERCENT, FORTY_PERCENT)
        }
        return chance
    }

    private fun removeAnimationRunnable(){
        handler?.removeCallbacks(runnablePercent)
        handler?.removeCallbacks(runnableBoy)
        handler?.removeCallbacks(runnableVsIn)
        handler?.removeCallbacks(runnableVsOut)
        handler?.removeCallbacks(runnableHandOut)
        handler?.removeCallbacks(runnableChance)
        handler?.removeCallbacks(runnableGreat)
        // Nulling the handler after removing its callbacks means the next onResume or start click
        // creates a new one.
        handler = null
    }

    override fun animationStartedBoy(progress: Int) {
        // The offset is taken from the distance to 100 and added, plus one while progress is below
        // 91. For example, progress 50 gives 50 + getProgressOffset(50) + 1.
        val offsetProgress = getProgressOffset(100 - progress)
        view.setProgressBoy(progress + offsetProgress + if (progress < 91) 1 else 0)
    }

    override fun animationStartedGirl(progress: Int) {
        val offsetProgress = getProgressOffset(progress)
        // Unlike the boy side, the offset is subtracted, and one is added only once progress
        // exceeds 9. For example, progress 5 gives 5 - getProgressOffset(5) with nothing added.
        view.setProgressGirl(progress - offsetProgress + if (progress > 9) 1 else 0)
    }

    override fun onGreatButtonClicked() {
        // Cancels pending posts before restarting, so steps from the finished run cannot fire into
        // the new test.
        removeAnimationRunnable()
        view.restartTest()
    }

    override fun purchaseStatus(status: Boolean) {
        if (status){
            view.openAccess()
        } else {
            view.closeAccess()
        }
    }
}
