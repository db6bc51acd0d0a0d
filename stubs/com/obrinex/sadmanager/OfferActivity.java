// Stand-in for the Obrinex SDK's offer screen: lists the subscriptions given to
// MockPurchaseManager (name and price) with a button each, and a close button.
package com.obrinex.sadmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obrinex.sadpurchase.MockPurchaseManager;
import com.obrinex.sadpurchase.MockPurchaseManagerObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferActivity extends Activity {
    static final String EXTRA_PLACEMENT = "placement";
    /** Tag of the close button; each subscription button is tagged with the subscription's name. */
    public static final String TAG_CLOSE = "close";

    private String placement;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String extra = getIntent().getStringExtra(EXTRA_PLACEMENT);
        placement = extra == null ? "" : extra;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);

        TextView title = new TextView(this);
        title.setText("Premium");
        root.addView(title);

        List<Map<String, String>> subscriptions = MockPurchaseManager.getInstance().getSubscriptions();
        if (subscriptions.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No subscriptions available");
            root.addView(empty);
        }
        for (Map<String, String> subscription : subscriptions) {
            String name = subscription.get("name");
            String price = subscription.get("price");
            Button button = new Button(this);
            button.setText(name + " - " + price);
            button.setTag(name);
            button.setOnClickListener(view -> subscribe(name, price));
            root.addView(button);
        }

        Button close = new Button(this);
        close.setText("Close");
        close.setTag(TAG_CLOSE);
        close.setOnClickListener(view -> close());
        root.addView(close);

        setContentView(root);
    }

    private void subscribe(String name, String price) {
        Map<String, Object> subscription = new HashMap<>();
        subscription.put("name", name);
        subscription.put("price", price);
        for (MockPurchaseManagerObserver observer : MockPurchaseManager.getInstance().getObservers()) {
            observer.shouldPurchaseSubscription(subscription, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (MockPurchaseManagerObserver observer : MockPurchaseManager.getInstance().getObservers()) {
            observer.onOfferActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_OK) {
            // Paid: the offer has done its job.
            close();
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        close();
    }

    private void close() {
        if (closed) {
            return;
        }
        closed = true;
        finish();
        for (SAdManagerListener listener : SadManager.listeners()) {
            listener.fullScreenContentDidDisappear(placement);
        }
    }
}
