/*
 * Creates a UseCases, passing the possibly null context straight through.
 */
package com.lanvimex.futurebabytest.domain

import android.content.Context

class UseCasesFactory {
    companion object {
        fun createUseCases(context: Context?): DomainContract.UseCases {
            return UseCases(context)
        }
    }
}
