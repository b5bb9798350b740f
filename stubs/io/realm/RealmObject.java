package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for io.realm.RealmObject: the base of the stored models. An object is managed once a
 * realm stores it, and stops being valid when it is deleted.
 */
public abstract class RealmObject implements RealmModel {

    /** isManaged: the object is stored in a realm and not deleted. */
    public static boolean b(RealmModel object) {
        synchronized (BaseRealm.STORES) {
            return BaseRealm.MANAGED.containsKey(object);
        }
    }

    /** isValid: unmanaged objects are always valid, managed ones until they are deleted. */
    public static boolean c(RealmModel object) {
        synchronized (BaseRealm.STORES) {
            return b(object) || !BaseRealm.DELETED.containsKey(object);
        }
    }

    public final boolean isValid() {
        return c(this);
    }

    private final transient List<Runnable> changeListeners = new ArrayList<>();

    public final void deleteFromRealm() {
        BaseRealm.Store store;
        synchronized (BaseRealm.STORES) {
            store = BaseRealm.MANAGED.get(this);
        }
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        BaseRealm.remove(store, this);
    }

    /** Calls listener after each commit of the object's realm, while the object is valid. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(final RealmChangeListener<E> listener) {
        BaseRealm.Store store;
        synchronized (BaseRealm.STORES) {
            store = BaseRealm.MANAGED.get(this);
        }
        if (store == null) {
            throw new IllegalArgumentException("Only valid managed objects can have change listeners.");
        }
        changeListeners.add(BaseRealm.addListener(store, new Runnable() {
            @Override
            public void run() {
                // Runs after every commit of the store, even when this object did not change;
                // Realm calls the listener only when the object itself changed.
                if (isValid()) {
                    listener.onChange((E) RealmObject.this);
                }
            }
        }));
    }

    /** Removes the listeners added to this object. */
    public final void removeAllChangeListeners() {
        synchronized (BaseRealm.STORES) {
            BaseRealm.Store store = BaseRealm.MANAGED.get(this);
            if (store != null) {
                store.listeners.removeAll(changeListeners);
            }
            changeListeners.clear();
        }
    }
}
