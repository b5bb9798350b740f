package io.realm.exceptions;

/** Stand-in for io.realm.exceptions.RealmException. */
public class RealmException extends RuntimeException {
    /**
     * Only a message constructor here; Realm's also takes a cause.
     */
    public RealmException(String message) {
        super(message);
    }
}
