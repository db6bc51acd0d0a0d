// Stand-in for the Obrinex SDK's ComponentCallback: registered by the app, does nothing.
package com.obrinex.rxbase;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

public class ComponentCallback implements ComponentCallbacks {
    public ComponentCallback() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onLowMemory() {
    }
}
