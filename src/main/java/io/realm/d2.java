package io.realm;

/** Realm's generated proxy class of MapBounds. */
public class d2 extends LinkedObjectProxy {
}
