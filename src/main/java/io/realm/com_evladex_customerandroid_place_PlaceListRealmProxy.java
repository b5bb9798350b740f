package io.realm;

/** Realm's generated proxy class of PlaceList. */
public class com_evladex_customerandroid_place_PlaceListRealmProxy extends LinkedObjectProxy {
}
