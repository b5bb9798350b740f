package io.realm;

import android.content.Context;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/**
 * Stand-in for io.realm.Realm: the typed view of an in-memory store (see BaseRealm).
 */
public class Realm extends BaseRealm {

    private static RealmConfiguration defaultConfiguration;
    private static Context application;

    Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static synchronized void init(Context context) {
        // The stores live in memory, so a new application, as in a new process, starts empty.
        if (context.getApplicationContext() != application) {
            application = context.getApplicationContext();
            synchronized (STORES) {
                STORES.clear();
                MANAGED.clear();
                DELETED.clear();
            }
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // Never runs the configuration's migration; only DynamicRealm.getInstance does here, while
        // Realm runs the migration when a typed Realm is opened on an older schema.
        return new Realm(configuration);
    }

    /** Deletes the store of this configuration; false when there was none. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            // Deletes the store even while instances of it are open; Realm refuses to delete a
            // realm that still has open instances.
            Store store = STORES.remove(configuration.getRealmFileName());
            if (store == null) {
                return false;
            }
            for (List<Object> table : store.tables.values()) {
                for (Object object : table) {
                    MANAGED.remove(object);
                }
            }
            return true;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz.getSimpleName());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (STORES) {
            checkInTransaction();
            return copyIn(object, true, new IdentityHashMap<Object, Object>());
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(copyToRealmOrUpdate(object));
        }
        return managed;
    }

    /** copyToRealm: stores a copy of object, refusing a primary key that is already stored. */
    public <E extends RealmModel> E a(E object, ImportFlag[] flags) {
        synchronized (STORES) {
            checkInTransaction();
            return copyIn(object, false, new IdentityHashMap<Object, Object>());
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        if (!RealmObject.b(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        synchronized (STORES) {
            return copyOut(object, new IdentityHashMap<Object, Object>());
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (STORES) {
            checkInTransaction();
            removeAll(store, store.table(clazz.getSimpleName()));
        }
    }

    /** The table of a model class. */
    public Table b(Class<? extends RealmModel> clazz) {
        synchronized (STORES) {
            Table table = store.rowTables.get(clazz.getSimpleName());
            if (table == null) {
                table = new Table(clazz.getSimpleName());
                store.rowTables.put(clazz.getSimpleName(), table);
            }
            return table;
        }
    }
}
