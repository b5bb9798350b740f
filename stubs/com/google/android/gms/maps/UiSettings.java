package com.google.android.gms.maps;

/** Stand-in for Google Maps' UiSettings. */
public class UiSettings {

    private boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        // Only stores it; no button changes.
        myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
