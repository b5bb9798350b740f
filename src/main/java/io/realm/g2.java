package io.realm;

/**
 * Realm's generated accessor interface of ItineraryStop.
 */
public interface g2 {
    double g();
    void b(double lat);
    double h();
    void a(double lng);
    String m();
    void p(String type);
    String o();
    void i(String state);
    boolean q1();
    void n(boolean isCurrent);
    String C0();
    void I(String estimatedTime);
}
