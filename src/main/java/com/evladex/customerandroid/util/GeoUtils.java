/*
 * Map geometry helpers: background reverse geocoding, mirroring one point through another,
 * straight-line distance, and a static map image URL with coloured markers for a list of stops.
 * reverseGeocode is asynchronous and reports through an AddressListener; the other methods are
 * pure computations, except that the URL builder reads string and colour resources from the
 * application.
 */
package com.evladex.customerandroid.util;

import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.util.Log;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.listeners.AddressListener;
import com.evladex.customerandroid.ride.Address2;
import com.evladex.taxistrasbourg.R;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

public class GeoUtils {
    /**
     * AsyncTask requires execute to be called on the main thread; onPostExecute then delivers the
     * result to the listener on that thread.
     */
    public static void reverseGeocode(LatLng center, final AddressListener listener) {
        new AsyncTask<LatLng, Void, Address>() {
            @Override
            protected Address doInBackground(LatLng... params) {
                Address currentAddress = null;
                Geocoder geocoder = new Geocoder(EvlaDexApplication.getInstance(), Locale.getDefault());
                try {
                    // Any exception, including get(0) on an empty result list, leaves
                    // currentAddress null, so the listener receives onAddressFailed.
                    currentAddress = geocoder.getFromLocation(params[0].latitude, params[0].longitude, 1).get(0);
                    Log.d("GeoUtils","@ from latlng worked !!!! ");
                } catch (Exception e) {
                    Log.d("GeoUtils","@ from latlng err " + e.toString());
                }
                return currentAddress;
            }

            @Override
            protected void onPostExecute(Address address) {
                if (address == null) {
                    listener.onAddressFailed();

                } else {
                    listener.onAddressResolved(address);
                }
            }
        }.execute(center);
    }

    /**
     * Both branches reduce to 2 × point − centre on each axis, giving the centre's mirror image
     * through the point: point (48.5, 7.7) with centre (48.6, 7.8) gives (48.4, 7.6). LatLng
     * clamps latitude and wraps longitude on out-of-range results.
     */
    public static LatLng reflectPoint(LatLng pointToReflect, LatLng reflectionCenter) {
        double _lat;
        if (reflectionCenter.latitude > pointToReflect.latitude) _lat = pointToReflect.latitude - (reflectionCenter.latitude - pointToReflect.latitude);
        else _lat = pointToReflect.latitude + (pointToReflect.latitude - reflectionCenter.latitude);
        double _lng;
        if (reflectionCenter.longitude > pointToReflect.longitude) _lng = pointToReflect.longitude - (reflectionCenter.longitude - pointToReflect.longitude);
        else _lng = pointToReflect.longitude + (pointToReflect.longitude - reflectionCenter.longitude);
        return new LatLng(_lat, _lng);
    }

    /**
     * Returns metres on the WGS84 ellipsoid; the empty provider name has no effect, since only the
     * coordinates are used.
     */
    public static float distanceBetween(LatLng point1, LatLng point2) {
        Location startPoint = new Location("");
        startPoint.setLatitude(point1.latitude);
        startPoint.setLongitude(point1.longitude);
        Location endPoint = new Location("");
        endPoint.setLatitude(point2.latitude);
        endPoint.setLongitude(point2.longitude);
        return startPoint.distanceTo(endPoint);
    }

    public static String buildStaticMapUrl(int width, int height, List<Address2> addresses) {
        Resources resources = EvlaDexApplication.getInstance().getResources();
        // The image is requested at a third of the given size with integer division, e.g. 900×600
        // becomes 300×200.
        String url = resources.getString(R.string.url_static_maps, width/3, height/3);
        url += "&";
        // The first stop gets a green marker, the last a red one, and any in between an orange
        // one; %7C is the URL-encoded '|' separator. Null entries are skipped but still occupy
        // their index, so a null first entry means no green marker. A single stop takes the first
        // branch and is green.
        for (int i = 0; i < addresses.size(); i++) {
            Address2 address2 = addresses.get(i);
            if (address2 != null) {
                if (i == 0) {
                    // getColor returns an ARGB int, and an opaque colour gives eight hex digits
                    // such as "ff112233"; dropping the first two removes the alpha byte, giving
                    // "0x112233".
                    String colorString = Integer.toHexString(resources.getColor(R.color.green));
                    colorString = "0x" + colorString.substring(2, colorString.length());
                    url += "markers=size:mid%7Ccolor:" + colorString + "%7Clabel:%7C" + address2.getLatLng().latitude + "," + address2.getLatLng().longitude;
                    url += "&";
                } else if (i == addresses.size() - 1) {
                    String colorString = Integer.toHexString(resources.getColor(android.R.color.holo_red_dark));
                    colorString = "0x" + colorString.substring(2, colorString.length());
                    url += "markers=size:mid%7Ccolor:" + colorString + "%7Clabel:%7C" + address2.getLatLng().latitude + "," + address2.getLatLng().longitude;
                } else {
                    String colorString = Integer.toHexString(resources.getColor(android.R.color.holo_orange_dark));
                    colorString = "0x" + colorString.substring(2, colorString.length());
                    url += "markers=size:mid%7Ccolor:" + colorString + "%7Clabel:%7C" + address2.getLatLng().latitude + "," + address2.getLatLng().longitude;
                    url += "&";
                }
            }
        }

        return url;
    }
}
