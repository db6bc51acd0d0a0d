/*
 * Gives one open base type that satisfies both the Huawei update-check callback interface and the
 * purchase observer interface. A subclass can be registered with either one and override only the
 * calls it needs, while every other call stays empty.
 */
package com.lanvetor.voiceshifter.ecosystems

import android.app.Activity
import android.content.Intent
import com.obrinex.sadpurchase.MockPurchaseManagerObserver
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

// No-op implementation of the update and purchase callbacks.
open class CheckUpdate :CheckUpdateCallBack, MockPurchaseManagerObserver {

    override fun didUpdateInApps() {
    }

    override fun didFailToUpdateInAppsAndSubscriptionsWithError(info: MutableMap<String, Any>?) {
    }

    override fun shouldPurchaseInApp(sku: MutableMap<String, Any>?) {
    }

    /**
     * Each overload that takes an Activity is a separate override. Filling in only the
     * single-argument version leaves calls that pass an Activity doing nothing.
     */
    override fun shouldPurchaseInApp(sku: MutableMap<String, Any>?, activity: Activity?) {
    }

    override fun shouldRestorePurchases() {
    }

    override fun inAppPurchaseDidComplete(result: MutableMap<String, Any>?) {
    }

    override fun inAppRestoreDidComplete(purchasedProducts: MutableMap<String, Any>?) {
    }

    override fun restoreDidFailWithError(errorInformation: MutableMap<String, Any>?) {
    }

    override fun didUpdateSubscriptions() {
    }

    override fun shouldPurchaseSubscription(sku: MutableMap<String, Any>?) {
    }

    override fun shouldPurchaseSubscription(sku: MutableMap<String, Any>?, activity: Activity?) {
    }

    override fun subscriptionPurchaseDidComplete(result: MutableMap<String, Any>?) {
    }

    override fun subscriptionRestoreDidComplete(subscriptions: MutableMap<String, Any>?) {
    }

    /**
     * The update SDK hooks below also ignore their Intent and response codes, so update results
     * and store errors are dropped unless a subclass overrides them.
     */
    override fun onUpdateInfo(intent: Intent?) {
    }

    override fun onMarketInstallInfo(intent: Intent?) {
    }

    override fun onMarketStoreError(responseCode: Int) {
    }

    override fun onUpdateStoreError(responseCode: Int) {
    }

    override fun onOfferActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

}
