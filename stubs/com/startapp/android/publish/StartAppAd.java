/*
 * Stand-in for the StartApp SDK's ad. There is no ad server: the splash ad is requested through
 * the SDK's request code and nothing is shown; no ad is loaded for the back press to show.
 */
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.ads.SplashAd;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;
import com.startapp.android.publish.request.InAppSplashRequest;
import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {

    private static final String TAG = "StartAppAd";

    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
        if (savedInstanceState != null) {
            return;
        }
        Log.i(TAG, "showSplash " + activity.getResources().getResourceEntryName(splashConfig.getCustomScreen()));
        new InAppSplashRequest(activity, new SplashAd(), new AdRequestConfig(), new DeviceInfo(),
                new AdEventListener() {
                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        Log.w(TAG, "splash ad failed: " + ad.getErrorMessage());
                    }
                }).start();
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed: no ad loaded");
    }
}
