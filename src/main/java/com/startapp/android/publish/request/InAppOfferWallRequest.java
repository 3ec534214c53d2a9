/*
 * Builds an in-app offer wall request: it fixes the placement to INAPP_OFFER_WALL and adds the
 * SDK's offer wall setting to the request that the base class builds.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.ads.InAppAdRequest;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;
import com.startapp.android.publish.model.GetAdRequest;
import com.startapp.android.publish.model.SdkConfig;

public class InAppOfferWallRequest extends InAppRequest{

	public InAppOfferWallRequest(Context context, InAppAdRequest ad, AdRequestConfig adRequestConfig, DeviceInfo deviceInfo,
			AdEventListener adEventListener) {
		super(context, ad, adRequestConfig, deviceInfo, adEventListener, AdRequestConfig.AdPlacement.INAPP_OFFER_WALL, true);
	}
	
	@Override
	protected GetAdRequest createAdRequest() {
		GetAdRequest adPreferences = super.createAdRequest();
        // A null from the base class means the ad preferences could not be filled, so it is passed
        // on unchanged.
        if(adPreferences == null) {
        	return null;
        } else {
        	adPreferences.setOfferWallSetting(SdkConfig.getInstance().getOfferWallSetting());
        }
		
		return adPreferences;
	}

}
