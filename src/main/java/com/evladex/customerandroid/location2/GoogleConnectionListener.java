/*
 * Combines the GoogleApiClient connection callbacks and failure listener so one object can handle
 * both.
 */
package com.evladex.customerandroid.location2;

import com.google.android.gms.common.api.GoogleApiClient;

public interface GoogleConnectionListener extends GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

}
