package io.realm;

/** Stand-in for io.realm.RealmChangeListener. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
