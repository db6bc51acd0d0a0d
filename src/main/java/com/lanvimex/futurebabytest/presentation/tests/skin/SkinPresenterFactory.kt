/*
 * Builds the skin test presenter for a given view.
 */
package com.lanvimex.futurebabytest.presentation.tests.skin

class SkinPresenterFactory {

    companion object {

        fun createPresenter(view: SkinContract.View): SkinContract.Presenter {
            return SkinPresenter(view)
        }
    }
}
