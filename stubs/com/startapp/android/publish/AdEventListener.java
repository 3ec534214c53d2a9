/*
 * Stand-in for the StartApp SDK's ad listener.
 */
package com.startapp.android.publish;

public interface AdEventListener {

    void onFailedToReceiveAd(Ad ad);
}
