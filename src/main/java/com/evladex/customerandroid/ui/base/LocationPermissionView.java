package com.evladex.customerandroid.ui.base;

/**
 * LocationPermissionView
 * Sets the behaviour for views which supports requesting the location permission.
 */
public interface LocationPermissionView {
    /**
     * Requests the location permission of the current device
     *
     * @return true if already have permission, false if not and permission is needed
     */
    boolean requestLocationPermission();

    /**
     * @return true if either location permission is granted
     */
    boolean hasLocationPermission();

    /**
     * Called when the location permission was granted
     */
    void onLocationPermissionGranted();

    /**
     * Called when the location permission was denied
     */
    void onLocationPermissionDenied();

}
