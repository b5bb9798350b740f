/*
 * Login body with email, password, optional phone number and the app's company id; Gson writes
 * email and password under their field names and the other two under the annotated snake_case
 * keys.
 */
package com.evladex.customerandroid.user;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Request that holds the user's login credentials
 */
public class CredentialsRequest {

    @SerializedName("saas_company_id")
    private int saasCompanyId;

    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * No annotation, so the JSON keys are simply "email" and "password".
     */
    private String email, password;

    /**
     * Email/password login; phoneNumber stays null here.
     */
    public CredentialsRequest(@NotNull String email, @NotNull String password) {
        this.email = email;
        this.password = password;
        // Needs the application singleton to be created already, as the resource is read through
        // it.
        saasCompanyId = EvlaDexApplication.getInstance().getResources().getInteger(R.integer.saas_company_id);
    }

    /**
     * Phone login variant where email and password may be null but a phone number must be given.
     */
    public CredentialsRequest(@Nullable String email, @Nullable String password, @NotNull String phoneNumber) {
        this.email = email;
        this.password = password;
        this.phoneNumber = phoneNumber;
        saasCompanyId = EvlaDexApplication.getInstance().getResources().getInteger(R.integer.saas_company_id);
    }

}
