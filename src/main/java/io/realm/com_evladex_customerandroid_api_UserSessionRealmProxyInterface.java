/*
 * Getter and setter pairs for UserSession's persisted int id and its jwt and userToken strings.
 */
package io.realm;

/**
 * Realm's generated accessor interface of UserSession.
 */
public interface com_evladex_customerandroid_api_UserSessionRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$jwt();
    void realmSet$jwt(String jwt);
    String realmGet$userToken();
    void realmSet$userToken(String userToken);
}
