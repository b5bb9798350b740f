/*
 * Declares the Realm accessors for PaymentMethod, including a single link to a PaymentCard and a
 * separate int named pKey next to companyId.
 */
package io.realm;

import com.evladex.customerandroid.payment.PaymentCard;

/**
 * Realm's generated accessor interface of PaymentMethod.
 */
public interface com_evladex_customerandroid_payment_PaymentMethodRealmProxyInterface {
    int realmGet$companyId();
    void realmSet$companyId(int companyId);
    boolean realmGet$isDefault();
    /**
     * The parameter is named _default because default is a reserved word in Java.
     */
    void realmSet$isDefault(boolean _default);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$paymentType();
    void realmSet$paymentType(String paymentType);
    String realmGet$label();
    void realmSet$label(String label);
    /**
     * The card is a linked Realm object, and setting it replaces the link.
     */
    PaymentCard realmGet$card();
    void realmSet$card(PaymentCard card);
    int realmGet$pKey();
    void realmSet$pKey(int pKey);
}
