/*
 * Declares the domain contracts: Manager offers initService plus the scan-timing and child-lookup
 * calls, and UseCases exposes those same four calls without initialization.
 */
package com.lanvimex.futurebabytest.domain

import android.content.Context

interface DomainContract {
    interface Manager {
        fun initService(context: Context)
        fun scanCompleted()
        fun getRemainingTimeBeforeScanning(): Int
        fun isFirstStartScanner(): Boolean
        fun getChild(child: Int, mediumColorMother: Int?, mediumColorFather: Int?): String
    }

    interface UseCases {
        fun scanCompleted()
        fun getRemainingTimeBeforeScanning(): Int
        fun isFirstStartScanner(): Boolean
        fun getChild(child: Int, mediumColorMother: Int?, mediumColorFather: Int?): String

    }
}
