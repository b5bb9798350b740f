package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for io.realm.internal.objectstore.OsObjectBuilder: collects a row's values, then adds
 * the row to its table or writes them over the stored row with the same key column value.
 */
public class OsObjectBuilder {

    private final Table table;
    private final Map<Long, Object> values = new HashMap<>();

    /**
     * maxColumnKey and flags are ignored; Realm uses flags such as CHECK_SAME_VALUES_BEFORE_SET to
     * skip values that have not changed.
     */
    public OsObjectBuilder(Table table, long maxColumnKey, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void a(long column, Integer value) {
        values.put(column, value == null ? null : Long.valueOf(value));
    }

    public void a(long column, String value) {
        values.put(column, value);
    }

    public void a(long column, Boolean value) {
        values.put(column, value);
    }

    public void b(long column, RealmList<String> list) {
        OsList osList = new OsList();
        if (list != null) {
            osList.values().addAll(list);
        }
        values.put(column, osList);
    }

    public void g(long column) {
        values.put(column, null);
    }

    public void a(long column, RealmModel linked) {
        // A null link throws NullPointerException here, where Realm's builder stores null.
        values.put(column, ((RealmObjectProxy) linked).realmGet$proxyState().d().d());
    }

    /** createNewObject */
    public Row a() {
        return table.add(values);
    }

    /** updateExistingObject */
    public void b() {
        table.update(values);
    }
}
