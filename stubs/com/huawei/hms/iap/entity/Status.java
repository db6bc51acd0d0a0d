// Stand-in for the Huawei SDK's Status: its resolution starts the payment screen for a result.
package com.huawei.hms.iap.entity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class Status {
    private final Intent resolution;

    public Status(Intent resolution) {
        this.resolution = resolution;
    }

    public boolean hasResolution() {
        return resolution != null;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution == null) {
            throw new IntentSender.SendIntentException("no resolution");
        }
        activity.startActivityForResult(resolution, requestCode);
    }
}
