/*
 * Body of a sign-up call, serialized by Gson with snake_case keys from the annotations and email
 * and password under their field names. The two constructors set the same profile and consent
 * fields and differ in how the user proves identity: one takes a password and leaves
 * externalAuthentication null, the other takes an ExternalAuthentication and leaves password null.
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sign up request that holds the new user's data
 */
public class SignUpRequest {
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String email;
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * Set only by the second constructor; it carries the Facebook or Google credential.
     */
    @SerializedName("external_authentication")
    private ExternalAuthentication externalAuthentication;
    @SerializedName("referral_code")
    private String referralCode;
    /**
     * Both constructors set these three flags from their arguments without checking them.
     */
    @SerializedName("tos_agreement")
    private boolean tosAgreement;
    @SerializedName("age_confirmation")
    private boolean ageConfirmation;
    @SerializedName("communication_consent")
    private boolean communicationConsent;

    /**
     * No annotation, so the key is "password"; it stays null for external sign-ups.
     */
    private String password;

    /**
     * Password sign-up; referralCode may be null, and the three consent flags are copied as given.
     */
    public SignUpRequest(
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String email,
            @NotNull String phoneNumber,
            @NotNull String password,
            @Nullable String referralCode,
            boolean tosAgreement,
            boolean ageConfirmation,
            boolean communicationConsent) {

        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.referralCode = referralCode;
        this.tosAgreement = tosAgreement;
        this.ageConfirmation = ageConfirmation;
        this.communicationConsent = communicationConsent;
    }

    /**
     * The argument order differs from the password constructor: externalAuthentication comes
     * before phoneNumber, so a positional call cannot be copied from one constructor to the other.
     */
    public SignUpRequest(
            @NotNull String firstName,
            @NotNull String lastName,
            @NotNull String email,
            @NotNull ExternalAuthentication externalAuthentication,
            @NotNull String phoneNumber,
            @Nullable String referralCode,
                boolean tosAgreement,
                boolean ageConfirmation,
                boolean communicationConsent) {

        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.externalAuthentication = externalAuthentication;
        this.referralCode = referralCode;
        this.tosAgreement = tosAgreement;
        this.ageConfirmation = ageConfirmation;
        this.communicationConsent = communicationConsent;
    }
}
