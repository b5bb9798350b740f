package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for io.realm.RealmSchema: the classes of a store, with their fields.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    /**
     * No check for an immutable schema or a bad name here, unlike Realm, where create on a typed
     * Realm's schema throws UnsupportedOperationException.
     */
    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    /** The column info of a generated proxy class: the stand-in stores models, not proxies. */
    public ColumnInfo a(Class<? extends RealmModel> clazz) {
        return null;
    }
}
