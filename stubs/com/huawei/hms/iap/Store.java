// Stand-in for the Huawei store's account: whether payments go through (never, unless test code
// in this package sets paid) and the purchases made in this process.
package com.huawei.hms.iap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

final class Store {
    /** False: the store answers unpaid. Only test code under src/test (same package) sets it. */
    static boolean paid;

    /** Purchase data JSON of each purchase made in this process. */
    static final List<String> owned = new CopyOnWriteArrayList<>();

    private Store() {
    }

    /** Records a paid purchase and returns its purchase data JSON. */
    static String buy(String packageName, String productId, int priceType, String developerPayload) {
        try {
            JSONObject data = new JSONObject();
            data.put("orderId", UUID.randomUUID().toString());
            data.put("packageName", packageName);
            data.put("productId", productId);
            data.put("kind", priceType);
            data.put("purchaseTime", System.currentTimeMillis());
            data.put("purchaseToken", UUID.randomUUID().toString());
            data.put("developerPayload", developerPayload == null ? "" : developerPayload);
            // The app reads these two by text, up to the next comma: neither is the last key.
            data.put("subIsvalid", true);
            data.put("purchaseState", 0);
            data.put("autoRenewing", true);
            String json = data.toString();
            owned.add(json);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase data of the owned purchases of that price type. */
    static List<String> ownedOfType(int priceType) {
        List<String> result = new ArrayList<>();
        for (String json : owned) {
            try {
                if (new JSONObject(json).optInt("kind", -1) == priceType) {
                    result.add(json);
                }
            } catch (JSONException e) {
                // Never stored: every entry comes from buy.
            }
        }
        return result;
    }
}
