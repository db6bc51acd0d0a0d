/*
 * Builds an AllTestPresenter for the given view and returns it through the contract interface.
 */
package com.lanvimex.futurebabytest.presentation.main

class AllTestPresenterFactory {

    companion object {

        fun createPresenter(view: AllTestContract.View): AllTestContract.Presenter {
            return AllTestPresenter(view)
        }
    }
}
