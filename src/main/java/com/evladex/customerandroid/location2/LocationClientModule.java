/*
 * Supplies GoogleApiClient instances to GoogleApiClientFactory, optionally wiring one listener for
 * both connection success and failure.
 */
package com.evladex.customerandroid.location2;

import com.evladex.customerandroid.EvlaDexApplication;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

/**
 * Builds and connects a GoogleApiClient with the location services API.
 */
public class LocationClientModule {

    private GoogleConnectionListener listener;

    public LocationClientModule() {
    }

    public LocationClientModule(GoogleConnectionListener listener) {
        this.listener = listener;
    }

    GoogleApiClient createClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(EvlaDexApplication.getInstance())
                .addApi(LocationServices.API);
        // The no-argument constructor leaves listener null, so such clients report no connection
        // results.
        if (listener != null) {
            builder.addOnConnectionFailedListener(listener)
                    .addConnectionCallbacks(listener);
        }
        GoogleApiClient result = builder.build();
        // connect() only starts the connection and does not wait for it; each call yields a new
        // client.
        result.connect();
        return result;
    }
}
