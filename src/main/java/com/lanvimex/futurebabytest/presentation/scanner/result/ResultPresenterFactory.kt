/*
 * Builds the result presenter for a view, returning it typed only as the contract.
 */
package com.lanvimex.futurebabytest.presentation.scanner.result

class ResultPresenterFactory {
    companion object {
        fun createPresenter(view: ResultContract.View): ResultContract.Presenter {
            return ResultPresenter(view)
        }
    }
}
