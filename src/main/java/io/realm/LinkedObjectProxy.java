/*
 * Static helpers that subclasses such as the AutocompleteSettings proxy inherit: b puts a linked
 * object into the realm and a makes a detached copy, both without any work per column.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * What Realm generates for each class that CompanyConfig links to (its autocomplete settings,
 * bounds, places, consent settings, contact and external authentication): none of them has a
 * primary key, so copyOrUpdate always copies.
 */
class LinkedObjectProxy {

    static final class a_2 extends ColumnInfo {
        a_2() {
            // Zero column keys, and a(src, dst) copies nothing.
            super(0);
        }

        @Override
        protected void a(ColumnInfo src, ColumnInfo dst) {
        }
    }

    /** copyOrUpdate */
    public static <E extends RealmModel> E b(Realm realm, a_2 columnInfo, E object, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only realm and flags are used; columnInfo, update and cache are not read, so no cache
        // entry is added.
        return realm.a(object, flags.toArray(new ImportFlag[0]));
    }

    /** createDetachedCopy */
    public static <E extends RealmModel> E a(E realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each call starts from a new IdentityHashMap instead of the cache passed in.
        return BaseRealm.copyOut(realmObject, new IdentityHashMap<Object, Object>());
    }
}
