/*
 * Holds one company's app configuration as a Realm object mapped from JSON by Gson, where
 * @SerializedName ties snake_case keys to camelCase fields. It groups plain settings such as
 * names, locale, discounts and URLs with nested Realm objects for contact details, addresses, map
 * bounds, autocomplete, consent rules and external sign-in. Plain getters return fields as stored,
 * so most can be null; only the name and bounds getters substitute defaults. Each field also has a
 * realmGet$/realmSet$ pair at the end, through the proxy interface the class implements.
 */
package com.evladex.customerandroid.config;

import com.evladex.customerandroid.config.auth.ExternalAuthConfig;
import com.evladex.customerandroid.config.contact.CompanyContact;
import com.evladex.customerandroid.config.consent.ConsentSettings;
import com.evladex.customerandroid.geo.MapBounds;
import com.evladex.customerandroid.place.PlaceList;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.com_evladex_customerandroid_config_CompanyConfigRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class CompanyConfig extends RealmObject implements com_evladex_customerandroid_config_CompanyConfigRealmProxyInterface {

    /**
     * Realm keeps id unique in this table, so storing another config with the same id does not add
     * a second row for it.
     */
    @PrimaryKey
    private int id;
    @SerializedName("commercial_name")
    private String commercialName;
    /**
     * The JSON key contact lands in saasCompanyContact, so search by the annotation value, not the
     * field name, when tracing server data.
     */
    @SerializedName("contact")
    private CompanyContact saasCompanyContact;
    @SerializedName("preview_img_url_registration")
    private String previewImgRegistration;
    @SerializedName("meta_description_registration")
    private String metaDescriptionRegistration;
    /**
     * Both discounts are kept as strings exactly as received; nothing here parses them, so any
     * formatting or arithmetic is up to callers.
     */
    @SerializedName("price_discount_for_referral")
    private String discountForReferral;
    @SerializedName("price_discount_for_sponsor")
    private String discountForSponsor;
    /**
     * Primitive int, so a payload without this key leaves it at 0, and callers cannot tell an
     * explicit zero from a missing value.
     */
    @SerializedName("delay_before_order_for_driver_infos")
    private int delayBeforeOrderForDriverInfos;
    private String name;
    /**
     * Primitive, so an absent key reads as false, unlike the nullable Boolean flags in
     * ConsentSettings.
     */
    private boolean sponsoring;
    private String locale;
    private PlaceList addresses;
    private MapBounds bounds;
    private AutocompleteSettings autocomplete;
    @SerializedName("customer_data_protection_parameters")
    private ConsentSettings dataProtection;
    @SerializedName("external_authentication")
    private ExternalAuthConfig externalAuthentication;
    /**
     * Kept as raw strings; this class only stores and returns them and leaves any matching against
     * address types to callers.
     */
    @SerializedName("invalid_address_types")
    private RealmList<String> invalidAddressTypes;
    @SerializedName("user_terms_url")
    private String userTermsUrl;
    @SerializedName("meeting_points_url")
    private String meetingPointsUrl;

    @SerializedName("home_url")
    private String homeUrl;

    /**
     * Substitutes "" for a null name so callers can display or concatenate it without a null
     * check.
     */
    public String getNameOrEmpty() {
        return name == null ? "" : name;
    }

    /**
     * When bounds is null, each call builds a new MapBounds without storing it, so two calls
     * return different objects and changes to either are lost.
     */
    public MapBounds getBoundsOrEmpty() {
        return bounds == null ? new MapBounds() : bounds;
    }

    public int getDelayBeforeOrderForDriverInfos() {
        return delayBeforeOrderForDriverInfos;
    }

    public int getId() {
        return id;
    }

    public String getCommercialName() {
        return commercialName;
    }

    public String getPreviewImgRegistration() {
        return previewImgRegistration;
    }

    public String getMetaDescriptionRegistration() {
        return metaDescriptionRegistration;
    }

    public String getDiscountForReferral() {
        return discountForReferral;
    }

    public String getDiscountForSponsor() {
        return discountForSponsor;
    }

    public boolean isSponsoring() {
        return sponsoring;
    }

    public String getLocale() {
        return locale;
    }

    public PlaceList getAddresses() {
        return addresses;
    }

    public AutocompleteSettings getAutocomplete() {
        return autocomplete;
    }

    public CompanyContact getSaasCompanyContact() {
        return saasCompanyContact;
    }

    public ConsentSettings getDataProtection() {
        return dataProtection;
    }

    /**
     * Can be null when the payload had no external_authentication section; the ExternalAuthConfig
     * getters guard only their own nested sections.
     */
    public ExternalAuthConfig getExternalAuthentication() {
        return externalAuthentication;
    }

    public RealmList<String> getInvalidAddressTypes() {
        return invalidAddressTypes;
    }

    public String getMeetingPointsUrl() {
        return meetingPointsUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    // Realm accessors, read and written by the generated proxy.
    @Override public AutocompleteSettings realmGet$autocomplete() { return autocomplete; }
    @Override public void realmSet$autocomplete(AutocompleteSettings value) { autocomplete = value; }
    /**
     * Each setter assigns its field directly with no null handling or validation, so a null
     * written here reaches the getters above unchanged.
     */
    @Override public int realmGet$id() { return id; }
    @Override public void realmSet$id(int value) { id = value; }
    @Override public String realmGet$name() { return name; }
    @Override public void realmSet$name(String value) { name = value; }
    @Override public String realmGet$locale() { return locale; }
    @Override public void realmSet$locale(String value) { locale = value; }
    @Override public MapBounds realmGet$bounds() { return bounds; }
    @Override public void realmSet$bounds(MapBounds value) { bounds = value; }
    @Override public PlaceList realmGet$addresses() { return addresses; }
    @Override public void realmSet$addresses(PlaceList value) { addresses = value; }
    @Override public boolean realmGet$sponsoring() { return sponsoring; }
    @Override public void realmSet$sponsoring(boolean value) { sponsoring = value; }
    @Override public ConsentSettings realmGet$dataProtection() { return dataProtection; }
    @Override public void realmSet$dataProtection(ConsentSettings value) { dataProtection = value; }
    @Override public CompanyContact realmGet$saasCompanyContact() { return saasCompanyContact; }
    @Override public void realmSet$saasCompanyContact(CompanyContact value) { saasCompanyContact = value; }
    @Override public String realmGet$discountForSponsor() { return discountForSponsor; }
    @Override public void realmSet$discountForSponsor(String value) { discountForSponsor = value; }
    @Override public String realmGet$discountForReferral() { return discountForReferral; }
    @Override public void realmSet$discountForReferral(String value) { discountForReferral = value; }
    @Override public String realmGet$meetingPointsUrl() { return meetingPointsUrl; }
    @Override public void realmSet$meetingPointsUrl(String value) { meetingPointsUrl = value; }
    @Override public String realmGet$homeUrl() { return homeUrl; }
    @Override public void realmSet$homeUrl(String value) { homeUrl = value; }
    @Override public RealmList<String> realmGet$invalidAddressTypes() { return invalidAddressTypes; }
    @Override public void realmSet$invalidAddressTypes(RealmList<String> value) { invalidAddressTypes = value; }
    @Override public int realmGet$delayBeforeOrderForDriverInfos() { return delayBeforeOrderForDriverInfos; }
    @Override public void realmSet$delayBeforeOrderForDriverInfos(int value) { delayBeforeOrderForDriverInfos = value; }
    @Override public String realmGet$userTermsUrl() { return userTermsUrl; }
    @Override public void realmSet$userTermsUrl(String value) { userTermsUrl = value; }
    @Override public String realmGet$metaDescriptionRegistration() { return metaDescriptionRegistration; }
    @Override public void realmSet$metaDescriptionRegistration(String value) { metaDescriptionRegistration = value; }
    @Override public String realmGet$previewImgRegistration() { return previewImgRegistration; }
    @Override public void realmSet$previewImgRegistration(String value) { previewImgRegistration = value; }
    @Override public String realmGet$commercialName() { return commercialName; }
    @Override public void realmSet$commercialName(String value) { commercialName = value; }
    @Override public ExternalAuthConfig realmGet$externalAuthentication() { return externalAuthentication; }
    @Override public void realmSet$externalAuthentication(ExternalAuthConfig value) { externalAuthentication = value; }
}
