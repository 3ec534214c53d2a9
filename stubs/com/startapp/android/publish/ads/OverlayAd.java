/*
 * Stand-in for the StartApp SDK's OverlayAd.
 */
package com.startapp.android.publish.ads;

import com.startapp.android.publish.Ad;

public class OverlayAd extends Ad {
}
