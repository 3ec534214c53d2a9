/*
 * Stand-in for the StartApp SDK's offer wall request base. There is no ad server: a request that
 * could be built counts as answered, and its ad is handed to processResponse.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;

public abstract class OfferWallRequest extends InAppRequest {

    public OfferWallRequest(Context context, Ad ad, AdRequestConfig adRequestConfig, DeviceInfo deviceInfo,
                            AdEventListener adEventListener, AdRequestConfig.AdPlacement adPlacement) {
        super(context, ad, adRequestConfig, deviceInfo, adEventListener, adPlacement, true);
    }

    protected abstract void processResponse(Ad ad);

    @Override
    protected boolean validateResponse(Object objResponse) {
        if (!super.validateResponse(objResponse)) {
            return false;
        }
        processResponse(ad);
        return true;
    }
}
