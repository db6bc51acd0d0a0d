// Stand-in for the Obrinex SDK's PreferenceStorage: stores values in the SharedPreferences named
// by the environment; a null context stores nothing.
package com.obrinex.preferences;

import android.content.Context;

public final class PreferenceStorage {
    public static final String CROSSPROMO_FS_ENVIRONMENT = "crosspromo_fs";

    private PreferenceStorage() {
    }

    public static void putString(Context context, String environment, String key, String value) {
        if (context != null) {
            context.getSharedPreferences(environment, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
    }

    public static void putInt(Context context, String environment, String key, int value) {
        if (context != null) {
            context.getSharedPreferences(environment, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }
}
