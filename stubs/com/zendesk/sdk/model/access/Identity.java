package com.zendesk.sdk.model.access;

/** Stand-in for Zendesk's Identity: who asks for support. */
public interface Identity {
}
