package io.realm;

/** Realm's generated proxy class of ConsentSettings. */
public class com_evladex_customerandroid_config_consent_ConsentSettingsRealmProxy extends LinkedObjectProxy {
}
