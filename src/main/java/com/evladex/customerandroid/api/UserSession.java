/*
 * Realm object storing the login JWT and user token, with an id that both constructors set to 1.
 * State is read and written through the realmGet$/realmSet$ methods of the proxy interface it
 * implements, and the public getters delegate to them.
 */
package com.evladex.customerandroid.api;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_api_UserSessionRealmProxyInterface;

public class UserSession extends RealmObject implements com_evladex_customerandroid_api_UserSessionRealmProxyInterface {

    /**
     * Every instance built by either constructor gets id 1, so all sessions built here share one
     * id value.
     */
    public UserSession() {
        realmSet$id(1);
    }

    public UserSession(String jwt, String userToken) {
        realmSet$id(1);
        realmSet$jwt(jwt);
        realmSet$userToken(userToken);
    }

    private int id;

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    private String jwt;

    /**
     * Reads the field through realmGet$jwt() rather than directly.
     */
    public String getJwt() {
        return realmGet$jwt();
    }


    private String userToken;

    /**
     * Reads the field through realmGet$userToken() rather than directly.
     */
    public String getUserToken() {
        return realmGet$userToken();
    }


    @Override
    public String realmGet$jwt() {
        return jwt;
    }

    @Override
    public void realmSet$jwt(String jwt) {
        this.jwt = jwt;
    }

    @Override
    public String realmGet$userToken() {
        return userToken;
    }

    @Override
    public void realmSet$userToken(String userToken) {
        this.userToken = userToken;
    }
}
