package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for io.realm.internal.Row: one in-memory row of a Table, its values keyed by column.
 */
public class Row {

    private final Table table;
    private final long key;
    final Map<Long, Object> values = new HashMap<>();

    Row(Table table, long key) {
        this.table = table;
        this.key = key;
    }

    public Table a() {
        return table;
    }

    /** The object key, which links to this row store. */
    public long d() {
        return key;
    }

    public String n(long column) {
        return (String) values.get(column);
    }

    public boolean a(long column) {
        return Boolean.TRUE.equals(values.get(column));
    }

    public long b(long column) {
        Object value = values.get(column);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public void a(long column, String value) {
        values.put(column, value);
    }

    public void a(long column, boolean value) {
        values.put(column, value);
    }

    public void b(long column, long value) {
        values.put(column, value);
    }

    /** Sets a column to null. */
    public void i(long column) {
        values.put(column, null);
    }

    public boolean h(long column) {
        return values.get(column) == null;
    }

    public long l(long column) {
        return (Long) values.get(column);
    }

    public void a(long column, long linkedKey) {
        values.put(column, linkedKey);
    }

    public void g(long column) {
        values.put(column, null);
    }

    /**
     * Makes the list on the first request and returns that same object afterwards, where Realm
     * builds a new OsList over the row's column on each call.
     */
    public OsList a(long column, RealmFieldType type) {
        Object list = values.get(column);
        if (!(list instanceof OsList)) {
            list = new OsList();
            values.put(column, list);
        }
        return (OsList) list;
    }
}
