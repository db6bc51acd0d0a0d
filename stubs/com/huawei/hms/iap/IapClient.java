// Stand-in for Huawei IAP's IapClient: product info built from the requested ids (no store
// prices), owned purchases from what was bought in this process, and the payment screen.
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.Status;

import java.util.ArrayList;
import java.util.List;

public class IapClient {
    private static final int FAILED = -1;
    private static final String NO_STORE_PRICE = "no store price (stand-in store)";

    public static final class PriceType {
        public static final int IN_APP_SUBSCRIPTION = 2;

        private PriceType() {
        }
    }

    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        if (req == null || req.getProductIds() == null || req.getProductIds().isEmpty()) {
            return Task.forException(new IapApiException(FAILED, "no product ids requested"));
        }
        List<ProductInfo> products = new ArrayList<>();
        // Every requested id comes back described, named after itself. The HMS store describes
        // only products configured for the app, with their real prices.
        for (String productId : req.getProductIds()) {
            products.add(new ProductInfo(productId, productId, req.getPriceType(), NO_STORE_PRICE, NO_STORE_PRICE));
        }
        return Task.forResult(new ProductInfoResult(products));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return Task.forResult(new OwnedPurchasesResult(Store.ownedOfType(req == null ? -1 : req.getPriceType())));
    }

    /** Purchases made in this process never expire, so the record is the owned list. */
    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return obtainOwnedPurchases(req);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (req == null || req.getProductId() == null || req.getProductId().isEmpty()) {
            return Task.forException(new IapApiException(FAILED, "no product id to buy"));
        }
        // Opens this process's PaymentActivity through a plain Intent, where the HMS client hands
        // back a resolution that opens its own payment screen.
        Intent intent = new Intent(context, PaymentActivity.class)
                .putExtra(PaymentActivity.EXTRA_PRODUCT_ID, req.getProductId())
                .putExtra(PaymentActivity.EXTRA_PRICE_TYPE, req.getPriceType())
                .putExtra(PaymentActivity.EXTRA_DEVELOPER_PAYLOAD, req.getDeveloperPayload());
        return Task.forResult(new PurchaseIntentResult(new Status(intent)));
    }

    /** Reads the payment screen's result back; an Intent without one reads as failed. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null || !data.hasExtra(PaymentActivity.EXTRA_RETURN_CODE)) {
            return new PurchaseResultInfo(FAILED, "no purchase result", null);
        }
        String errMsg = data.getStringExtra(PaymentActivity.EXTRA_ERR_MSG);
        return new PurchaseResultInfo(data.getIntExtra(PaymentActivity.EXTRA_RETURN_CODE, FAILED),
                errMsg == null ? "" : errMsg, data.getStringExtra(PaymentActivity.EXTRA_PURCHASE_DATA));
    }
}
