package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for io.realm.DynamicRealmObject: a stored object read by field names.
 */
public class DynamicRealmObject implements RealmModel {

    final String className;
    private final Map<String, Object> values = new HashMap<>();

    DynamicRealmObject(String className) {
        this.className = className;
    }

    Object get(String field) {
        return values.get(field);
    }

    public String getString(String field) {
        if (!values.containsKey(field)) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + field);
        }
        return (String) values.get(field);
    }

    public void setString(String field, String value) {
        // Takes any field name here, while Realm throws for a field the class does not have.
        values.put(field, value);
    }
}
