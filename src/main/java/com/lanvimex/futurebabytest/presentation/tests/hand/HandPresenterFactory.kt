/*
 * Builds a HandPresenter for the given view and returns it as the Presenter interface.
 */
package com.lanvimex.futurebabytest.presentation.tests.hand

class HandPresenterFactory {

    companion object {
        fun createPresenter(view: HandContract.View): HandContract.Presenter =  HandPresenter(view)
    }
}
