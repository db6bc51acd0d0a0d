/*
 * Declares the view and presenter pair for the skin test, using the same method names and
 * signatures as the hand contract. The view side covers progress, start unlock, animation steps,
 * the chance display, access and restart. The presenter side takes choices, taps, purchase status
 * and lifecycle events.
 */
package com.lanvimex.futurebabytest.presentation.tests.skin

import android.content.Context
import android.graphics.drawable.Drawable

interface SkinContract {

    interface View {
        fun onBackPressed()
        /**
         * The Context is nullable, so callers must handle a view that has none.
         */
        fun getContext(): Context?
        fun setPercent()
        fun setProgressGirl(offsetProgress: Int)
        fun setProgressBoy(offsetProgress: Int)
        fun unblockStartButton()
        fun setChanceSize()
        fun startAnimationGreat(resource: Drawable?)

        fun startAnimationBoy(resource: Drawable?)
        fun startAnimationGirl(resource: Drawable?)
        fun openAccess()
        fun closeAccess()
        fun startAnimationVs()
        fun startAnimationVsOut()
        fun startAnimationHandOut()

        fun startAnimationChance(chances: List<Int>)

        fun restartTest()
    }

    interface Presenter {
        fun onResume()
        fun onBackClicked()
        fun onBackPressed()
        fun checkedGirl(checkedIndex: Int)
        fun checkedBoy(checkedIndex: Int)
        fun onStartButtonClicked()
        fun animationStartedGirl(progress: Int)
        fun animationStartedBoy(progress: Int)
        fun onGreatButtonClicked()
        fun purchaseStatus(status: Boolean)
    }
}
