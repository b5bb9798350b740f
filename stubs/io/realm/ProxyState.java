package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

import java.util.List;

/**
 * Stand-in for io.realm.ProxyState: what a generated proxy knows of its realm and row.
 */
public final class ProxyState<E extends RealmModel> {

    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    public BaseRealm c() {
        return realm;
    }

    public void b(Row row) {
        this.row = row;
    }

    public Row d() {
        return row;
    }

    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public boolean a() {
        return acceptDefaultValue;
    }

    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public List<String> b() {
        return excludeFields;
    }

    public boolean e() {
        return underConstruction;
    }

    public void f() {
        underConstruction = false;
    }

    /** Checks that a linked object is a proxy of this realm. */
    public void a(RealmModel value) {
        // Realm first rejects an unmanaged or invalid object as not a valid managed object, but
        // this stub gives such objects the different-Realm error.
        if (!(value instanceof RealmObjectProxy) || ((RealmObjectProxy) value).realmGet$proxyState().c() != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }
}
