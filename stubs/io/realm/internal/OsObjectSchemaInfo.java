package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.internal.OsObjectSchemaInfo: a class's columns, in order; a column's key is
 * its position.
 */
public class OsObjectSchemaInfo {

    final String className;
    private final List<String> columns;

    private OsObjectSchemaInfo(String className, List<String> columns) {
        this.className = className;
        this.columns = columns;
    }

    long columnKey(String columnName) {
        return columns.indexOf(columnName);
    }

    /** The number of columns, one past the last key. */
    public long a() {
        return columns.size();
    }

    public static class Builder {
        private final String className;
        private final List<String> columns = new ArrayList<>();

        /**
         * Both counts are ignored; the column list just grows with each added property.
         */
        public Builder(String className, int persistedPropertyCount, int computedPropertyCount) {
            this.className = className;
        }

        /**
         * Only the name is kept: type and the primary-key, index and required flags are dropped,
         * unlike Realm, which records them in the schema.
         */
        public Builder a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            columns.add(name);
            return this;
        }

        public Builder a(String name, RealmFieldType type, String linkedClassName) {
            columns.add(name);
            return this;
        }

        public Builder a(String name, RealmFieldType type, boolean isRequired) {
            columns.add(name);
            return this;
        }

        public OsObjectSchemaInfo a() {
            return new OsObjectSchemaInfo(className, columns);
        }
    }
}
