package io.fabric.sdk.android;

/** Stand-in for Fabric's Kit: a service Fabric starts. */
public abstract class Kit {
}
