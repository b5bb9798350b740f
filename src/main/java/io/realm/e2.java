package io.realm;

/**
 * Realm's generated accessor interface of MapBounds.
 */
public interface e2 {
    int f();
    void a(int id);
    float a0();
    void g(float minLat);
    float h2();
    void b(float maxLat);
    float P1();
    void e(float minLong);
    float j2();
    void a(float maxLong);
}
