package io.realm;

/**
 * Stand-in for io.realm.DynamicRealm: the store of a configuration read by class names. Opening a
 * store written with an older schema version runs the configuration's migration first.
 */
public class DynamicRealm extends BaseRealm {

    private DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        DynamicRealm realm = new DynamicRealm(configuration);
        long version = realm.store.version;
        if (version < configuration.getSchemaVersion()) {
            if (configuration.getMigration() != null) {
                realm.beginTransaction();
                configuration.getMigration().migrate(realm, version, configuration.getSchemaVersion());
                realm.commitTransaction();
            }
            realm.store.version = configuration.getSchemaVersion();
        }
        return realm;
    }

    public RealmSchema getSchema() {
        return store.schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        if (!store.schema.contains(className)) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(this, className);
    }

    /** Adds an object of a class, creating the class when the schema lacks it. */
    public DynamicRealmObject createObject(String className) {
        synchronized (STORES) {
            checkInTransaction();
            // Adds the class when the schema lacks it; Realm's createObject throws for a class
            // that is not in the schema.
            if (!store.schema.contains(className)) {
                store.schema.create(className);
            }
            DynamicRealmObject object = new DynamicRealmObject(className);
            store.table(className).add(object);
            MANAGED.put(object, store);
            return object;
        }
    }
}
