/*
 * Builds a ScannerPresenter for the given view and returns it as the contract's presenter type.
 */
package com.lanvimex.futurebabytest.presentation.scanner

class ScannerPresenterFactory {

    companion object {
        fun createPresenter(view: ScannerContract.View): ScannerContract.Presenter =
            ScannerPresenter(view)
    }
}
