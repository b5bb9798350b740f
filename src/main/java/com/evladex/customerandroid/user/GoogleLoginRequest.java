/*
 * Login body for Google sign-in holding the ID token, a client type and the app's company id under
 * the annotated JSON keys.
 */
package com.evladex.customerandroid.user;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;
import com.google.gson.annotations.SerializedName;

public class GoogleLoginRequest {

    @SerializedName("saas_company_id")
    private int saasCompanyId;

    @SerializedName("client_type")
    private String clientType;

    @SerializedName("id_token")
    private String idToken;

    public GoogleLoginRequest(String idToken) {
        this.idToken = idToken;
        // Fixed to "android" for every request built here; the caller cannot choose another client
        // type.
        this.clientType = "android";
        // Reads the resource through the application singleton, which must already be created.
        this.saasCompanyId = EvlaDexApplication.getInstance().getResources().getInteger(R.integer.saas_company_id);
    }
}
