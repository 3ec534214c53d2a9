/*
 * Loads offer wall items into a named list model for the INAPP_OFFER_WALL placement. After a
 * response, processResponse clears the list model named by the ad and refills it with the ad's
 * items, and createAdRequest adds the SDK's offer wall setting to the base request.
 */
package com.startapp.android.publish.request;

import android.content.Context;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.ads.OfferWallAd;
import com.startapp.android.publish.list3d.ListModel;
import com.startapp.android.publish.list3d.ListModelManager;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;
import com.startapp.android.publish.model.GetAdRequest;
import com.startapp.android.publish.model.OfferWallItem;
import com.startapp.android.publish.model.SdkConfig;

import java.util.List;

public class OfferWallListRequest extends OfferWallRequest {

	public OfferWallListRequest(Context context,
								OfferWallAd ad, 
								AdRequestConfig adRequestConfig, 
								DeviceInfo deviceInfo,
								AdEventListener adEventListener) {
		super(context, ad, adRequestConfig, deviceInfo, adEventListener, AdRequestConfig.AdPlacement.INAPP_OFFER_WALL);
	}

	@Override
	protected void processResponse(Ad ad) {
		OfferWallAd offerWallAd = (OfferWallAd)ad;
		List<OfferWallItem> owList = offerWallAd.getItems();
		String listName = offerWallAd.getListName();
		// The list is looked up by the ad's list name, so ads sharing a name share one list model.
		ListModel list = ListModelManager.getInstance().getListModel(listName);
		// Resetting first replaces the old contents rather than appending to them; with a null
		// item list the model is left empty.
		list.reset();
		if (owList != null) {
			for (OfferWallItem o : owList) {
				list.addItem(o);
			}
		}
	}
	
	@Override
	protected GetAdRequest createAdRequest() {
		GetAdRequest adPreferences = super.createAdRequest();
        // A null request means filling the ad preferences failed, so no offer wall setting is
        // added.
        if(adPreferences == null) {
        	return null;
        } else {
        	adPreferences.setOfferWallSetting(SdkConfig.getInstance().getOfferWallSetting());
        }
		
		return adPreferences;
	}
	
}
