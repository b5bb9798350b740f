package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Google Maps' PolylineOptions. */
public final class PolylineOptions {

    final List<LatLng> points = new ArrayList<>();
    float width = 10f;
    int jointType;
    /**
     * Defaults to 0, transparent; Google Maps defaults to opaque black.
     */
    int color;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        this.jointType = jointType;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }
}
