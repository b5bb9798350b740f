package io.realm;

/** Realm's generated proxy class of ExternalAuthConfig. */
public class r1 extends LinkedObjectProxy {
}
