/*
 * Requests an in-app overlay ad by fixing the placement to INAPP_OVERLAY. All loading and
 * validation behaviour comes from InAppRequest, with true as its last constructor argument.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.ads.OverlayAd;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;

/**
 * Request for an in-app overlay ad
 * 
 */
public class InAppOverlayRequest extends InAppRequest {

	public InAppOverlayRequest(Context context, OverlayAd ad, AdRequestConfig adRequestConfig, DeviceInfo deviceInfo,
			AdEventListener adEventListener) {
		super(context, ad, adRequestConfig, deviceInfo, adEventListener, AdRequestConfig.AdPlacement.INAPP_OVERLAY, true);
	}
	
}
