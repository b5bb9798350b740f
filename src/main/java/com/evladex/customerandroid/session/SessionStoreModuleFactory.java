/*
 * Dagger factory that yields the SessionStore held by a SessionStoreModule, asking the module anew
 * on every get() call.
 */
package com.evladex.customerandroid.session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStoreModuleFactory implements Factory<SessionStore> {
  private final SessionStoreModule module;

  public SessionStoreModuleFactory(SessionStoreModule module) {
    this.module = module;
  }

  @Override
  public SessionStore get() {
    SessionStore sessionStore = module.provideSessionStore();
    // Rejects a null store with a NullPointerException carrying this message instead of injecting
    // null.
    Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable @Provides method");
    return sessionStore;
  }

  public static Factory<SessionStore> create(SessionStoreModule module) {
    return new SessionStoreModuleFactory(module);
  }
}
