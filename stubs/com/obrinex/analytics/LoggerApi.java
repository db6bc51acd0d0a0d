// Stand-in for the Obrinex SDK's LoggerApi: logs each event as one line with tag "Analytic"
// ("name" or "name {params}") and hands it to the ad manager, which shows offers for some.
package com.obrinex.analytics;

import android.util.Log;

import com.obrinex.sadmanager.SadManager;

import java.util.Map;

public class LoggerApi {
    private static final String TAG = "Analytic";

    LoggerApi() {
    }

    public void logEvent(String name) {
        Log.i(TAG, name);
        SadManager.onEvent(name);
    }

    public void logEvent(String name, Map<String, Object> params) {
        Log.i(TAG, params == null ? name : name + " " + params);
        SadManager.onEvent(name);
    }
}
