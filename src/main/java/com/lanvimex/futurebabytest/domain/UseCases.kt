/*
 * Forwards every use-case call to the Manager from ManagerFactory. A non-null context given at
 * construction triggers initService first; with null, that step is skipped.
 */
package com.lanvimex.futurebabytest.domain

import android.content.Context

import com.lanvimex.futurebabytest.data.manager.ManagerFactory

class UseCases(context: Context?) : DomainContract.UseCases {
    /**
     * This is the same Manager object for every UseCases instance, so any state it holds is
     * shared.
     */
    private val manager = ManagerFactory.getManager()

    init {
        if (context != null) {
            manager.initService(context)
        }
    }

    override fun isFirstStartScanner() = manager.isFirstStartScanner()
    override fun scanCompleted() {
        manager.scanCompleted()
    }

    override fun getRemainingTimeBeforeScanning(): Int {
        return manager.getRemainingTimeBeforeScanning()
    }

    override fun getChild(
        child: Int,
        mediumColorMother: Int?,
        mediumColorFather: Int?
    ): String {
        return manager.getChild(child, mediumColorMother, mediumColorFather)
    }

}
