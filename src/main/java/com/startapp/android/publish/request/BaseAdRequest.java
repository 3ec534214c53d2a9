/*
 * Loads an ad by running a request on a background thread and reporting the outcome on the main
 * thread. start spawns a background-priority thread that calls executeRequest, which hands the
 * result of the subclass's buildRequestData to its validateResponse. The resulting flag is posted
 * to the main looper, where onPostExecute sets the ad to READY or UN_INITIALIZED and, on failure,
 * copies errorMessage into the ad and notifies the listener. Subclasses build their request
 * payload through createAdRequest, which returns null when the ad preferences cannot be filled.
 */
package com.startapp.android.publish.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.AdEventListenerWrapper;
import com.startapp.android.publish.report.ErrorReporter;
import com.startapp.android.publish.report.ErrorType;
import com.startapp.android.publish.util.AppUtil;
import com.startapp.android.publish.model.AdRequestConfig;
import com.startapp.android.publish.model.DeviceInfo;
import com.startapp.android.publish.model.GetAdRequest;

/**
 * Java asynchronous task to run load ad
 * 
 */
public abstract class BaseAdRequest{
	protected final Context context;
	protected final Ad ad;
	protected final AdRequestConfig adRequestConfig;
	protected final DeviceInfo deviceInfo;
	protected final AdEventListener adEventListener;
	protected AdRequestConfig.AdPlacement adPlacement;
	
	
	/**
	 * Stays null unless a subclass assigns it; on failure it is copied into the ad before the
	 * listener is told.
	 */
	protected String errorMessage = null;

	public BaseAdRequest(Context context, 
						 Ad ad, 
						 AdRequestConfig adRequestConfig, 
						 DeviceInfo deviceInfo,
						 AdEventListener adEventListener,
						 AdRequestConfig.AdPlacement adPlacement) {
		this.context = context;
		this.ad = ad;
		this.adRequestConfig = adRequestConfig;
		this.deviceInfo = deviceInfo;
		// The caller's listener is always wrapped, so every callback from this class goes through
		// AdEventListenerWrapper.
		this.adEventListener = new AdEventListenerWrapper(adEventListener);
		this.adPlacement = adPlacement;
	}


	/**
	 * Abstract method that runs the specific request and returns its response data
	 * @return - the response data of the specific request
	 */
	protected abstract Object buildRequestData();
	
	
	/**
	 * Abstract method to perform validation on the returned request data
	 * @param objResponse - The returned request data 
	 * @return true if the returned request data is valid
	 */
	protected abstract boolean validateResponse (Object objResponse);
	
	
	protected void onPostExecute(Boolean result)
	{
		updateAdState(result);
		// A false result both resets the ad state and fires onFailedToReceiveAd; a true result
		// only marks the ad READY.
		if (!result) {
			ad.setErrorMessage(errorMessage);
			adEventListener.onFailedToReceiveAd(ad);
		}
	}
	
	protected void updateAdState(Boolean result) {
		ad.setState(result ? Ad.AdState.READY : Ad.AdState.UN_INITIALIZED);
	}

	
	public void start(){
		Thread thread = new Thread(new Runnable() {              
		    @Override
		    public void run() {
		    	Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		        final Boolean result = executeRequest();
		        // Binding the Handler to the main looper makes onPostExecute, and so the state
		        // change and listener callback, run on the UI thread.
		        Handler handler = new Handler(Looper.getMainLooper());
		        handler.post(new Runnable() {
		            @Override
		            public void run() {
		                onPostExecute(result);
		            }
		        });        
		    }
		}); 
		thread.start();
	}	

	protected Boolean executeRequest()
	{
		// Whatever buildRequestData returns, including null, goes straight to validateResponse,
		// which decides success.
		return validateResponse(buildRequestData());
	}

	protected GetAdRequest createAdRequest() {
		GetAdRequest adPreferences = new GetAdRequest();			
		
		try{
		    adPreferences.fillAdPreferences(context,
		    		adRequestConfig,
		    		adPlacement,
		    		AppUtil.getAppInfo(context));
		} catch(Exception e){
			// Failing to fill the ad preferences aborts the build, so every caller must check for
			// null.
			return null;
		}
		
        // Device and application details are optional: a failure here is reported, and the partly
        // filled request is still returned.
        try{
        	adPreferences.fillDeviceDetails(context,
        			   deviceInfo);
            
            adPreferences.fillApplicationDetails(context, adRequestConfig);
		} catch(Exception e){
			ErrorReporter.reportError(context, ErrorType.ErrorKind.EXCEPTION,
							"BaseService.GetAdRequest - fillApplicationDetails failed",
							e.getMessage(),
							"");
		}
		
		return adPreferences;
	}
}
