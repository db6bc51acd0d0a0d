// Stand-in for Huawei IAP's InAppPurchaseData: reads a purchase data JSON.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final int purchaseState;
    private final boolean subValid;

    /**
     * Reads only purchaseState and subIsvalid; the SDK class exposes every purchase field.
     */
    public InAppPurchaseData(String json) throws JSONException {
        JSONObject data = new JSONObject(json);
        purchaseState = data.optInt("purchaseState", -1);
        subValid = data.optBoolean("subIsvalid", false);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isSubValid() {
        return subValid;
    }
}
