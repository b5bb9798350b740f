package io.realm;

/** Realm's generated proxy class of AutocompleteSettings. */
public class j1 extends LinkedObjectProxy {
}
