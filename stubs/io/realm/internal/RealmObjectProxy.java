package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Stand-in for io.realm.internal.RealmObjectProxy: what generated proxies implement.
 */
public interface RealmObjectProxy extends RealmModel {

    /** Binds the proxy to the context its realm set up. */
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    final class CacheData<E extends RealmModel> {
        /** The depth at which the copy was filled. */
        public int a;
        public final E b;

        public CacheData(int minDepth, E object) {
            a = minDepth;
            b = object;
        }
    }
}
