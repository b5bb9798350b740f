package io.realm;

/** Realm's generated proxy class of CompanyContact. */
public class n1 extends LinkedObjectProxy {
}
