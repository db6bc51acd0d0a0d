/*
 * Connects the app to HMS in-app purchases and app-update checks, and bridges them to a
 * MockPurchaseManager that drives the purchase UI. initPurchase must run first: it stores the
 * activity, preferences and listener, registers the observer, then starts the product query and
 * the trial check. Product info flows from HMS into the manager through setSubscriptions. When the
 * manager asks for a subscription, the observer starts an HMS purchase intent.
 * onOfferActivityResult then turns the HMS return code into analytics events, preference reads and
 * a completion map sent back to the manager. Ad state is switched through AdsHelper at several of
 * these points.
 */
package com.lanvimex.futurebabytest.ecosystem

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import com.obrinex.sadpurchase.MockPurchaseManager
import com.obrinex.sadpurchase.MockPurchaseManagerObserver
import com.lanvimex.futurebabytest.data.manager.DataContract
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.OwnedPurchasesResult
import com.huawei.hms.iap.entity.ProductInfo
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.lanvetor.voiceshifter.ecosystems.CheckUpdate
import java.lang.ref.WeakReference

/**
 * A process-wide singleton, so the lateinit fields below are shared by every caller and are
 * overwritten each time initPurchase runs again.
 */
object PurchaseHelper : CheckUpdate() {
    /**
     * Reading this or the next three fields before initPurchase has run throws
     * UninitializedPropertyAccessException. That includes observer callbacks, checkTrial and
     * checkUpdatePop.
     */
    private lateinit var mMockPurchaseManager: MockPurchaseManager
    private lateinit var preferencesHelper:  DataContract.Shared
    /**
     * Held as a strong reference and used as the context for the HMS clients in checkTrial,
     * checkUpdatePop and the observer callbacks.
     */
    private lateinit var activity: Activity
    private lateinit var onPurchaseCompleteListener: OnPurchaseCompleteListener
    private var productListener: OnProductsReady? = null
    /**
     * Set only by checkUpdate and read by onUpdateInfo. A null value or a collected activity stops
     * the update dialog from being shown.
     */
    private var weakMainActivity: WeakReference<Activity>? = null

    /**
     * The fields are assigned before the observer is registered, because observer callbacks read
     * preferencesHelper, activity and the listener. The two HMS queries started at the end finish
     * asynchronously, in no fixed order.
     */
    fun initPurchase(activity: Activity, shared: DataContract.Shared, onPurchaseCompleteListener: OnPurchaseCompleteListener) {
        this.activity = activity
        this.onPurchaseCompleteListener = onPurchaseCompleteListener
        preferencesHelper = shared
        mMockPurchaseManager = MockPurchaseManager.getInstance()
        mMockPurchaseManager.addObserver(mockPurchaseManagerObserver)
        loadProducts(activity)
        checkTrial()

    }

    /**
     * Queries the subscription purchase record (obtainOwnedPurchaseRecord), not the currently
     * owned list. Any past subscription therefore counts against the trial.
     */
    private fun checkTrial() {
        val ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        val client = Iap.getIapClient(activity)
        val task: Task<OwnedPurchasesResult> = client.obtainOwnedPurchaseRecord(ownedPurchasesReq)

        task.addOnSuccessListener { result: OwnedPurchasesResult ->
            val inAppPurchaseDataList = result.inAppPurchaseDataList
            Log.e("PurchaseHelper", "checkTrial -> Did update result: ${inAppPurchaseDataList.size}")

            // This loop only parses and logs each entry. A parse failure is caught per entry, so
            // the remaining entries are still logged and the trial decision below still runs.
            for (inAppPurchaseData in inAppPurchaseDataList) {
                try {
                    val inAppPurchaseDataBean = InAppPurchaseData(inAppPurchaseData)
                    var purchaseState = inAppPurchaseDataBean.purchaseState
                    var isSubValid = inAppPurchaseDataBean.isSubValid
                    Log.e("PurchaseHelper", "checkTrial -> $inAppPurchaseData PURCHASE STATE: $purchaseState")
                    Log.e("PurchaseHelper", "checkTrial -> $inAppPurchaseData IS SUB VALID: $isSubValid")
                } catch (e: Exception) {
                    e.stackTrace
                }
            }

            // The trial depends only on the record count. An empty record gives isTrial = true,
            // while one expired record gives false.
            val isTrial = inAppPurchaseDataList.size == 0
            Log.e("PurchaseHelper", "checkTrial -> is Trial = $isTrial")
            AdsHelper.toggleTrial(isTrial, activity)

        }
    }

    /**
     * Unlike checkTrial, this asks obtainOwnedPurchases for the currently owned subscriptions. The
     * count feeds the trial flag and each entry's validity switches the ads.
     */
    private fun checkTrialAndSub() {
        val ownedPurchasesReq = OwnedPurchasesReq()
        ownedPurchasesReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        val client = Iap.getIapClient(activity)
        val task: Task<OwnedPurchasesResult> = client.obtainOwnedPurchases(ownedPurchasesReq)

        task.addOnSuccessListener { result: OwnedPurchasesResult ->
            Log.e("PurchaseHelper", "checkTrial -> Did update result: $result")
            Log.e("PurchaseHelper", "checkTrial -> inAppPurcaseDataList.size: ${result.inAppPurchaseDataList.size }")
            AdsHelper.toggleTrial(result.inAppPurchaseDataList.size == 0, activity.applicationContext)

            Log.e("PurchaseHelper", "checkSub -> Did update result: $result")
            Log.e("PurchaseHelper", "checkSub -> inAppPurcaseDataList.size: ${result.inAppPurchaseDataList.size }")

            val inAppPurchaseDataList = result.inAppPurchaseDataList

            for (inAppPurchaseData in inAppPurchaseDataList) {

                // Reads the flag by plain string slicing, not JSON parsing. For example,
                // `"subIsvalid":true,"x":1` yields the text between the key and the next comma,
                // "true", so the subscription counts as valid.
                if (inAppPurchaseData.contains("subIsvalid")) {
                    val isValid = inAppPurchaseData.substringAfter("\"subIsvalid\":").substringBefore(',') == "true"
                    // Each valid entry calls onComplete and disableAds, so two valid subscriptions
                    // trigger both calls twice.
                    if (isValid) {
                        Log.e("PurchaseHelper", "checkSub subIsValid = true")
                        onPurchaseCompleteListener.onComplete()
                        AdsHelper.disableAds()
                    } else {
                        Log.e("PurchaseHelper", "checkSub subIsValid = false")
                        AdsHelper.enableAds()
                    }
                }
            }
        }.addOnFailureListener {
            Log.e("PurchaseHelper", "onSub() failure: ${it.message}")
        }
    }

    /**
     * Requests details for the two subscription product ids. Only a non-empty result reaches
     * setSubscriptions, so the manager's product list stays unset on an empty or failed query.
     */
    private fun loadProducts(activity: Activity) {
        val productInfoReq = createProductInfoReq()

        val task = Iap.getIapClient(activity).obtainProductInfo(productInfoReq)
        task.addOnSuccessListener {
            Log.e("PurchaseHelper", "RESULT: $it")
            Log.e("PurchaseHelper", "RESULTS LIST: ${it.productInfoList.size}")
            if (it.productInfoList.isNotEmpty()) {
                setSubscriptions(it)
                for (productInfo in it.productInfoList) {
                    Log.e("PurchaseHelper", "Product: ${productInfo.productName}")
                    Log.e("PurchaseHelper", "Product: ${productInfo.productId}")
                    Log.e("PurchaseHelper", "Product sale price: ${productInfo.subSpecialPrice}")
                    Log.e("PurchaseHelper", "Product original local price: ${productInfo.price}")
                }

            }
        }.addOnFailureListener {
            Log.e("PurchaseHelper", it.message.toString())
            if (it is IapApiException) {
                // Per the log text, status 60050 means the user is not signed in with a HUAWEI ID.
                // Every other failure is just logged.
                if (it.statusCode == 60050) {
                    Log.e("PurchaseHelper", "Please sign in to the app with a HUAWEI ID.")
                } else Log.e("PurchaseHelper", "Err else: ${it.message}")
            } else Log.e("PurchaseHelper", "Err: ${it.message}")
        }
    }

    /**
     * The price type must match the subscription ids, or HMS will not return these products.
     */
    private fun createProductInfoReq(): ProductInfoReq {
        val productInfoReq = ProductInfoReq()
        val productIds = ArrayList<String>()
        productInfoReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        productIds.add("1motrial")
        productIds.add("12motrial")
        productInfoReq.productIds = productIds

        return productInfoReq
    }

    /**
     * Maps each ProductInfo to {"name": productId, "price": price}. The growing list is handed to
     * the manager on every iteration, so with two products the manager receives one entry and then
     * both. An empty result never calls the manager.
     */
    fun setSubscriptions(pres: ProductInfoResult) {
        val list: MutableList<MutableMap<String, String>> = mutableListOf()

        for (productInfo in pres.productInfoList) {
            val subscriptionProductInfo: MutableMap<String, String> = mutableMapOf()
            subscriptionProductInfo["name"] = productInfo.productId
            subscriptionProductInfo["price"] = productInfo.price
            list.add(subscriptionProductInfo)
            mMockPurchaseManager.setSubscriptions(list)
        }
    }

    /**
     * Keeps only a weak reference for the update callback and passes this object as the listener
     * for the update check.
     */
    private fun checkUpdate(activity: Activity) {
        weakMainActivity = WeakReference(activity)
        val appUpdateClient: AppUpdateClient = JosApps.getAppUpdateClient(activity)
        appUpdateClient.checkAppUpdate(activity, this)
    }

    /**
     * Caches the last upgrade info that onUpdateInfo received, so checkUpdatePop can show it.
     */
    private var apkUpgradeInfo: ApkUpgradeInfo? = null

    /**
     * Shows the dialog on the strongly held activity field. When nothing has been cached, it falls
     * back to an empty ApkUpgradeInfo.
     */
    private fun checkUpdatePop() {
        val appUpdateClient: AppUpdateClient = JosApps.getAppUpdateClient(activity)
        apkUpgradeInfo = apkUpgradeInfo ?: ApkUpgradeInfo()
        appUpdateClient.showUpdateDialog(activity, apkUpgradeInfo, false)
        Log.i("PurchaseHelper", "checkUpdatePop success")
    }

    /**
     * Acts only when the intent carries an ApkUpgradeInfo under "updatesdk_update_info" and the
     * weakly held activity is still alive. Otherwise it only logs, so a null intent or a missing
     * extra is harmless.
     */
    override fun onUpdateInfo(intent: Intent?) {

        // This is equivalent to weakMainActivity?.get(), which is null when checkUpdate never ran
        // or the activity was collected.
        val activity = if (weakMainActivity?.get() != null) weakMainActivity?.get() else null

        val obj = intent?.getSerializableExtra("updatesdk_update_info")

        Log.i("PurchaseHelper", "There is a new update -> info -> $obj")

        if (obj is ApkUpgradeInfo && activity != null) {
            Log.i("PurchaseHelper", "There is a new update")

            apkUpgradeInfo = obj

            checkUpdatePop()
        }
    }


    /**
     * On success it launches the HMS checkout with IAP_RESULT_CODE, and onOfferActivityResult
     * matches that code to handle the outcome. A null result, a null status or a status without a
     * resolution only logs, so the user sees nothing. On failure the user gets a toast with the
     * exception message.
     */
    private fun gotoPay(activity: Activity, productId: String, type: Int) {
        val task = Iap.getIapClient(activity).createPurchaseIntent(createPurchaseIntentReq(type, productId))
        task.addOnSuccessListener {
            Log.i("PurchaseHelper", "createPurchaseIntent, onSuccess")
            if (it == null) {
                Log.e("PurchaseHelper", "result is null")
                return@addOnSuccessListener
            }
            val status = it.status
            if (status == null) {
                Log.e("PurchaseHelper", "status is null")
                return@addOnSuccessListener
            }
            if (status.hasResolution()) {
                try {

                    status.startResolutionForResult(
                        activity, IAP_RESULT_CODE
                    )
                } catch (exp: IntentSender.SendIntentException) {
                    Log.e("PurchaseHelper", exp.message.toString())

                }
            } else {
                Log.e("PurchaseHelper", "intent is null")
            }

        }.addOnFailureListener {
            Log.e("PurchaseHelper", it.message.toString())
            Toast.makeText(activity, it.message, Toast.LENGTH_SHORT).show()
            if (it is IapApiException) {
                Log.e("PurchaseHelper", "createPurchaseIntent, returnCode: ${it.statusCode}")
            }
        }
    }

    /**
     * type is an IapClient.PriceType value. The developer payload is the fixed string "test" on
     * every request.
     */
    private fun createPurchaseIntentReq(type: Int, productId: String): PurchaseIntentReq {
        val req = PurchaseIntentReq()

        req.priceType = type
        req.productId = productId

        req.developerPayload = "test"

        return req
    }

    /**
     * The request code shared by startResolutionForResult in gotoPay and the check in
     * onOfferActivityResult. Both must use the same value.
     */
    private const val IAP_RESULT_CODE = 4002

    /**
     * Registered with MockPurchaseManager in initPurchase. Most callbacks only log, and the real
     * work is in didUpdateSubscriptions, subscriptionPurchaseDidComplete, the two-argument
     * shouldPurchaseSubscription and onOfferActivityResult.
     */
    private val mockPurchaseManagerObserver = object : MockPurchaseManagerObserver {
        override fun didUpdateSubscriptions() {
           Log.e("PurchaseHelper", "didUpdateSubscriptions()")


            // Re-checks ownership only when preferences already mark a purchase. Otherwise the ad
            // state is left as it is.
            if (preferencesHelper.isPurchase()) {
                Log.e("PurchaseHelper", "isPurchase = true")
                val ownedPurchasesReq = OwnedPurchasesReq()
                ownedPurchasesReq.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
                val client = Iap.getIapClient(activity)
                val task: Task<OwnedPurchasesResult> = client.obtainOwnedPurchases(ownedPurchasesReq)

                task.addOnSuccessListener { result: OwnedPurchasesResult ->
                    Log.e("PurchaseHelper", "Did update result: $result")
                    result?.let {
                        result.inAppPurchaseDataList?.let {
                            Log.e("PurchaseHelper", "inAppPurchaseDataList.size = ${result.inAppPurchaseDataList.size}")
                            result.inAppPurchaseDataList?.let {
                                // An empty owned list re-enables ads, which covers a stored
                                // purchase flag with no subscription behind it.
                                if (it == null || it.size == 0) {
                                    Log.e("PurchaseHelper", "inAppPurchaseData is null or size = 0, enabling ads")
                                    AdsHelper.enableAds()
                                } else {
                                    for( (i, item) in it.withIndex()) Log.e("PurchaseHelper", "inAppPurchaseDataList, item ${i + 1}: $item")
                                    // This shadows the outer result and means "enable ads". It
                                    // starts true and any valid entry clears it. For example,
                                    // entries with false and true flags leave it false, so ads
                                    // stay as they are.
                                    var result = true
                                    for (inAppPurchaseData in it) {

                                        if (inAppPurchaseData.contains("subIsvalid")) {
                                            val isValid = inAppPurchaseData.substringAfter("\"subIsvalid\":").substringBefore(',') == "true"
                                            if (isValid) {
                                                Log.e("PurchaseHelper", "subIsValid = true")
                                                result = false
                                            } else Log.e("PurchaseHelper", "subIsValid = false")
                                        }
                                    }

                                    Log.e("PurchaseHelper", "enabling ads: $result")
                                    if (result) AdsHelper.enableAds()
                                }
                            }
                       }
                    }
                }
                    .addOnFailureListener {
                        if (it is IapApiException) {
                            Log.e("PurchaseHelper", "API Exception: ${it.localizedMessage}")
                        } else Log.e("PurchaseHelper", "Not API exception: ${it.localizedMessage}")
                    }
            }
        }

        override fun didUpdateInApps() {
            Log.d("PurchaseHelper", "didUpdateInApps")
        }

        override fun didFailToUpdateInAppsAndSubscriptionsWithError(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "didFailToUpdateInAppsAndSubscriptionsWithError")
        }

        override fun inAppPurchaseDidComplete(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "inAppPurchaseDidComplete")
        }

        override fun inAppRestoreDidComplete(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "inAppRestoreDidComplete")
        }

        override fun restoreDidFailWithError(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "restoreDidFailWithError")
        }

        // Reads the per-product maps under the two subscription ids and treats "success" == true
        // as completion, checking "1motrial" before "12motrial". A missing map or key yields false
        // through the elvis operator, and a bad cast is caught, so neither case calls the
        // listener.
        override fun subscriptionPurchaseDidComplete(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "subscriptionPurchaseDidComplete")
            try {

                val successMap = data?.get("1motrial") as HashMap<*, *>?
                val successMap2 = data?.get("12motrial") as HashMap<*, *>?

                if ((successMap?.get("success") ?: false) == true) {
                    Log.e("PurchaseHelper", "subscriptionPurchase() : Success")
                    onPurchaseCompleteListener.onComplete()
                    AdsHelper.disableAds()
                } else if ((successMap2?.get("success") ?: false) == true) {
                    Log.e("PurchaseHelper", "subscriptionPurchase() : Success")
                    onPurchaseCompleteListener.onComplete()
                    AdsHelper.disableAds()
                }
            } catch (e: Exception) { }
        }

        override fun subscriptionRestoreDidComplete(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "subscriptionRestoreDidComplete")
        }

        override fun shouldRestorePurchases() {
            Log.d("PurchaseHelper", "shouldRestorePurchases")
        }

        override fun shouldPurchaseSubscription(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "shouldPurchaseSubscription")
        }

        // Saves the chosen product name first, because onOfferActivityResult reads it back with
        // getCurrentPurchase. A null offer, place or activity throws at its `!!` before gotoPay
        // runs.
        override fun shouldPurchaseSubscription(data: MutableMap<String, Any>?, activity: Activity?) {
            Log.d("PurchaseHelper", "shouldPurchaseSubscription() with a")
            val currentPurchase = data?.get("name")
            preferencesHelper.setCurrentPurchase(currentPurchase.toString())
            val params = HashMap<String, Any>()
            // Analytics parameters come from preferences. The same source/place pair is sent with
            // the cancel, error and success events below.
            params["source"] = preferencesHelper.getOffer()!!
            params["place"] = preferencesHelper.getPlace()!!
            AdsHelper.postEventWithParameters("IAP.buy", params)
            Log.e("PurchaseHelper", "Current purchase: $currentPurchase")
            gotoPay(activity!!, currentPurchase.toString(), IapClient.PriceType.IN_APP_SUBSCRIPTION)
        }

        override fun shouldPurchaseInApp(data: MutableMap<String, Any>?) {
            Log.d("PurchaseHelper", "shouldPurchaseInApp")
        }

        override fun shouldPurchaseInApp(data: MutableMap<String, Any>?, activity: Activity?) {
            Log.d("PurchaseHelper", "shouldPurchaseInApp")
        }

        // Ignores any other request code and null data. The returned Intent is parsed by the HMS
        // client, and the return code selects the outcome.
        override fun onOfferActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            Log.d("PurchaseHelper", "onOfferActivityResult")
            if (requestCode == IAP_RESULT_CODE) {
                Log.e("PurchaseHelper", "onActivityResult()")
                if (data == null) {
                    Log.e("PurchaseHelper", "data is null")
                    return
                }

                // Uses the stored activity field as the context, not the activity that launched
                // the checkout.
                val result = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data)

                Log.e("PurchaseHelper", "INFO: ${result.inAppPurchaseData}")
                when (result.returnCode) {
                    // purchase cancelled by the user
                    60000 -> {
                        Log.e("PurchaseHelper", "Cancel purchase")
                        Log.e("PurchaseHelper", "Cancel status: ${result.returnCode}")
                        val params = HashMap<String, Any>()
                        params["source"] = preferencesHelper.getOffer()!!
                        params["place"] = preferencesHelper.getPlace()!!
                        AdsHelper.postEventWithParameters("IAP.buy.cancel", params)

                        // A cancel is reported as error id 1. The product id must still be stored
                        // from shouldPurchaseSubscription, or `!!` throws.
                        errorPurchase(1, result.errMsg, preferencesHelper.getCurrentPurchase()!!)

                    }

                    // -1: purchase failed, 60051: product already owned
                    -1, 60051 -> {
                        Log.e("PurchaseHelper", "FAILED or OWNER")
                        val params = HashMap<String, Any>()
                        params["source"] = preferencesHelper.getOffer()!!
                        params["place"] = preferencesHelper.getPlace()!!
                        AdsHelper.postEventWithParameters("IAP.buy.error", params)
                        // A failure (-1) and an already-owned product (60051) share error id 6,
                        // with the HMS error message passed along.
                        errorPurchase(6, result.errMsg, preferencesHelper.getCurrentPurchase()!!)
                    }
                    // Only return code 0 counts as a purchase. Any other code outside the listed
                    // cases matches no branch and does nothing.
                    0 -> {
                        val params = HashMap<String, Any>()
                        params["source"] = preferencesHelper.getOffer()!!
                        params["place"] = preferencesHelper.getPlace()!!
                        AdsHelper.postEventWithParameters("IAP.buy.success", params)
                        successPurchase(preferencesHelper.getCurrentPurchase()!!)
                        AdsHelper.disableAds()
                    }

                }


            }
        }
    }
    /**
     * Builds the map shape that subscriptionPurchaseDidComplete reads. For "1motrial" it gives
     * {"1motrial": {"success": true}}.
     */
    private fun successPurchase(currentInnap: String) {
        val success = mutableMapOf<String, Any>()
        success["success"] = true

        val data = mutableMapOf<String, Any>()
        data[currentInnap] = success

        mMockPurchaseManager.handleSubscriptionPurchaseCompletion(data)
    }

    /**
     * Error map for the given product, e.g. {"12motrial": {"success": false, "error_id": 6,
     * "error_message": msg}}. The completion listener is called here too, so it also fires on
     * cancel and failure, not only on success.
     */
    private fun errorPurchase(errorId: Int, errorMessage: String, currentInapp: String) {
        val error = mutableMapOf<String, Any>()
        error["success"] = false
        error["error_id"] = errorId
        error["error_message"] = errorMessage

        val data = mutableMapOf<String, Any>()
        onPurchaseCompleteListener.onComplete()
        data[currentInapp] = error

        mMockPurchaseManager.handleSubscriptionPurchaseCompletion(data)
    }


    /**
     * Called after a valid subscription is found, after a successful completion map is seen, and
     * from errorPurchase.
     */
    interface OnPurchaseCompleteListener {
        fun onComplete()
    }

    /**
     * The callback shape for product and trial updates. The productListener field holds one and
     * starts as null.
     */
    interface OnProductsReady {
        fun updateProduct(prList: List<ProductInfo>)
        fun isTrialAvailable(isTrial: Boolean)
    }
}
