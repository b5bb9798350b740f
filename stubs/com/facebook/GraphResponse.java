package com.facebook;

/** Stand-in for Facebook's GraphResponse. */
public final class GraphResponse {

    private final String body;

    GraphResponse(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "{Response: " + body + "}";
    }
}
