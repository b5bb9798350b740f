package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmResults: the objects a query found, found again after each commit
 * of the realm.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final RealmQuery<E> query;
    private List<E> rows;

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        this.rows = query.run();
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes the found objects from the realm; false when there were none. */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        BaseRealm.removeAll(realm.store, rows);
        rows = new ArrayList<>();
        return any;
    }

    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        BaseRealm.addListener(realm.store, () -> {
            rows = query.run();
            listener.onChange(RealmResults.this);
        });
    }
}
