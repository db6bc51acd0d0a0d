/*
 * Declares the data-layer contracts: Shared covers the stored scan date, trial, purchase, offer
 * and place values, and ColorAnalyzer maps a child value plus optional parent colors to a file
 * path string.
 */
package com.lanvimex.futurebabytest.data.manager

interface DataContract {

    interface Shared {
        fun saveDateScanCompleted(date: Long)
        fun isTrialUse(isUse: Boolean)
        fun isTrialUse(): Boolean
        fun isPurchase(): Boolean
        fun setPurchase(isPurchase: Boolean)
        fun getCurrentPurchase(): String
        fun setCurrentPurchase(sub: String)
        fun getOffer(): String
        fun setOffer(offer: String)
        fun getPlace(): String
        fun setPlace(place: String)

        fun getDateScanner(): Long
    }

    interface ColorAnalyzer {
        fun getFilePath(
            child: Int,
            mediumColorMother: Int?,
            mediumColorFather: Int?
        ): String
    }
}
