/*
 * Customer profile that Gson fills from backend JSON and Realm stores as one row per id. JSON keys
 * come from @SerializedName where present and from the field name otherwise. Nested passenger,
 * company and address data are kept as linked objects and lists, while nextRequests stays outside
 * the stored data. A second set of accessors with other names, such as getGivenName or
 * setEmailAddress, forwards to the plain getters and setters, so both sets read and write the same
 * fields.
 */
package com.evladex.customerandroid.user;

import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.ride.PaymentTokenProvider;
import com.evladex.customerandroid.vehicles.Currency;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * Customer class that hold and contains all user information.
 * It is a Realm database model class.
 */
public class Customer extends RealmObject {

    /**
     * Realm primary key: each stored Customer has a distinct id, and saving another object with
     * the same id through an update-style insert replaces that row while a plain insert fails.
     */
    @PrimaryKey
    private int id;

    private boolean active;

    private float credit;

    @SerializedName("show_priority")
    private boolean showPriority;

    @SerializedName("phone_number_valid")
    private boolean phoneNumberValid;

    @Ignore
    @SerializedName("next_requests")
    private List<Object> nextRequests;

    @SerializedName("referral_code")
    private String referralCode;

    @SerializedName("customer_company_name")
    private String customerCompanyName;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    private String jwt;

    @SerializedName("payment_platform")
    private PaymentTokenProvider paymentPlatform;

    @SerializedName("password_old")
    private String passwordOld;

    private String password;

    private Currency currency;

    private String locale;

    @SerializedName("default_passenger")
    private DefaultPassenger defaultPassenger;

    /**
     * No annotation, so Gson reads this from a "companies" key.
     */
    private RealmList<Company> companies;

    @SerializedName("favourite_addresses")
    private RealmList<PointOfInterest> favouriteAddresses;

    @SerializedName("historic_addresses")
    private RealmList<PointOfInterest> historicAddresses;

    /**
     * Alias for isPhoneNumberValid; both read the same flag.
     */
    public boolean isPhoneVerified() {
        return this.isPhoneNumberValid();
    }
    public boolean hasCompanies() {
        // False both when companies was never set (null) and when it is empty, so callers need no
        // null check of their own.
        return this.getCompanies() != null && this.getCompanies().size() > 0;
    }

    public float getCreditBalance() {
        return this.getCredit();
    }
    public Currency getCurrencyObject() {
        return this.getCurrency();
    }
    public void setPhoneVerified(boolean value) { this.setPhoneNumberValid(value); }
    public DefaultPassenger getDefaultPassengerInfo() { return this.getDefaultPassenger(); }
    public String getEmailAddress() {
        return this.getEmail();
    }
    /**
     * getFavouriteAddresses returns a raw RealmList, so this hands it back as
     * List<PointOfInterest> through an unchecked conversion; the element type is not checked here.
     */
    public List<PointOfInterest> getFavouriteAddressList() { return this.getFavouriteAddresses(); }
    public String getGivenName() { return this.getFirstName(); }
    public List<PointOfInterest> getHistoricAddressList() { return this.getHistoricAddresses(); }
    public void setEmailAddress(String value) {
        this.setEmail(value);
    }
    /**
     * Alias for getId, the primary key.
     */
    public int getIdentifier() { return this.getId(); }
    public void setGivenName(String value) { this.setFirstName(value); }
    public String getFamilyName() { return this.getLastName(); }
    public void setFamilyName(String value) { this.setLastName(value); }
    public String getLocaleCode() { return this.getLocale(); }
    /**
     * Writes the field directly; password and passwordOld have setters but no getters in this
     * class.
     */
    public void setPassword(String value) { this.password = value; }
    public PaymentTokenProvider getPaymentTokenProvider() { return this.getPaymentPlatform(); }
    public void setPasswordOld(String value) { this.passwordOld = value; }
    public String getPhoneNumberText() {
        return this.getPhoneNumber();
    }
    public void setPhoneNumberText(String value) {
        this.setPhoneNumber(value);
    }
    public String getReferralCodeText() { return this.getReferralCode(); }

    /**
     * Realm requires a public no-argument constructor to create objects and their managed proxies.
     */
    public Customer() { }

    public float getCredit() { return this.credit; }

    public String getEmail() {
        return this.email;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isShowPriority() { return this.showPriority; }

    public boolean isPhoneNumberValid() { return this.phoneNumberValid; }

    public PaymentTokenProvider getPaymentPlatform() { return this.paymentPlatform; }

    public void setId(int id) { this.id = id; }

    public void setPaymentPlatform(PaymentTokenProvider paymentPlatform) { this.paymentPlatform = paymentPlatform; }

    public void setCurrency(Currency currency) { this.currency = currency; }

    public void setDefaultPassenger(DefaultPassenger defaultPassenger) { this.defaultPassenger = defaultPassenger; }

    public void setPhoneNumberValid(boolean phoneNumberValid) { this.phoneNumberValid = phoneNumberValid; }

    public DefaultPassenger getDefaultPassenger() { return this.defaultPassenger; }

    /**
     * The raw RealmList parameter accepts a list of any element type, so the caller has to pass
     * PointOfInterest elements.
     */
    public void setFavouriteAddresses(RealmList favouriteAddresses) { this.favouriteAddresses = favouriteAddresses; }

    public void setCredit(float credit) { this.credit = credit; }

    public void setPhoneNumber(String value) { this.phoneNumber = value; }

    public void setHistoricAddresses(RealmList historicAddresses) { this.historicAddresses = historicAddresses; }

    public void setJwt(String jwt) { this.jwt = jwt; }

    public int getId() { return this.id; }

    /**
     * Raw parameter as with the address setters; elements are expected to be Company.
     */
    public void setCompanies(RealmList companies) { this.companies = companies; }

    public void setLastName(String lastName) { this.lastName = lastName; }

    public void setLocale(String locale) { this.locale = locale; }

    public void setActive(boolean active) { this.active = active; }

    /**
     * Returned raw; hasCompanies and callers see it untyped.
     */
    public RealmList getCompanies() { return this.companies; }

    public void setFirstName(String firstName) { this.firstName = firstName; }

    public void setShowPriority(boolean showPriority) { this.showPriority = showPriority; }

    public String getLocale() { return this.locale; }

    public String getJwt() { return this.jwt; }

    public void setReferralCode(String referralCode) { this.referralCode = referralCode; }

    public Currency getCurrency() { return this.currency; }

    public String getCustomerCompanyName() { return this.customerCompanyName; }

    public void setCustomerCompanyName(String customerCompanyName) { this.customerCompanyName = customerCompanyName; }

    public String getPhoneNumber() { return this.phoneNumber; }

    public String getLastName() { return this.lastName; }

    public void setEmail(String email) { this.email = email; }

    public String getFirstName() { return this.firstName; }

    public RealmList getFavouriteAddresses() { return this.favouriteAddresses; }

    public String getReferralCode() { return this.referralCode; }

    public RealmList getHistoricAddresses() { return this.historicAddresses; }
}
