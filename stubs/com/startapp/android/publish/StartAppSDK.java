/*
 * Stand-in for the StartApp SDK's entry point. There is no ad server, so it only logs.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId + ", return ads " + returnAds);
    }
}
