/*
 * Pairs a view that gives its context, toggles access, opens the scanner and sends timed events
 * with a presenter that gets scanner clicks, purchase status and pause.
 */
package com.lanvimex.futurebabytest.presentation.main

import android.content.Context

interface AllTestContract {
    interface View{
        fun getContext(): Context?
        fun closeAccess()
        fun openAccess()
        fun openScanner()
        fun sendEvent(time: Int)
    }
    interface Presenter{
        fun onButtonScannerClicked()
        fun purchaseStatus(status: Boolean)
        fun onPause()
    }
}
