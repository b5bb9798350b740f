package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * Stand-in for Play services' InstanceID (a push registration service): one token per sender and
 * scope, made at random the first time.
 */
public final class InstanceID {

    private static final InstanceID INSTANCE = new InstanceID();
    private final java.util.Map<String, String> tokens = new java.util.HashMap<>();

    public static InstanceID getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle options) {
        String key = authorizedEntity + "/" + scope;
        if (!tokens.containsKey(key)) {
            // Random and kept only in memory, unlike InstanceID's server-issued, persisted token.
            tokens.put(key, UUID.randomUUID().toString());
        }
        return tokens.get(key);
    }
}
