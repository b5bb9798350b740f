package com.google.android.gms.maps.model;

/** Stand-in for Google Maps' BitmapDescriptor: the image of a marker. */
public final class BitmapDescriptor {

    final Object source;

    BitmapDescriptor(Object source) {
        this.source = source;
    }
}
