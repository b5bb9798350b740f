package com.google.android.gms.maps.model;

import java.util.List;

/** Stand-in for Google Maps' Marker: one of the markers its map keeps. */
public final class Marker {

    private final List<Marker> map;
    private LatLng position;
    private boolean visible = true;

    public Marker(MarkerOptions options, List<Marker> map) {
        this.map = map;
        // Takes only the position from options; Google Maps applies them all, icon included.
        this.position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        map.remove(this);
    }
}
