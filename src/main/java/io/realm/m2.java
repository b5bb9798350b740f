package io.realm;

/**
 * Realm's generated accessor interface of PaymentCard.
 */
public interface m2 {
    Integer f();
    void a(Integer id);
    String H1();
    void U(String cardPartialNumber);
    String b2();
    void J(String cardExpDate);
    String d0();
    void c0(String providerRef);
    String f0();
    void j0(String tag);
}
