/*
 * Stand-in for the StartApp SDK's settings. There is no ad server to send them, so they keep
 * their defaults.
 */
package com.startapp.android.publish.model;

public class SdkConfig {

    private static final SdkConfig instance = new SdkConfig();

    private String offerWallSetting = "3D";

    public static SdkConfig getInstance() {
        return instance;
    }

    public String getOfferWallSetting() {
        return offerWallSetting;
    }
}
