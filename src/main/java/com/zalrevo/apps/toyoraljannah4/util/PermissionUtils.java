/*
 * Asks for one runtime permission and reports whether it is already held. Below API 23 it returns
 * true without checking. Otherwise it returns true only when granted; false means a request or an
 * explanation dialog has been started, and the answer reaches the activity's permission-result
 * callback under requestCode.
 */
package com.zalrevo.apps.toyoraljannah4.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionUtils {
    public static boolean requestPermission(final Activity activity, final String permission, final int requestCode, String title, String text) {
        // A null title or text falls back to the built-in Arabic strings, so callers may pass null
        // for either.
        if(title == null)
            title = "الاذونات ضرورية لعمل التطبيق";
        if(text == null)
            text = "يجب عليك الموافقة على الاذونات اللازمة لعمل التطبيق بشكل طبيعي";
        boolean granted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {

                // Permission is already available
                granted = true;

            } else {

                // True when the user has denied the permission before and the system suggests
                // explaining why it is needed.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    granted = false;

                    // Show dialog with rationale
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    // Cancelling or dismissing the dialog makes no request, so the permission
                    // stays ungranted and no result callback is delivered.
                    builder.setCancelable(true);
                    builder.setTitle(title);
                    builder.setMessage(text);
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                        public void onClick(DialogInterface dialog, int which) {
                            //Prompt for permission
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                        }
                    });
                    builder.create().show();

                } else {
                    granted = false;

                    // Permission has not yet been requested, so prompt for it directly.
                    ActivityCompat.requestPermissions(activity, new String[]{permission},
                            requestCode);

                }
            }
        }
        // Stays true on devices below API 23, where permissions are granted at install time.
        return granted;
    }
}
