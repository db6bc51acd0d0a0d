/*
 * Defines the two sides of the talents test screen. The presenter receives user picks, button
 * clicks, lifecycle and animation-progress events, and drives the view through animation, progress
 * and access calls. The view must supply a Context, which the presenter reads while it is being
 * built.
 */
package com.lanvimex.futurebabytest.presentation.tests.talents

import android.content.Context
import android.graphics.drawable.Drawable

interface TalentsContract {

    interface View {
        fun getContext(): Context?

        fun startAnimationGreat(resource: Drawable?)
        fun startAnimationBoy(resource: Drawable?)
        fun startAnimationGirl(resource: Drawable?)
        fun onBackPressed()
        fun restartTest()
        fun unblockStartButton()
        fun setPercent()
        fun startAnimationVs()
        fun startAnimationHandOut()
        fun startAnimationVsOut()
        /**
         * Receives the adjusted value computed by the presenter from the raw progress it was given
         * in animationStartedBoy.
         */
        fun setProgressBoy(offsetProgress: Int)
        fun setProgressGirl(offsetProgress: Int)
        fun startAnimationChance(chances: List<Int>)
        fun setChanceSize()
        fun openAccess()
        fun closeAccess()
    }

    interface Presenter {
        fun onBackClicked()
        fun onBackPressed()
        fun checkedBoy(checkedIndex: Int)
        fun checkedGirl(checkedIndex: Int)
        fun onStartButtonClicked()
        fun onResume()
        fun animationStartedBoy(progress: Int)
        fun animationStartedGirl(progress: Int)
        fun onGreatButtonClicked()
        /**
         * In the presenter shown, true leads to openAccess and false leads to closeAccess.
         */
        fun purchaseStatus(status: Boolean)
    }
}
