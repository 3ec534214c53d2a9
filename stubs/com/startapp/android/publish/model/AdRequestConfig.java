/*
 * Stand-in for the StartApp SDK's request settings and ad placements.
 */
package com.startapp.android.publish.model;

public class AdRequestConfig {

    public enum AdPlacement {
        INAPP_OFFER_WALL,
        INAPP_OVERLAY,
        INAPP_RETURN,
        INAPP_SPLASH
    }
}
