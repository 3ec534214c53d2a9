/*
 * Stand-in for the StartApp SDK's error reporter. There is no ad server to report to, so it logs.
 */
package com.startapp.android.publish.report;

import android.content.Context;
import android.util.Log;

public class ErrorReporter {

    public static void reportError(Context context, ErrorType.ErrorKind kind, String description,
                                   String details, String extra) {
        Log.w("ErrorReporter", kind + " " + description + ": " + details);
    }
}
