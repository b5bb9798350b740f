package io.realm.internal;

/**
 * Stand-in for io.realm.internal.ColumnInfo: the column keys of a generated proxy's table.
 */
public abstract class ColumnInfo {

    /**
     * columnCount is ignored and no column details are kept, unlike Realm's.
     */
    protected ColumnInfo(int columnCount) {
    }

    /** The key of a field's column in the object schema. */
    protected final long a(String javaName, String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return objectSchemaInfo.columnKey(columnName);
    }

    /** Copies the keys of src into dst. */
    protected abstract void a(ColumnInfo src, ColumnInfo dst);
}
