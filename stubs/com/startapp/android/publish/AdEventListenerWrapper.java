/*
 * Stand-in for the StartApp SDK's listener wrapper: passes each call on to the wrapped listener,
 * when there is one.
 */
package com.startapp.android.publish;

public class AdEventListenerWrapper implements AdEventListener {

    private final AdEventListener listener;

    public AdEventListenerWrapper(AdEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if (listener != null) {
            listener.onFailedToReceiveAd(ad);
        }
    }
}
