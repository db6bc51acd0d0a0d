/*
 * Hands callers the single Manager object as the domain Manager contract.
 */
package com.lanvimex.futurebabytest.data.manager

import com.lanvimex.futurebabytest.domain.DomainContract

class ManagerFactory {
    companion object {
        fun getManager(): DomainContract.Manager {
            return Manager
        }
    }
}
