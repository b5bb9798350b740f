/*
 * Dagger Factory that hands out GoogleApiClient instances from LocationClientModule. Each get()
 * call builds and connects a fresh client through createClient and throws a NullPointerException
 * if that returns null, while provideClient calls the module directly without that check.
 */
package com.evladex.customerandroid.location2;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleApiClientFactory implements Factory<GoogleApiClient> {

    private final LocationClientModule module;

    public GoogleApiClientFactory(LocationClientModule module) {
        this.module = module;
    }

    public static Factory<GoogleApiClient> create(LocationClientModule module) {
        return new GoogleApiClientFactory(module);
    }

    public static GoogleApiClient provideClient(LocationClientModule module) {
        return module.createClient();
    }

    @Override
    public GoogleApiClient get() {
        return Preconditions.checkNotNull(module.createClient(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
