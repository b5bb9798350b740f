package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Google Maps' CameraUpdate: a change of the camera. */
public abstract class CameraUpdate {
    abstract CameraPosition apply(CameraPosition camera);
}
