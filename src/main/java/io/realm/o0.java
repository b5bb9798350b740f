package io.realm;

/**
 * Realm's generated accessor interface of UserSession.
 */
public interface o0 {
    int f();
    void a(int id);
    String k();
    void e(String jwt);
    String E0();
    void O(String userToken);
}
