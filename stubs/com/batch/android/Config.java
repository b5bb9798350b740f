package com.batch.android;

/** Stand-in for Batch's Config: the API key. */
public final class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
