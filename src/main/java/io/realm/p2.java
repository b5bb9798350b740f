package io.realm;

/** Realm's generated proxy class of PlaceList. */
public class p2 extends LinkedObjectProxy {
}
