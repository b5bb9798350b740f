package io.realm;

/** Realm's generated proxy class of ConsentSettings. */
public class b2 extends LinkedObjectProxy {
}
