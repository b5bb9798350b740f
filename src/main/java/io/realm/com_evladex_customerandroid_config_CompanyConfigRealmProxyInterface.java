/*
 * Declares the getter and setter pair for every stored field of CompanyConfig, following Realm's
 * realmGet$/realmSet$ naming. Realm's generated proxy overrides these methods, so on a managed
 * object a read or write goes to the stored row instead of to a plain Java field. The fields mix
 * primitives, strings, a string list and single links to other Realm model objects.
 */
package io.realm;

import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.auth.ExternalAuthConfig;
import com.evladex.customerandroid.config.consent.ConsentSettings;
import com.evladex.customerandroid.config.contact.CompanyContact;
import com.evladex.customerandroid.geo.MapBounds;
import com.evladex.customerandroid.place.PlaceList;

/**
 * Realm's generated accessor interface of CompanyConfig (table "SaasCompanyInfo").
 */
public interface com_evladex_customerandroid_config_CompanyConfigRealmProxyInterface {
    /**
     * Linked fields such as autocomplete, bounds, addresses, dataProtection, saasCompanyContact
     * and externalAuthentication hold whole Realm objects, not ids, and a setter replaces the
     * link.
     */
    AutocompleteSettings realmGet$autocomplete();
    void realmSet$autocomplete(AutocompleteSettings autocomplete);
    /**
     * The id is a primitive int, so it can never be null; on an unmanaged object that was never
     * set it holds 0.
     */
    int realmGet$id();
    void realmSet$id(int id);
    String realmGet$name();
    void realmSet$name(String name);
    String realmGet$locale();
    void realmSet$locale(String locale);
    MapBounds realmGet$bounds();
    void realmSet$bounds(MapBounds bounds);
    PlaceList realmGet$addresses();
    void realmSet$addresses(PlaceList addresses);
    boolean realmGet$sponsoring();
    void realmSet$sponsoring(boolean sponsoring);
    ConsentSettings realmGet$dataProtection();
    void realmSet$dataProtection(ConsentSettings dataProtection);
    CompanyContact realmGet$saasCompanyContact();
    void realmSet$saasCompanyContact(CompanyContact saasCompanyContact);
    /**
     * Both discount values are typed as String, not as a number, so any parsing or formatting is
     * left to the caller.
     */
    String realmGet$discountForSponsor();
    void realmSet$discountForSponsor(String discountForSponsor);
    String realmGet$discountForReferral();
    void realmSet$discountForReferral(String discountForReferral);
    String realmGet$meetingPointsUrl();
    void realmSet$meetingPointsUrl(String meetingPointsUrl);
    String realmGet$homeUrl();
    void realmSet$homeUrl(String homeUrl);
    /**
     * The invalid address types are a list of plain strings kept in one list field, not linked
     * model objects.
     */
    RealmList<String> realmGet$invalidAddressTypes();
    void realmSet$invalidAddressTypes(RealmList<String> invalidAddressTypes);
    int realmGet$delayBeforeOrderForDriverInfos();
    void realmSet$delayBeforeOrderForDriverInfos(int delayBeforeOrderForDriverInfos);
    String realmGet$userTermsUrl();
    void realmSet$userTermsUrl(String userTermsUrl);
    String realmGet$metaDescriptionRegistration();
    void realmSet$metaDescriptionRegistration(String metaDescriptionRegistration);
    String realmGet$previewImgRegistration();
    void realmSet$previewImgRegistration(String previewImgRegistration);
    String realmGet$commercialName();
    void realmSet$commercialName(String commercialName);
    ExternalAuthConfig realmGet$externalAuthentication();
    void realmSet$externalAuthentication(ExternalAuthConfig externalAuthentication);
}
