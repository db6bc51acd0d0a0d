// Stand-in for the Obrinex SDK's Framework: keeps the app's settings JSON so the other
// stand-ins can read their settings from it; the integrations it names are only counted.
package com.obrinex.framework;

import android.util.Log;

import com.obrinex.rxbase.Wrapper;

import org.json.JSONException;
import org.json.JSONObject;

public final class Framework {
    private static String appJson = "{}";

    private Framework() {
    }

    public static void init(String json, Class<? extends Wrapper>[] integrations) {
        appJson = json == null ? "{}" : json;
        Log.i("Framework", "init with " + (integrations == null ? 0 : integrations.length) + " integrations");
    }

    /** The string value of a top-level key of the app's settings JSON, "" when absent or unreadable. */
    public static String getSetting(String key) {
        try {
            return new JSONObject(appJson).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
