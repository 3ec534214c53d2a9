/*
 * Requests an ad for the INAPP_RETURN placement, taking an OverlayAd and inheriting all loading
 * behaviour from InAppRequest.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.ads.OverlayAd;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;

public class InAppReturnRequest extends InAppRequest {

	public InAppReturnRequest(Context context, OverlayAd ad, AdRequestConfig adRequestConfig, DeviceInfo deviceInfo,
			AdEventListener adEventListener) {
		super(context, ad, adRequestConfig, deviceInfo, adEventListener, AdRequestConfig.AdPlacement.INAPP_RETURN, true);
	}
}
