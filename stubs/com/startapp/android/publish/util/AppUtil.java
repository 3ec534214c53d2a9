/*
 * Stand-in for the StartApp SDK's app helper: the app's own details, read from the context.
 */
package com.startapp.android.publish.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtil {

    public static ApplicationInfo getAppInfo(Context context) {
        return context.getApplicationInfo();
    }
}
