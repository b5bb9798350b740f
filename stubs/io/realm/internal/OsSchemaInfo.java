package io.realm.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for io.realm.internal.OsSchemaInfo: the object schemas by class name.
 */
public class OsSchemaInfo {

    private final Map<String, OsObjectSchemaInfo> schemas = new HashMap<>();

    public OsSchemaInfo(Iterable<OsObjectSchemaInfo> objectSchemas) {
        for (OsObjectSchemaInfo schema : objectSchemas) {
            schemas.put(schema.className, schema);
        }
    }

    public OsObjectSchemaInfo a(String className) {
        return schemas.get(className);
    }
}
