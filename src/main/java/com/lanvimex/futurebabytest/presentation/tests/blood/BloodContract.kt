/*
 * Declares the two sides of the blood test screen. View holds the calls that draw the selections,
 * the progress, each animation step and the restart. Presenter receives user events and animation
 * progress from the view and answers through View.
 */
package com.lanvimex.futurebabytest.presentation.tests.blood

import android.content.Context
import android.graphics.drawable.Drawable

interface BloodContract {
    interface View {
        fun getContext(): Context?
        fun setChanceSize()
        fun setProgressBoy(offsetProgress: Int)
        fun setProgressGirl(offsetProgress: Int)
        fun setPercent()
        fun onBackPressed()
        fun unblockStartButton()
        fun startAnimationBoy(resource: Drawable?)
        fun startAnimationGirl(resource: Drawable?)
        fun startAnimationVs()
        fun startAnimationVsOut()
        fun startAnimationHandOut()
        fun startAnimationChance(chances: List<Int>)
        fun startAnimationGreat(resource: Drawable?)
        fun restartTest()
    }

    interface Presenter {
        fun onResume()
        fun checkedGirl(checkedIndex: Int)
        fun checkedBoy(checkedIndex: Int)
        /**
         * Each takes a progress value from the view and answers through setProgressGirl or
         * setProgressBoy with an adjusted value.
         */
        fun animationStartedGirl(progress: Int)
        fun animationStartedBoy(progress: Int)
        fun onBackPressed()
        fun onBackClicked()
        fun onStartButtonClicked()
        fun onGreatButtonClicked()
    }
}
