package io.realm;

/** Realm's generated proxy class of ExternalAuthConfig. */
public class com_evladex_customerandroid_config_auth_ExternalAuthConfigRealmProxy extends LinkedObjectProxy {
}
