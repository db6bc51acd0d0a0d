/*
 * Decides from the purchase flag and the scanner's first-start state which view method runs,
 * keeping no UI state of its own.
 */
package com.lanvimex.futurebabytest.presentation.main

import android.os.Handler
import com.lanvimex.futurebabytest.domain.UseCasesFactory

class AllTestPresenter (val view: AllTestContract.View) : AllTestContract.Presenter {

    /**
     * Reads view.getContext() at construction, so the view must already be attached.
     */
    private val useCases = UseCasesFactory.createUseCases(view.getContext())
    private var handler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * On the first start the scanner opens at once; otherwise the view receives the remaining
     * waiting time instead of navigating.
     */
    override fun onButtonScannerClicked() {
        if (useCases.isFirstStartScanner()) {
            view.openScanner()
        } else {
            view.sendEvent(useCases.getRemainingTimeBeforeScanning())
        }
    }

    override fun purchaseStatus(status: Boolean) {
        if (status) {
            view.openAccess()
        } else {
            view.closeAccess()
        }
    }

    override fun onPause() {
        if (runnable != null) handler?.removeCallbacks(runnable!!)
    }
}
