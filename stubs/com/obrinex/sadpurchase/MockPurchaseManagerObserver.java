// Stand-in for the Obrinex SDK's MockPurchaseManagerObserver: what MockPurchaseManager and the
// offer screen tell the app about subscriptions and purchases.
package com.obrinex.sadpurchase;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public interface MockPurchaseManagerObserver {
    void didUpdateInApps();

    void didFailToUpdateInAppsAndSubscriptionsWithError(Map<String, Object> info);

    void shouldPurchaseInApp(Map<String, Object> sku);

    void shouldPurchaseInApp(Map<String, Object> sku, Activity activity);

    void shouldRestorePurchases();

    void inAppPurchaseDidComplete(Map<String, Object> result);

    void inAppRestoreDidComplete(Map<String, Object> purchasedProducts);

    void restoreDidFailWithError(Map<String, Object> errorInformation);

    void didUpdateSubscriptions();

    void shouldPurchaseSubscription(Map<String, Object> sku);

    void shouldPurchaseSubscription(Map<String, Object> sku, Activity activity);

    void subscriptionPurchaseDidComplete(Map<String, Object> result);

    void subscriptionRestoreDidComplete(Map<String, Object> subscriptions);

    void onOfferActivityResult(int requestCode, int resultCode, Intent data);
}
