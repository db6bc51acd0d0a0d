/*
 * Builds a BloodPresenter for the given view behind the Presenter interface.
 */
package com.lanvimex.futurebabytest.presentation.tests.blood

class BloodPresenterFactory {
    companion object {
        fun createPresenter(view: BloodContract.View): BloodContract.Presenter {
            return BloodPresenter(view)
        }
    }
}
