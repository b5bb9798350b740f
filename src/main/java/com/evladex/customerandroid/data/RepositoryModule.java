/*
 * Builds the ApiService sources: one is a RealmDataSource around a GoogleApiClient and the other
 * is a RemoteDataSource around an ApiManager.
 */
package com.evladex.customerandroid.data;

import com.evladex.customerandroid.network.ApiManager;
import com.google.android.gms.common.api.GoogleApiClient;

public class RepositoryModule {

    ApiService provideGoogleRepository(GoogleApiClient googleApiClient) {
        return new RealmDataSource(googleApiClient);
    }

    ApiService provideRepository(ApiManager apiManager) {
        return new RemoteDataSource(apiManager);
    }
}
