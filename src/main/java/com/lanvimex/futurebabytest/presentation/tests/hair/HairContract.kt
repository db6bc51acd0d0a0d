/*
 * Two-way contract for the hair test screen. The view exposes animation, progress and button hooks
 * that the presenter drives. The presenter takes the two colour selections, lifecycle and button
 * events, and progress values the view reports while animating.
 */
package com.lanvimex.futurebabytest.presentation.tests.hair

import android.content.Context
import android.graphics.drawable.Drawable

interface HairContract {
    interface View {
        fun unblockStartButton()
        fun startAnimationVs()
        fun startAnimationVsOut()
        fun startAnimationHandOut()
        fun onBackPressed()
        fun setPercent()
        fun setProgressBoy(offsetProgress: Int)
        fun setProgressGirl(offsetProgress: Int)
        fun setChanceSize()
        fun startAnimationChance(chances: List<Int>)
        fun restartTest()

        fun startAnimationGreat(resource: Drawable?)
        fun startAnimationGirl(resource: Drawable?)
        fun startAnimationBoy(resource: Drawable?)

        /**
         * The presenter calls this during its own construction and fails if it returns null.
         */
        fun getContext(): Context?
    }

    interface Presenter {
        fun checkedGirl(checkedIndex: Int)
        fun checkedBoy(checkedIndex: Int)

        fun onResume()
        fun onBackClicked()
        fun onBackPressed()
        fun onStartButtonClicked()
        fun onGreatButtonClicked()

        fun animationStartedBoy(progress: Int)
        fun animationStartedGirl(progress: Int)
    }
}
