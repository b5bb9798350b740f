package com.evladex.customerandroid.config;

import com.evladex.customerandroid.config.auth.ExternalAuthConfig;
import com.evladex.customerandroid.config.contact.CompanyContact;
import com.evladex.customerandroid.config.consent.ConsentSettings;
import com.evladex.customerandroid.geo.MapBounds;
import com.evladex.customerandroid.place.PlaceList;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm object filled from JSON by Gson. Annotated fields read the snake_case key they name. id,
 * name, sponsoring, locale, addresses, bounds and autocomplete read a key equal to the field name,
 * so renaming one of them changes the key it reads.
 */
public class CompanyConfig extends RealmObject {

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
}
