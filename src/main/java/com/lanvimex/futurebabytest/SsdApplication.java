/*
 * Sets up the app process: when the class is first initialized, a static block passes a JSON
 * configuration string and three integration classes to Framework.init. Then attachBaseContext
 * installs MultiDex, and onCreate registers activity and component callbacks. Android calls
 * attachBaseContext before onCreate.
 */
package com.lanvimex.futurebabytest;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.obrinex.appgalleryupdatehandler.AppGalleryUpdateManager;
import com.obrinex.bemetrics.BeMetrics;
import com.obrinex.framework.Framework;
import com.obrinex.gdpr.GDPRManager;
import com.obrinex.rxbase.ActivityCallback;
import com.obrinex.rxbase.ComponentCallback;
import com.obrinex.rxbase.Wrapper;

/**
 * Application main class
 */
public class SsdApplication extends Application {
    /**
     * Assigned inside the call to Framework.init in the static block, so this field holds the same
     * array the framework was given.
     */
    static Class<? extends Wrapper>[] integrationClass;
    static String appJson = "{\"orientation\":\"portrait\",\"inner_id\":\"YOUR_INNER_ID\",\"build_name\":\"1.0.1\",\"platform\":\"android\",\"gdpr_support\":\"default\",\"auth_gdpr\":false,\"company_id\":24,\"public_api_key\":\"YOUR_PUBLIC_API_KEY\",\"main_privacy_domain\":\"https://privacy-cn.vendor.example/api/v3/privacy/\",\"reserve_privacy_domain\":\"https://privacy-cn.vendor.example/api/v3/privacy/\",\"build_tech_version\":30,\"main_analytics_domain\":\"https://bh-cn.vendor.example/receiver/api/v2/events\",\"reserve_analytics_domain\":\"https://bh-cn.vendor.example/receiver/api/v2/events\",\"versions\":{\"rxbase\":\"2.6.1\",\"sadmanager\":\"5.4.14-SNAPSHOT\",\"acsconfig\":\"2.0.2-SNAPSHOT\",\"adfactory\":\"2.4.4\",\"crosspromovideo\":\"2.1.6\",\"crosspromofs\":\"3.3.11-SNAPSHOT\",\"crosspromonative\":\"2.3.0\",\"crosspromohtml\":\"1.0.0\",\"standardbannerbase\":\"2.2.6\",\"crosspromobanner\":\"2.1.5\",\"launchscreen\":\"6.1.0-SNAPSHOT\",\"internalfs\":\"1.2.1\",\"analytic-base\":\"3.4.2\",\"bemetrics-nogoogleproduct\":\"3.5.1\",\"framework-full\":\"5.7.24-SNAPSHOT\",\"appgalleryupdatehandler\":\"0.0.4\",\"gdpr\":\"3.3.3-SNAPSHOT\",\"sadpurchase-appgallery\":\"3.3.1\"},\"InnerID\":\"YOUR_INNER_ID\",\"project_type\":\"native\"}";

    static {
        // A static initializer runs once, when the class is initialized, so the framework is
        // configured before Android calls either lifecycle method below.
        Framework.init(appJson,
                integrationClass = new Class[]{BeMetrics.class, AppGalleryUpdateManager.class, GDPRManager.class});
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityCallback());
        registerComponentCallbacks(new ComponentCallback());
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // MultiDex needs a context, so it runs after super.attachBaseContext, and it makes classes
        // in secondary dex files loadable before onCreate runs.
        MultiDex.install(this);
    }
}
