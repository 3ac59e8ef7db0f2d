/*
 * Initializes the StartApp ad SDK once when the process starts, before any activity is created.
 */
package com.evdaren.joinactivegroupsjoingroups.Activity;

import android.app.Application;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();


        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        // turn off the StartApp splash ad
        StartAppAd.disableSplash();

    }
}
