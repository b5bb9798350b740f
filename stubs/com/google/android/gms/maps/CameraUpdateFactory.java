package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' CameraUpdateFactory. A scroll moves the camera by screen pixels,
 * 256 pixels spanning 360 degrees of longitude divided by 2 to the zoom, as Mercator tiles do.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera) {
                return new CameraPosition(target, camera.zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera) {
                return new CameraPosition(target, zoom);
            }
        };
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera) {
                return new CameraPosition(camera.target, zoom);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        // Centers only, keeping the zoom and ignoring padding; Google Maps also zooms to fit the
        // bounds.
        return newLatLng(bounds.getCenter());
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition camera) {
                // Latitude moves linearly here, unlike on the real Mercator map.
                double degreesPerPixel = 360.0 / 256.0 / Math.pow(2, camera.zoom);
                return new CameraPosition(new LatLng(camera.target.latitude - yPixel * degreesPerPixel,
                        camera.target.longitude + xPixel * degreesPerPixel), camera.zoom);
            }
        };
    }
}
