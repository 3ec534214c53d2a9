/*
 * Stand-in for the StartApp SDK's ad request: keeps what it is filled with. The application
 * details are read from the package manager, which fails for a package that is not installed.
 */
package com.startapp.android.publish.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class GetAdRequest {

    private AdRequestConfig adRequestConfig;
    private AdRequestConfig.AdPlacement placement;
    private ApplicationInfo appInfo;
    private DeviceInfo deviceInfo;
    private String appVersion;
    private String offerWallSetting;

    public void fillAdPreferences(Context context, AdRequestConfig adRequestConfig,
                                  AdRequestConfig.AdPlacement placement, ApplicationInfo appInfo) {
        this.adRequestConfig = adRequestConfig;
        this.placement = placement;
        this.appInfo = appInfo;
    }

    public void fillDeviceDetails(Context context, DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void fillApplicationDetails(Context context, AdRequestConfig adRequestConfig)
            throws PackageManager.NameNotFoundException {
        appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public void setOfferWallSetting(String offerWallSetting) {
        this.offerWallSetting = offerWallSetting;
    }

    public AdRequestConfig.AdPlacement getPlacement() {
        return placement;
    }

    public String getOfferWallSetting() {
        return offerWallSetting;
    }
}
