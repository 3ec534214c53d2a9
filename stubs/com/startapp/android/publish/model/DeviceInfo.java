/*
 * Stand-in for the StartApp SDK's device details.
 */
package com.startapp.android.publish.model;

public class DeviceInfo {
}
