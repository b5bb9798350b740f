package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for io.realm.RealmList: the list type of the stored models' list fields.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** The list of a generated proxy, over the row's list of values. */
    @SuppressWarnings("unchecked")
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        // The list copies the values the row holds at this point, so it does not follow later
        // changes the way Realm's managed list does.
        super((java.util.List<E>) osList.values());
    }
}
