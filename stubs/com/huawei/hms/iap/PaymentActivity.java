// Stand-in for Huawei IAP's payment screen: answers at once. Unpaid (always, unless test code
// set Store.paid): return code 60000 and an error message. Paid: return code 0 and the purchase
// data, the product then owned.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PaymentActivity extends Activity {
    static final String EXTRA_PRODUCT_ID = "productId";
    static final String EXTRA_PRICE_TYPE = "priceType";
    static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";
    static final String EXTRA_RETURN_CODE = "returnCode";
    static final String EXTRA_ERR_MSG = "errMsg";
    static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";

    private static final int SUCCESS = 0;
    /**
     * 60000 is the HMS IAP code for an order the user cancelled; here each unpaid request gets it
     * with no user action.
     */
    private static final int CANCELLED = 60000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        String productId = request.getStringExtra(EXTRA_PRODUCT_ID);
        Intent result = new Intent();
        if (Store.paid) {
            String purchaseData = Store.buy(getPackageName(), productId,
                    request.getIntExtra(EXTRA_PRICE_TYPE, -1), request.getStringExtra(EXTRA_DEVELOPER_PAYLOAD));
            result.putExtra(EXTRA_RETURN_CODE, SUCCESS);
            result.putExtra(EXTRA_ERR_MSG, "success");
            result.putExtra(EXTRA_PURCHASE_DATA, purchaseData);
            setResult(RESULT_OK, result);
        } else {
            result.putExtra(EXTRA_RETURN_CODE, CANCELLED);
            result.putExtra(EXTRA_ERR_MSG, "payment cancelled: the stand-in store takes no payment");
            setResult(RESULT_CANCELED, result);
        }
        Log.i("PaymentActivity", productId + " -> return code " + result.getIntExtra(EXTRA_RETURN_CODE, -1));
        finish();
    }
}
