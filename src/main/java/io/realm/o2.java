package io.realm;

import com.evladex.customerandroid.payment.PaymentCard;

/**
 * Realm's generated accessor interface of PaymentMethod.
 */
public interface o2 {
    int K();
    void q(int companyId);
    boolean M();
    void a(boolean _default);
    String i();
    void c(String name);
    String I();
    void k(String paymentType);
    String C1();
    void q0(String label);
    PaymentCard d2();
    void a(PaymentCard card);
    int v();
    void b(int pKey);
}
