// Stand-in for the Obrinex SDK's GDPRManager: a plain consent dialog on the current activity,
// shown until accepted (kept in SharedPreferences), and the privacy URL from the app's settings.
package com.obrinex.gdpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.obrinex.framework.Framework;
import com.obrinex.rxbase.ActivityCallback;
import com.obrinex.rxbase.Wrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GDPRManager extends Wrapper {
    private static final String PREFERENCES = "gdpr_consent";
    private static final String KEY_ACCEPTED = "policy_accepted";
    private static final String POLICY = "privacy_policy";

    private final List<PolicyListener> listeners = new CopyOnWriteArrayList<>();

    public GDPRManager() {
    }

    public void addPolicyListener(PolicyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public String getPrivacyUrl() {
        return Framework.getSetting("main_privacy_domain");
    }

    /** Shows the consent on the main looper's next turn, so listeners added right after hear it. */
    public void showPolicyContent() {
        new Handler(Looper.getMainLooper()).post(this::show);
    }

    private void show() {
        Activity activity = ActivityCallback.getCurrentActivity();
        if (activity == null) {
            for (PolicyListener listener : listeners) {
                listener.onPolicyError("no activity to show the policy on");
            }
            return;
        }
        SharedPreferences preferences =
                activity.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        if (preferences.getBoolean(KEY_ACCEPTED, false)) {
            for (PolicyListener listener : listeners) {
                listener.onPolicyReady();
            }
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy policy")
                .setMessage("This app uses analytics and shows offers. Please read and accept the privacy policy: "
                        + getPrivacyUrl())
                .setCancelable(false)
                .setPositiveButton("Accept", (dialog, which) -> {
                    preferences.edit().putBoolean(KEY_ACCEPTED, true).apply();
                    for (PolicyListener listener : listeners) {
                        listener.onPolicyAccepted(POLICY);
                    }
                })
                .show();
        for (PolicyListener listener : listeners) {
            listener.onPolicyShown();
        }
    }
}
