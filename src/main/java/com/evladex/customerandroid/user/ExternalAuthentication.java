/*
 * Wraps one third-party sign-in credential for SignUpRequest, nested under a "facebook" or
 * "google" key. Each constructor sets one provider and leaves the other field null.
 */
package com.evladex.customerandroid.user;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for Facebook/Google authentication data
 */
public class ExternalAuthentication {

    @SerializedName("facebook")
    private FacebookAuth signUpReqFacebook;

    @SerializedName("google")
    private GoogleAuth signUpReqGoogle;

    /**
     * Facebook sign-up; the google field stays null.
     */
    public ExternalAuthentication(FacebookAuth signUpReqFacebook) {
        this.signUpReqFacebook = signUpReqFacebook;
    }

    public ExternalAuthentication(GoogleAuth signUpReqGoogle) {
        this.signUpReqGoogle = signUpReqGoogle;
    }
}
