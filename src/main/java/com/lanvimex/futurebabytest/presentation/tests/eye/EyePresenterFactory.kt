/*
 * Builds an EyePresenter for a view and returns it as the contract's Presenter type.
 */
package com.lanvimex.futurebabytest.presentation.tests.eye

class EyePresenterFactory {

    companion object {

        fun createPresenter(view: EyeContract.View): EyeContract.Presenter {
            return EyePresenter(view)
        }
    }
}
