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
public interface m1 {
    AutocompleteSettings r0();
    void a(AutocompleteSettings autocomplete);
    int f();
    void a(int id);
    String i();
    void c(String name);
    String j();
    void g(String locale);
    MapBounds w1();
    void a(MapBounds bounds);
    PlaceList Q0();
    void a(PlaceList addresses);
    boolean M0();
    void f(boolean sponsoring);
    ConsentSettings r1();
    void a(ConsentSettings dataProtection);
    CompanyContact s0();
    void a(CompanyContact saasCompanyContact);
    String i0();
    void h0(String discountForSponsor);
    String A1();
    void M(String discountForReferral);
    String m0();
    void i0(String meetingPointsUrl);
    String p0();
    void l0(String homeUrl);
    RealmList<String> a1();
    void g(RealmList<String> invalidAddressTypes);
    int V1();
    void f(int delayBeforeOrderForDriverInfos);
    String H0();
    void S(String userTermsUrl);
    String V0();
    void W(String metaDescriptionRegistration);
    String f1();
    void Z(String previewImgRegistration);
    String F1();
    void X(String commercialName);
    ExternalAuthConfig Z0();
    void a(ExternalAuthConfig externalAuthentication);
}
