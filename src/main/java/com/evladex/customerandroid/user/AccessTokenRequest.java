/*
 * Login body that sends an access token together with the app's configured company id, serialized
 * by Gson under snake_case keys.
 */
package com.evladex.customerandroid.user;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;
import com.google.gson.annotations.SerializedName;

public class AccessTokenRequest {


  @SerializedName("saas_company_id")
  private int saasCompanyId;

  @SerializedName("access_token")
  private String accessToken;

  public AccessTokenRequest(String accessToken) {
        this.accessToken = accessToken;
        // Reads the integer resource through the application singleton, so the application must
        // already exist when this constructor runs.
        saasCompanyId = EvlaDexApplication.getInstance().getResources().getInteger(R.integer.saas_company_id);
  }
}
