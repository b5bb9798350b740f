/*
 * Calls the follow-driver activity makes on its presenter: booking, starting and stopping
 * tracking, route style, markers, user location and the driver's phone link.
 */
package com.evladex.customerandroid.ui.booking.follow;

import android.net.Uri;

import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.ui.base.Startable;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

public interface FollowDriverPresenter extends Startable {
    void setBooking(Ride booking);

    PolylineOptions createRouteOptions(int width);

    void updateDriverMarker(LatLng driverPosition);

    void locateUser();

    Uri getPhoneUri();

    void updateItinerary();

    void stop();
}
