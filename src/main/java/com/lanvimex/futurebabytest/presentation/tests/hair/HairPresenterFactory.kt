/*
 * Creates the presenter while exposing only the HairContract.Presenter type to callers.
 */
package com.lanvimex.futurebabytest.presentation.tests.hair

class HairPresenterFactory {
    companion object {
        fun createPresenter(view: HairContract.View): HairContract.Presenter {
            return HairPresenter(view)
        }
    }
}
