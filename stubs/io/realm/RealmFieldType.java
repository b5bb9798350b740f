package io.realm;

/** Stand-in for io.realm.RealmFieldType: the column types the generated proxies name. */
public enum RealmFieldType {
    /**
     * Only these five types; Realm's enum names many more.
     */
    INTEGER, BOOLEAN, STRING, OBJECT, STRING_LIST
}
