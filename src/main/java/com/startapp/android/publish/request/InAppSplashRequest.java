/*
 * Requests a splash ad for the INAPP_SPLASH placement, inheriting all request building and loading
 * behaviour from InAppRequest.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.ads.SplashAd;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;

public class InAppSplashRequest extends InAppRequest {

	public InAppSplashRequest(Context context, SplashAd ad, AdRequestConfig adRequestConfig, DeviceInfo deviceInfo,
			AdEventListener adEventListener) {
		super(context, ad, adRequestConfig, deviceInfo, adEventListener, AdRequestConfig.AdPlacement.INAPP_SPLASH, true);
	}
	
}
