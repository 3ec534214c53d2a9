/*
 * Stand-in for the StartApp SDK's error kinds.
 */
package com.startapp.android.publish.report;

public class ErrorType {

    public enum ErrorKind {
        EXCEPTION
    }
}
