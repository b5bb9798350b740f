package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Row;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's BaseRealm (Realm's Android library needs native code that runs nowhere
 * here): an in-memory object store, one per configuration name, holding its objects in tables
 * named after their classes. Objects written to a realm are copies; reading returns the stored
 * ("managed") objects, so changes made to them inside a transaction are kept.
 */
public abstract class BaseRealm implements Closeable {

    /** One store per configuration name. */
    static final Map<String, Store> STORES = new HashMap<>();
    /** Which store each managed object lives in. */
    static final Map<Object, Store> MANAGED = new IdentityHashMap<>();
    /** Objects deleted from their realm. */
    static final Map<Object, Boolean> DELETED = new IdentityHashMap<>();

    /** The context a generated proxy reads while it is being built. */
    public static final ThreadLocal<RealmObjectContext> h = new ThreadLocal<RealmObjectContext>() {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    };

    /** The thread this instance was opened on. */
    final long a = Thread.currentThread().getId();
    final RealmConfiguration configuration;
    final Store store;

    BaseRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Store existing = STORES.get(configuration.getRealmFileName());
            if (existing == null) {
                existing = new Store(configuration.getSchemaVersion());
                STORES.put(configuration.getRealmFileName(), existing);
            }
            store = existing;
        }
    }

    static final class Store {
        final Map<String, List<Object>> tables = new HashMap<>();
        /** The row tables of the generated proxies. */
        final Map<String, io.realm.internal.Table> rowTables = new HashMap<>();
        final RealmSchema schema = new RealmSchema();
        final List<Runnable> listeners = new ArrayList<>();
        long version;
        Thread writer;

        Store(long version) {
            this.version = version;
        }

        List<Object> table(String name) {
            List<Object> table = tables.get(name);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(name, table);
            }
            return table;
        }
    }

    /** The path of this realm: its configuration name. */
    public String r() {
        return configuration.getRealmFileName();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    /** Checks that this realm is usable from the calling thread. */
    public void b() {
        if (Thread.currentThread().getId() != a) {
            throw new IllegalStateException("Realm access from incorrect thread.");
        }
    }

    /** The column infos of the generated proxies. */
    public RealmSchema s() {
        return store.schema;
    }

    /** The managed object of class clazz whose row key is rowKey. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E a(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        synchronized (STORES) {
            return (E) store.table(clazz.getSimpleName()).get((int) rowKey);
        }
    }

    public boolean isInTransaction() {
        return isInTransaction(store);
    }

    static boolean isInTransaction(Store store) {
        return store.writer == Thread.currentThread();
    }

    public void beginTransaction() {
        synchronized (STORES) {
            if (isInTransaction()) {
                throw new IllegalStateException("The Realm is already in a write transaction in " + r());
            }
            // A transaction that another thread has open is simply taken over here, whereas Realm
            // blocks until that transaction ends.
            store.writer = Thread.currentThread();
        }
    }

    /** Ends the write transaction and tells the change listeners, on their looper as Realm does. */
    public void commitTransaction() {
        List<Runnable> listeners;
        synchronized (STORES) {
            checkInTransaction();
            store.writer = null;
            listeners = new ArrayList<>(store.listeners);
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    void checkInTransaction() {
        checkInTransaction(store);
    }

    static void checkInTransaction(Store store) {
        if (!isInTransaction(store)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Removes every object of every class. */
    public void deleteAll() {
        synchronized (STORES) {
            checkInTransaction();
            for (List<Object> table : store.tables.values()) {
                removeAll(store, table);
            }
        }
    }

    /**
     * Does nothing, and isClosed always answers false, so the instance stays usable; Realm closes
     * the instance and makes later use of it throw.
     */
    public void close() {
    }

    public boolean isClosed() {
        return false;
    }

    /** Registers a listener called after each commit, on the caller's looper when it has one. */
    static Runnable addListener(Store store, final Runnable onChange) {
        final Looper looper = Looper.myLooper();
        Runnable listener = new Runnable() {
            @Override
            public void run() {
                // A listener added on a thread without a looper is run directly on the committing
                // thread; Realm refuses to add a listener on such a thread.
                if (looper == null || looper == Looper.myLooper()) {
                    onChange.run();
                } else {
                    new Handler(looper).post(onChange);
                }
            }
        };
        synchronized (STORES) {
            store.listeners.add(listener);
        }
        return listener;
    }

    /**
     * Stores a copy of object, and of every object it links to, and returns the stored copy. With
     * update, an object whose primary key is already stored replaces that object's values.
     */
    @SuppressWarnings("unchecked")
    <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null || !(object instanceof RealmModel)) {
            return object;
        }
        if (MANAGED.get(object) == store) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        List<Object> table = store.table(object.getClass().getSimpleName());
        Field key = primaryKey(object.getClass());
        Object target = null;
        if (key != null) {
            Object value = get(object, key);
            for (Object row : table) {
                if (value != null && value.equals(get(row, key))) {
                    if (!update) {
                        // Realm throws its own RealmPrimaryKeyConstraintException here, not an
                        // IllegalArgumentException.
                        throw new IllegalArgumentException("Primary key value already exists: " + value);
                    }
                    target = row;
                }
            }
        }
        boolean added = target == null;
        if (added) {
            target = newInstance(object.getClass());
        }
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(object, field);
            // as in Realm, a managed object's list is never null
            if (value instanceof RealmList || field.getType() == RealmList.class) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : value == null ? new RealmList<>() : (RealmList<Object>) value) {
                    list.add(copyIn(item, update, done));
                }
                value = list;
            } else {
                value = copyIn(value, update, done);
            }
            set(target, field, value);
        }
        if (added) {
            table.add(target);
            MANAGED.put(target, store);
        }
        return (E) target;
    }

    /** An unmanaged copy of a stored object and of what it links to. */
    @SuppressWarnings("unchecked")
    static <E> E copyOut(E object, Map<Object, Object> done) {
        if (object == null || !(object instanceof RealmModel)) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Object target = newInstance(object.getClass());
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(object, field);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<Object>) value) {
                    list.add(copyOut(item, done));
                }
                value = list;
            } else {
                value = copyOut(value, done);
            }
            set(target, field, value);
        }
        return (E) target;
    }

    static void remove(Store store, Object object) {
        synchronized (STORES) {
            checkInTransaction(store);
            store.table(tableName(object)).remove(object);
            MANAGED.remove(object);
            DELETED.put(object, Boolean.TRUE);
        }
    }

    static void removeAll(Store store, Collection<?> objects) {
        for (Object object : new ArrayList<>(objects)) {
            remove(store, object);
        }
    }

    static String tableName(Object object) {
        return object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).className
                : object.getClass().getSimpleName();
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    /** The persisted fields of a model class: neither static, transient nor @Ignore'd. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(io.realm.annotations.Ignore.class)
                        || field.isAnnotationPresent(io.realm.annotations.LinkingObjects.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Realm model needs a no-argument constructor: " + clazz, e);
        }
    }

    /** What a generated proxy reads while it is being built. */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void a(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public void a() {
            a(null, null, null, false, null);
        }

        public boolean b() {
            return acceptDefaultValue;
        }

        public ColumnInfo c() {
            return columnInfo;
        }

        public List<String> d() {
            return excludeFields;
        }

        public BaseRealm e() {
            return realm;
        }

        public Row f() {
            return row;
        }
    }
}
