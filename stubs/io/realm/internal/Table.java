package io.realm.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for io.realm.internal.Table: in-memory rows, each found by its key (its index).
 */
public class Table {

    private final String name;
    final List<Row> rows = new ArrayList<>();
    /** The column this table was last searched by: its primary key for the generated proxies. */
    long keyColumn = -1;

    public Table(String name) {
        this.name = name;
    }

    /** The table's name. */
    public String d() {
        return name;
    }

    /** Adds a row holding values. */
    public Row add(Map<Long, Object> values) {
        Row row = new Row(this, rows.size());
        row.values.putAll(values);
        rows.add(row);
        return row;
    }

    /** Writes values over the row with the same key column value. */
    public void update(Map<Long, Object> values) {
        Object key = values.get(keyColumn);
        long found = key instanceof Number ? a(keyColumn, ((Number) key).longValue()) : -1;
        if (found != -1) {
            i(found).values.putAll(values);
        }
    }

    /** findFirstLong: the key of the first row holding value, or -1. */
    public long a(long column, long value) {
        // Remembering the searched column is a side effect Realm's findFirstLong lacks; update
        // depends on it, so update writes nothing until a search has run.
        keyColumn = column;
        for (Row row : rows) {
            Object stored = row.values.get(column);
            if (stored instanceof Number && ((Number) stored).longValue() == value) {
                return row.d();
            }
        }
        return -1;
    }

    public Row i(long key) {
        return rows.get((int) key);
    }

    /**
     * isDefault is ignored in these setters, and none refuses changes to an immutable table as
     * Realm's do.
     */
    public void a(long column, long key, boolean isDefault) {
        i(key).i(column);
    }

    public void a(long column, long key, String value, boolean isDefault) {
        i(key).a(column, value);
    }

    public void a(long column, long key, boolean value, boolean isDefault) {
        i(key).a(column, value);
    }

    public void b(long column, long key, long value, boolean isDefault) {
        i(key).b(column, value);
    }

    public void a(long column, long key, long linkedKey, boolean isDefault) {
        i(key).a(column, linkedKey);
    }
}
