package com.evladex.customerandroid.api;

import io.realm.RealmObject;
import io.realm.o0;

/**
 * Both constructors set id to 1, so every instance carries the same id.
 */
public class UserSession extends RealmObject implements o0 {

    public UserSession() {
        a(1);
    }

    /**
     * The token values are stored as given; null is not checked.
     */
    public UserSession(String jwt, String userToken) {
        a(1);
        e(jwt);
        O(userToken);
    }

    private int id;

    @Override
    public int f() {
        return id;
    }

    @Override
    public void a(int id) {
        this.id = id;
    }

    private String jwt;

    /**
     * Reads the field through k() rather than directly.
     */
    public String getJwt() {
        return k();
    }


    private String userToken;

    /**
     * Reads the field through E0() rather than directly.
     */
    public String getUserToken() {
        return E0();
    }


    @Override
    public String k() {
        return jwt;
    }

    @Override
    public void e(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public String E0() {
        return userToken;
    }

    @Override
    public void O(String userToken) {
        this.userToken = userToken;
    }
}
