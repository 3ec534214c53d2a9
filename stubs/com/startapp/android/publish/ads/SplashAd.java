/*
 * Stand-in for the StartApp SDK's SplashAd.
 */
package com.startapp.android.publish.ads;

import com.startapp.android.publish.Ad;

public class SplashAd extends Ad {
}
