// Stand-in for Huawei IAP's OwnedPurchasesResult: the owned purchases' purchase data JSON.
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    @Override
    public String toString() {
        return "OwnedPurchasesResult" + inAppPurchaseDataList;
    }
}
