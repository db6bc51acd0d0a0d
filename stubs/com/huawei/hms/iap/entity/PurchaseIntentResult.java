// Stand-in for Huawei IAP's PurchaseIntentResult: carries the status that opens the payment screen.
package com.huawei.hms.iap.entity;

public class PurchaseIntentResult {
    private final Status status;

    public PurchaseIntentResult(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
