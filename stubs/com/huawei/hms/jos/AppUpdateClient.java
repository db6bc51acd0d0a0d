// Stand-in for Huawei JOS's AppUpdateClient: there is never an update; the check says so
// through the callback (an Intent without update info) and the dialog only logs.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";

    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i(TAG, "checkAppUpdate: no update");
        if (callBack != null) {
            new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(new Intent()));
        }
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, Boolean forceUpdate) {
        Log.i(TAG, "showUpdateDialog: no update to show");
    }
}
