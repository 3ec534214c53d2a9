/*
 * Stand-in for the StartApp SDK's offer wall item.
 */
package com.startapp.android.publish.model;

public class OfferWallItem {
}
