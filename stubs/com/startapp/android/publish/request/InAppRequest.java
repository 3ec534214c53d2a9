/*
 * Stand-in for the StartApp SDK's in-app request base. There is no ad server: a request that
 * could be built counts as answered.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;

public class InAppRequest extends BaseAdRequest {

    /**
     * The trailing flag that the in-app requests pass has no use in this stand-in.
     */
    public InAppRequest(Context context, Ad ad, AdRequestConfig adRequestConfig, DeviceInfo deviceInfo,
                        AdEventListener adEventListener, AdRequestConfig.AdPlacement adPlacement, boolean inApp) {
        super(context, ad, adRequestConfig, deviceInfo, adEventListener, adPlacement);
    }

    @Override
    protected Object buildRequestData() {
        return createAdRequest();
    }

    @Override
    protected boolean validateResponse(Object objResponse) {
        if (objResponse == null) {
            errorMessage = "The ad request could not be built";
            return false;
        }
        return true;
    }
}
