package io.realm;

/** Stand-in for io.realm.RealmModel: marks a class whose objects a realm stores. */
public interface RealmModel {
}
