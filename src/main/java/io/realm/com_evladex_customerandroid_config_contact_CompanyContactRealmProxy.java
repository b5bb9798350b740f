package io.realm;

/** Realm's generated proxy class of CompanyContact. */
public class com_evladex_customerandroid_config_contact_CompanyContactRealmProxy extends LinkedObjectProxy {
}
