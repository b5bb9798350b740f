package io.realm;

/** Realm's generated proxy class of MapBounds. */
public class com_evladex_customerandroid_geo_MapBoundsRealmProxy extends LinkedObjectProxy {
}
