/*
 * Defines the two-way contract for the eye-colour test screen. The presenter drives the view's
 * progress bars and timed animations, and the view reports colour choices, button clicks and
 * animation progress back to it.
 */
package com.lanvimex.futurebabytest.presentation.tests.eye

import android.content.Context
import android.graphics.drawable.Drawable

interface EyeContract {

    /**
     * Implemented by the screen; getContext must not return null while EyePresenter is being
     * constructed.
     */
    interface View {

        fun getContext(): Context?

        fun onBackPressed()

        fun setProgressBoy(offsetProgress: Int)

        fun setProgressGirl(offsetProgress: Int)

        fun startAnimationGirl(resource: Drawable?)

        fun startAnimationBoy(resource: Drawable?)

        fun setPercent()

        fun startAnimationVs()

        fun startAnimationVsOut()

        fun startAnimationHandOut()

        fun startAnimationChance(chances: List<Int>)

        fun startAnimationGreat(resource: Drawable?)

        fun setChanceSize()

        fun unblockStartButton()

        fun restartTest()
    }

    /**
     * Called by the view; both checkedGirl and checkedBoy must arrive before the start button is
     * unblocked.
     */
    interface Presenter {

        fun onResume()

        fun onBackClicked()

        fun onBackPressed()

        fun animationStartedGirl(progress: Int)

        fun animationStartedBoy(progress: Int)

        fun checkedGirl(checkedIndex: Int)

        fun checkedBoy(checkedIndex: Int)

        fun onStartButtonClicked()

        fun onGreatButtonClicked()
    }
}
