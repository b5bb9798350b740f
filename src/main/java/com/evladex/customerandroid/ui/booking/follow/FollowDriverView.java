/*
 * Calls the presenter makes back into the follow-driver screen, covering markers, camera, route,
 * driver details, status, pickup time and the my-location layer, plus navigation and permission
 * handling from the parent interfaces.
 */
package com.evladex.customerandroid.ui.booking.follow;

import com.evladex.customerandroid.ui.base.LocationPermissionView;
import com.evladex.customerandroid.ui.base.NavigationCallbacks;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public interface FollowDriverView extends NavigationCallbacks,LocationPermissionView{
    void closeScreen();

    /**
     * Returns the added marker so the caller can move it later instead of adding another.
     */
    Marker addMarker(MarkerOptions options);

    void moveCameraTo(LatLng latLng);

    void drawRoute(List<LatLng> points, LatLng driverPosition);

    void hideRoute();

    void showStatus(int resourceId);

    void showDriverInfo(String name, String phone, String car);

    void setMyLocationEnabled(boolean enabled);

    void loadDriverImage(String profileImg);

    void showTimeBeforePickUp(int timeBeforePickUp);
}
