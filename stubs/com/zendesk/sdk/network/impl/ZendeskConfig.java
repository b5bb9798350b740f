package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;

import java.util.Locale;

/**
 * Stand-in for Zendesk's configuration (a help-desk service): it keeps the user's identity.
 */
public enum ZendeskConfig {
    INSTANCE;

    private Identity identity;

    /**
     * Does nothing; Zendesk sets up its SDK for the given help desk here.
     */
    public void init(Context context, String url, String applicationId, String oauthClientId) {
    }

    public void setDeviceLocale(Locale locale) {
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
