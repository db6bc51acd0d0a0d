// Stand-in for the Obrinex SDK's SadManager: while ads are on, the offer events ("premium",
// "24h_offer") open OfferActivity from the current activity and tell the listeners.
package com.obrinex.sadmanager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.obrinex.rxbase.ActivityCallback;
import com.obrinex.sadmanager.support.SAdManagerStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SadManager {
    private static final String TAG = "SadManager";
    private static final List<SAdManagerListener> listeners = new CopyOnWriteArrayList<>();
    private static SAdManagerStatus status = SAdManagerStatus.AllElemets;

    private SadManager() {
    }

    public static void setAdStatus(SAdManagerStatus adStatus) {
        status = adStatus == null ? SAdManagerStatus.Nothing : adStatus;
        Log.i(TAG, "ad status " + status);
    }

    public static void addSAdManagerListener(SAdManagerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    static List<SAdManagerListener> listeners() {
        return listeners;
    }

    /** An analytics event: the offer events show the offer while ads are on. */
    public static void onEvent(String event) {
        if (status != SAdManagerStatus.AllElemets || !("premium".equals(event) || "24h_offer".equals(event))) {
            return;
        }
        Activity activity = ActivityCallback.getCurrentActivity();
        if (activity == null) {
            for (SAdManagerListener listener : listeners) {
                listener.contentViewIsFailedToShow(event, new RuntimeException("no activity to show the offer on"));
            }
            return;
        }
        for (SAdManagerListener listener : listeners) {
            listener.fullScreenContentWillAppear(event, event);
        }
        activity.startActivity(new Intent(activity, OfferActivity.class).putExtra(OfferActivity.EXTRA_PLACEMENT, event));
    }
}
