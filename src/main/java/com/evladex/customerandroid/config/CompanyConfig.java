package com.evladex.customerandroid.config;

import com.evladex.customerandroid.config.auth.ExternalAuthConfig;
import com.evladex.customerandroid.config.contact.CompanyContact;
import com.evladex.customerandroid.config.consent.ConsentSettings;
import com.evladex.customerandroid.geo.MapBounds;
import com.evladex.customerandroid.place.PlaceList;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.m1;

/**
 * Realm object filled from JSON by Gson. Annotated fields read the snake_case key they name. id,
 * name, sponsoring, locale, addresses, bounds and autocomplete read a key equal to the field name,
 * so renaming one of them changes the key it reads.
 */
public class CompanyConfig extends RealmObject implements m1 {

    @PrimaryKey
    private int id;
    @SerializedName("commercial_name")
    private String commercialName;
    @SerializedName("contact")
    private CompanyContact saasCompanyContact;
    @SerializedName("preview_img_url_registration")
    private String previewImgRegistration;
    @SerializedName("meta_description_registration")
    private String metaDescriptionRegistration;
    @SerializedName("price_discount_for_referral")
    private String discountForReferral;
    @SerializedName("price_discount_for_sponsor")
    private String discountForSponsor;
    /**
     * Primitive int, so an absent key leaves 0 rather than null.
     */
    @SerializedName("delay_before_order_for_driver_infos")
    private int delayBeforeOrderForDriverInfos;
    private String name;
    private boolean sponsoring;
    private String locale;
    private PlaceList addresses;
    private MapBounds bounds;
    private AutocompleteSettings autocomplete;
    @SerializedName("customer_data_protection_parameters")
    private ConsentSettings dataProtection;
    @SerializedName("external_authentication")
    private ExternalAuthConfig externalAuthentication;
    @SerializedName("invalid_address_types")
    private RealmList<String> invalidAddressTypes;
    @SerializedName("user_terms_url")
    private String userTermsUrl;
    @SerializedName("meeting_points_url")
    private String meetingPointsUrl;

    @SerializedName("home_url")
    private String homeUrl;

    /**
     * Never null: an unset name reads as "".
     */
    public String getNameOrEmpty() {
        return name == null ? "" : name;
    }

    /**
     * When bounds are unset, each call builds a fresh MapBounds that is not stored in this object.
     * Changes made to it are therefore lost.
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

    public ExternalAuthConfig getExternalAuthentication() {
        return externalAuthentication;
    }

    /**
     * The stored RealmList itself is returned, so callers see later changes to it.
     */
    public RealmList<String> getInvalidAddressTypes() {
        return invalidAddressTypes;
    }

    public String getMeetingPointsUrl() {
        return meetingPointsUrl;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    // Realm accessors (io.realm.m1), read and written by the generated proxy io.realm.l1.
    @Override public AutocompleteSettings r0() { return autocomplete; }
    @Override public void a(AutocompleteSettings value) { autocomplete = value; }
    @Override public int f() { return id; }
    @Override public void a(int value) { id = value; }
    @Override public String i() { return name; }
    @Override public void c(String value) { name = value; }
    @Override public String j() { return locale; }
    @Override public void g(String value) { locale = value; }
    @Override public MapBounds w1() { return bounds; }
    @Override public void a(MapBounds value) { bounds = value; }
    @Override public PlaceList Q0() { return addresses; }
    @Override public void a(PlaceList value) { addresses = value; }
    @Override public boolean M0() { return sponsoring; }
    @Override public void f(boolean value) { sponsoring = value; }
    @Override public ConsentSettings r1() { return dataProtection; }
    @Override public void a(ConsentSettings value) { dataProtection = value; }
    @Override public CompanyContact s0() { return saasCompanyContact; }
    @Override public void a(CompanyContact value) { saasCompanyContact = value; }
    @Override public String i0() { return discountForSponsor; }
    @Override public void h0(String value) { discountForSponsor = value; }
    @Override public String A1() { return discountForReferral; }
    @Override public void M(String value) { discountForReferral = value; }
    @Override public String m0() { return meetingPointsUrl; }
    @Override public void i0(String value) { meetingPointsUrl = value; }
    @Override public String p0() { return homeUrl; }
    @Override public void l0(String value) { homeUrl = value; }
    @Override public RealmList<String> a1() { return invalidAddressTypes; }
    @Override public void g(RealmList<String> value) { invalidAddressTypes = value; }
    @Override public int V1() { return delayBeforeOrderForDriverInfos; }
    @Override public void f(int value) { delayBeforeOrderForDriverInfos = value; }
    @Override public String H0() { return userTermsUrl; }
    @Override public void S(String value) { userTermsUrl = value; }
    @Override public String V0() { return metaDescriptionRegistration; }
    @Override public void W(String value) { metaDescriptionRegistration = value; }
    @Override public String f1() { return previewImgRegistration; }
    @Override public void Z(String value) { previewImgRegistration = value; }
    @Override public String F1() { return commercialName; }
    @Override public void X(String value) { commercialName = value; }
    @Override public ExternalAuthConfig Z0() { return externalAuthentication; }
    @Override public void a(ExternalAuthConfig value) { externalAuthentication = value; }
}
