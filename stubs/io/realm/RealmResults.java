package io.realm;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for io.realm.RealmResults: the objects a query finds, live as Realm's are (each read
 * finds them again, so they follow every write); an iterator walks a snapshot.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final RealmQuery<E> query;

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.run().get(index);
    }

    @Override
    public int size() {
        return query.run().size();
    }

    @Override
    public Iterator<E> iterator() {
        return query.run().iterator();
    }

    /** Deletes the found objects from the realm; false when there were none. */
    public boolean deleteAllFromRealm() {
        // No write-transaction check here, unlike Realm, which throws IllegalStateException when
        // objects are deleted outside a transaction.
        List<E> rows = query.run();
        BaseRealm.removeAll(realm.store, rows);
        return !rows.isEmpty();
    }

    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        BaseRealm.addListener(realm.store, () -> listener.onChange(RealmResults.this));
    }
}
