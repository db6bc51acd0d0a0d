/*
 * Builds a TalentsPresenter for the given view and returns it typed as the contract's Presenter
 * interface.
 */
package com.lanvimex.futurebabytest.presentation.tests.talents

class TalentsPresenterFactory {
    companion object {
        fun createPresenter(view: TalentsContract.View): TalentsContract.Presenter {
            return TalentsPresenter(view)
        }
    }
}
