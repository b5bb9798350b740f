package com.facebook;

import android.os.Bundle;

/** Stand-in for Facebook's AccessToken: the token, and the profile the log-in gave. */
public final class AccessToken {

    private final String token;
    final Bundle profile;

    public AccessToken(String token, Bundle profile) {
        this.token = token;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }
}
