/*
 * Stand-in for the StartApp SDK's InAppAdRequest.
 */
package com.startapp.android.publish.ads;

import com.startapp.android.publish.Ad;

public class InAppAdRequest extends Ad {
}
