package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for io.realm.RealmQuery: conditions on the stored objects of one table, joined by AND
 * unless or() separates them, with groups, evaluated on findAll/findFirst.
 */
public class RealmQuery<E> {

    private interface Condition {
        boolean matches(Object row);
    }

    /** A group: OR of terms, each term an AND of conditions. */
    private static final class Group implements Condition {
        final List<List<Condition>> terms = new ArrayList<>();

        Group() {
            terms.add(new ArrayList<Condition>());
        }

        @Override
        public boolean matches(Object row) {
            for (List<Condition> term : terms) {
                boolean all = true;
                for (Condition condition : term) {
                    all &= condition.matches(row);
                }
                if (all) {
                    return true;
                }
            }
            return false;
        }
    }

    private final BaseRealm realm;
    private final String table;
    private final List<Group> groups = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(BaseRealm realm, String table) {
        this.realm = realm;
        this.table = table;
        groups.add(new Group());
    }

    private RealmQuery<E> add(Condition condition) {
        List<List<Condition>> terms = groups.get(groups.size() - 1).terms;
        terms.get(terms.size() - 1).add(condition);
        return this;
    }

    static Object value(Object row, String field) {
        if (row instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) row).get(field);
        }
        for (java.lang.reflect.Field f : BaseRealm.fields(row.getClass())) {
            if (f.getName().equals(field)) {
                return BaseRealm.get(row, f);
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + field + "' not found in class '" + row.getClass().getSimpleName() + "'.");
    }

    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && b != null && a.getClass() == b.getClass()) {
            @SuppressWarnings("unchecked")
            Comparable<Object> comparable = (Comparable<Object>) a;
            return comparable.compareTo(b);
        }
        return a == null ? (b == null ? 0 : -1) : 1;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    private RealmQuery<E> equalTo(final String field, final Object value) {
        // An unknown field name throws only once a row is checked, and never on an empty table;
        // Realm throws as soon as the condition is added.
        return add(row -> same(value(row, field), value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return equalTo(field, (Object) value);
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return equalTo(field, (Object) value);
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, (Object) value);
    }

    public RealmQuery<E> greaterThan(final String field, final long value) {
        return add(row -> value(row, field) != null && compare(value(row, field), value) > 0);
    }

    public RealmQuery<E> lessThan(final String field, final long value) {
        return add(row -> value(row, field) != null && compare(value(row, field), value) < 0);
    }

    public RealmQuery<E> in(final String field, final String[] values) {
        final List<String> list = Arrays.asList(values);
        return add(row -> list.contains(value(row, field)));
    }

    public RealmQuery<E> beginGroup() {
        groups.add(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Mismatched endGroup()");
        }
        return add(groups.remove(groups.size() - 1));
    }

    public RealmQuery<E> or() {
        groups.get(groups.size() - 1).terms.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> sort(String field, Sort order) {
        sortField = field;
        sortOrder = order;
        return this;
    }

    @SuppressWarnings("unchecked")
    List<E> run() {
        List<E> result = new ArrayList<>();
        synchronized (BaseRealm.STORES) {
            for (Object row : realm.store.table(table)) {
                if (groups.get(0).matches(row)) {
                    result.add((E) row);
                }
            }
        }
        if (sortField != null) {
            Comparator<E> comparator = (a, b) -> compare(value(a, sortField), value(b, sortField));
            Collections.sort(result, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        }
        return result;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> result = run();
        return result.isEmpty() ? null : result.get(0);
    }
}
