/*
 * Builds a new SharedPref for the given context, returned as the Shared contract.
 */
package com.lanvimex.futurebabytest.data.shared_pref

import android.content.Context

import com.lanvimex.futurebabytest.data.manager.DataContract

class SharedPrefFactory {
    companion object {
        fun createSharedPref(context: Context): DataContract.Shared {
            return SharedPref(context)
        }
    }
}
