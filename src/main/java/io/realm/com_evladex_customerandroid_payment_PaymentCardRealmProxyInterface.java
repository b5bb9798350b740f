/*
 * Declares the Realm accessors for PaymentCard's id and its four string fields.
 */
package io.realm;

/**
 * Realm's generated accessor interface of PaymentCard.
 */
public interface com_evladex_customerandroid_payment_PaymentCardRealmProxyInterface {
    /**
     * The id is a boxed Integer, so unlike the int ids of the other models it can be null.
     */
    Integer realmGet$id();
    void realmSet$id(Integer id);
    String realmGet$cardPartialNumber();
    void realmSet$cardPartialNumber(String cardPartialNumber);
    String realmGet$cardExpDate();
    void realmSet$cardExpDate(String cardExpDate);
    String realmGet$providerRef();
    void realmSet$providerRef(String providerRef);
    String realmGet$tag();
    void realmSet$tag(String tag);
}
