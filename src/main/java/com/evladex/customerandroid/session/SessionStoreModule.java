/*
 * Holds a SessionStore given at construction and hands out that same instance on each request.
 */
package com.evladex.customerandroid.session;

public class SessionStoreModule {

    private SessionStore sessionStore;

    public SessionStoreModule(SessionStore sessionStore) {
        this.sessionStore = sessionStore;
    }

    public SessionStore provideSessionStore() {return sessionStore;}
}
