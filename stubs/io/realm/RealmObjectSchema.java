package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for io.realm.RealmObjectSchema: the fields of one class of a store.
 */
public class RealmObjectSchema {

    private final String className;
    private final Map<String, Object> fields = new HashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    private RealmObjectSchema add(String name, Object type) {
        if (fields.containsKey(name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        }
        fields.put(name, type);
        return this;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        // The attributes are ignored, so no field becomes indexed, required or a primary key,
        // unlike Realm.
        return add(name, type);
    }

    public RealmObjectSchema setNullable(String name, boolean isNullable) {
        if (!fields.containsKey(name)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + name);
        }
        // Only checks that the field exists and changes nothing, while Realm changes the field's
        // nullability.
        return this;
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema objectSchema) {
        return add(name, objectSchema);
    }

    public RealmObjectSchema addRealmObjectField(String name, RealmObjectSchema objectSchema) {
        return add(name, objectSchema);
    }
}
