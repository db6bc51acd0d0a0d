/*
 * Bridges the SadManager ad SDK with analytics and stored preferences. initSadManagerListener must
 * run first: it builds the listener, registers it with SadManager and binds preferences to
 * Manager.shared, which disableAds, enableAds and the full-screen callbacks need. Those callbacks
 * record the offer source and log show and close events tagged with the stored place, while the
 * other callbacks only log. disableAds and enableAds switch the SDK ad status and store the
 * matching purchase flag.
 */
package com.lanvimex.futurebabytest.ecosystem

import android.content.Context
import android.util.Log
import android.view.View

import com.obrinex.analytics.Analytic
import com.obrinex.analytics.LoggerApi
import com.obrinex.preferences.PreferenceStorage
import com.obrinex.sadmanager.SAdManagerListener
import com.obrinex.sadmanager.SadManager
import com.obrinex.sadmanager.support.SAdManagerStatus
import com.lanvimex.futurebabytest.constants.EVENT_CLOSE_OFFER
import com.lanvimex.futurebabytest.constants.EVENT_SHOW_OFFER
import com.lanvimex.futurebabytest.constants.KEY_OFFER_PLACE
import com.lanvimex.futurebabytest.constants.KEY_SOURCE
import com.lanvimex.futurebabytest.constants.VALUE_START_OFFER
import com.lanvimex.futurebabytest.data.manager.DataContract
import com.lanvimex.futurebabytest.data.manager.Manager

private const val TAG = "AdsHelper"

object AdsHelper {

    /**
     * Fetched again from Analytic on every post; if it comes back null, the event is dropped
     * without error.
     */
    private var mLoggerApi : LoggerApi? = null
    private var mSadManagerListener : SAdManagerListener? = null

    /**
     * Set only in initSadManagerListener; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var preferences : DataContract.Shared
    private var onStartOfferCloseListener : OnStartOfferCloseListener? = null

    fun postEvent(event: String) {
        mLoggerApi = Analytic.getLoggerApi()
        mLoggerApi?.logEvent(event)
    }

    fun postEventWithParameters(event: String, map: HashMap<String, Any>) {
        mLoggerApi = Analytic.getLoggerApi()
        mLoggerApi?.logEvent(event, map)
    }

    /**
     * Status Nothing is paired with purchase stored as true; enableAds does the inverse, with
     * AllElemets and false.
     */
    fun disableAds() {
        SadManager.setAdStatus(SAdManagerStatus.Nothing)
        preferences.setPurchase(true)
    }

    fun enableAds() {
        SadManager.setAdStatus(SAdManagerStatus.AllElemets)
        preferences.setPurchase(false)
    }

    fun initSadManagerListener(context: Context) {
        initSadManager()
        SadManager.addSAdManagerListener(mSadManagerListener)
        // Throws NullPointerException if Manager.shared has not been set yet when this runs.
        preferences = Manager.shared!!
    }

    fun toggleTrial(isTrial: Boolean, context: Context) {
        Log.e(TAG, "hasTrial: $isTrial")
        // For isTrial = true this yields {"hasTrial": true }, stored as raw text under the "trial"
        // key.
        val json = "{\"hasTrial\": $isTrial }"
        Log.e(TAG, "JSON: $json")

        PreferenceStorage.putString(context, PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT, "trial", json)
    }

    interface OnStartOfferCloseListener {
        fun onStartOfferClose()
    }

    private fun initSadManager() {
        mSadManagerListener = object : SAdManagerListener {
            override fun fullScreenContentWillAppear(source: String, placement: String) {
                Log.d(TAG, "fullScreenContentWillAppear")
                // Stores the source of the offer being shown, replacing the previously stored one.
                preferences.setOffer(source)
                // The place is whatever setPlace last stored.
                val map = hashMapOf<String, Any>(KEY_SOURCE to source, KEY_OFFER_PLACE to preferences.getPlace())
                postEventWithParameters(EVENT_SHOW_OFFER, map)
            }
            override fun fullScreenContentDidDisappear(placement: String) {
                Log.d(TAG, "fullScreenContentDidDisappear")
                // Only the "start_offer" placement notifies the listener, when one is assigned.
                if (placement == VALUE_START_OFFER) {
                    onStartOfferCloseListener?.onStartOfferClose()
                }
                // The close event reports the placement as its source, while the show event uses
                // the SDK's source argument, so the two values may differ for one offer.
                val map = hashMapOf<String, Any>(KEY_SOURCE to placement, KEY_OFFER_PLACE to preferences.getPlace())
                postEventWithParameters(EVENT_CLOSE_OFFER, map)
            }

            // The remaining callbacks only log; banner, native and rewarded events cause no
            // analytics or state changes.
            override fun standardBannerCloseButtonClicked() {
                Log.d(TAG, "standardBannerCloseButtonClicked")
            }

            override fun rewardedVideoDidDisappear(rewarded: Boolean) {
                Log.d(TAG, "rewardedVideoDidDisappear")
            }

            override fun nativeCloseButtonClicked(placement: String?) {
                Log.d(TAG, "nativeCloseButtonClicked")
            }

            override fun nativeContentDidDisappear(placement: String?) {
                Log.d(TAG, "nativeContentDidDisappear")
            }

            override fun nativeContentNeedClose(placement: String?) {
                Log.d(TAG, "nativeContentNeedClose")
            }

            override fun contentIsReady(responses: MutableList<MutableMap<String, MutableMap<String, Any>>>?) {
                Log.d(TAG, "contentIsReady")
            }

            override fun standardBannerIsReadyToShow(imageview: View?, responseParams: MutableMap<String, Any>?) {
                Log.d(TAG, "standardBannerIsReadyToShow")
            }

            override fun rewardedVideoIsReadyToShow() {
                Log.d(TAG, "rewardedVideoIsReadyToShow")
            }

            override fun nativeContentIsReadyToShow(placements: MutableList<String>?) {
                Log.d(TAG, "nativeContentIsReadyToShow")
            }

            override fun rewardedVideoWillAppear() {
                Log.d(TAG, "rewardedVideoWillAppear")
            }

            override fun nativeContentWillAppear(placement: String?) {
                Log.d(TAG, "nativeContentWillAppear")
            }

            override fun contentViewIsFailedToShow(placement: String?, error: RuntimeException?) {
                Log.e(TAG, "contentViewIsFailedToShow")
            }

            override fun rewardedVideoIsFailedToShow(error: RuntimeException?) {
                Log.e(TAG, "rewardedVideoIsFailedToShow")
            }
        }
    }
}
