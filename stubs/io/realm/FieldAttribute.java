package io.realm;

/** Stand-in for io.realm.FieldAttribute. */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
