package io.realm;

/** Realm's generated proxy class of AutocompleteSettings. */
public class com_evladex_customerandroid_config_AutocompleteSettingsRealmProxy extends LinkedObjectProxy {
}
