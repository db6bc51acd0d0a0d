/*
 * Keeps app flags and strings in a private SharedPreferences file to meet the Shared contract.
 * Each setter opens an editor, writes one key and calls apply(), which writes asynchronously. Each
 * getter reads the same key and falls back to a fixed default when the key is unset.
 */
package com.lanvimex.futurebabytest.data.shared_pref

import android.content.Context
import android.content.SharedPreferences

import com.lanvimex.futurebabytest.constants.DATE_SCANNER
import com.lanvimex.futurebabytest.constants.SHARED
import com.lanvimex.futurebabytest.data.manager.DataContract

class SharedPref(
    val context: Context
): DataContract.Shared {
    /**
     * Opened once per instance; every method below reads or writes this same file.
     */
    private val sharedPreferences: SharedPreferences
        = context.getSharedPreferences(SHARED,Context.MODE_PRIVATE)

    override fun getDateScanner(): Long{
        // Returns 0 when no scan date has been saved yet.
        return sharedPreferences.getLong(DATE_SCANNER,0)
    }

    override fun saveDateScanCompleted(date: Long){
        sharedPreferences.edit().apply{
            putLong(DATE_SCANNER, date)
            // This no-argument apply() resolves to Editor.apply(), not the Kotlin scope function.
            apply()
        }
    }

    override fun isTrialUse(isUse: Boolean){
        sharedPreferences.edit().putBoolean("trial", isUse).apply()
    }

    override fun isTrialUse(): Boolean{
        return sharedPreferences.getBoolean("trial",false)
    }

    override fun isPurchase() = sharedPreferences.getBoolean("purchase",false)
    override fun setPurchase(isPurchase: Boolean) {sharedPreferences.edit().putBoolean("purchase",isPurchase).apply()}

    override fun getCurrentPurchase(): String {
        // Falls back to the literal "sub" when the key is missing, so the !! is not reached with
        // null in that case.
        return sharedPreferences.getString("sub", "sub")!!
    }
    override fun setCurrentPurchase(sub: String) {sharedPreferences.edit().putString("sub", sub).apply()}

    override fun getOffer(): String {
        return sharedPreferences.getString("offer","")!!
    }
    override fun setOffer(offer: String) {sharedPreferences.edit().putString("offer", offer).apply()}

    override fun getPlace(): String {
        return sharedPreferences.getString("place", "")!!
    }
    override fun setPlace(place: String) {sharedPreferences.edit().putString("place", place).apply()}

}
