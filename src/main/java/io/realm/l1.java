package io.realm;

import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.config.auth.ExternalAuthConfig;
import com.evladex.customerandroid.config.contact.CompanyContact;
import com.evladex.customerandroid.geo.MapBounds;
import com.evladex.customerandroid.place.PlaceList;
import com.evladex.customerandroid.config.consent.ConsentSettings;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Class to handle the native saas company info properties
 */
public class l1 extends CompanyConfig
    implements RealmObjectProxy, m1 {

    /**
     * Column keys of the "SaasCompanyInfo" table, one per persisted field of CompanyConfig, looked
     * up by field name.
     */
    static final class a_2 extends ColumnInfo {
        long autocompleteColKey;
        long idColKey;
        long nameColKey;
        long localeColKey;
        long boundsColKey;
        long addressesColKey;
        long sponsoringColKey;
        long dataProtectionColKey;
        long saasCompanyContactColKey;
        long discountForSponsorColKey;
        long discountForReferralColKey;
        long meetingPointsUrlColKey;
        long homeUrlColKey;
        long invalidAddressTypesColKey;
        long delayBeforeOrderForDriverInfosColKey;
        long userTermsUrlColKey;
        long metaDescriptionRegistrationColKey;
        long previewImgRegistrationColKey;
        long commercialNameColKey;
        long externalAuthenticationColKey;
        long maxColumnKey;

        a_2(OsSchemaInfo schemaInfo) {
            // 20 is the number of fields. It must match the keys read below and the 20 passed to
            // the schema builder.
            super(20);
            // The table is named "SaasCompanyInfo", not after the Java class. The schema builder
            // and toString use the same name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SaasCompanyInfo");
            this.autocompleteColKey = a("autocomplete", "autocomplete", objectSchemaInfo);
            this.idColKey = a("id", "id", objectSchemaInfo);
            this.nameColKey = a("name", "name", objectSchemaInfo);
            this.localeColKey = a("locale", "locale", objectSchemaInfo);
            this.boundsColKey = a("bounds", "bounds", objectSchemaInfo);
            this.addressesColKey = a("addresses", "addresses", objectSchemaInfo);
            this.sponsoringColKey = a("sponsoring", "sponsoring", objectSchemaInfo);
            this.dataProtectionColKey = a("dataProtection", "dataProtection", objectSchemaInfo);
            this.saasCompanyContactColKey = a("saasCompanyContact", "saasCompanyContact", objectSchemaInfo);
            this.discountForSponsorColKey = a("discountForSponsor", "discountForSponsor", objectSchemaInfo);
            this.discountForReferralColKey = a("discountForReferral", "discountForReferral", objectSchemaInfo);
            this.meetingPointsUrlColKey = a("meetingPointsUrl", "meetingPointsUrl", objectSchemaInfo);
            this.homeUrlColKey = a("homeUrl", "homeUrl", objectSchemaInfo);
            this.invalidAddressTypesColKey = a("invalidAddressTypes", "invalidAddressTypes", objectSchemaInfo);
            this.delayBeforeOrderForDriverInfosColKey = a("delayBeforeOrderForDriverInfos", "delayBeforeOrderForDriverInfos", objectSchemaInfo);
            this.userTermsUrlColKey = a("userTermsUrl", "userTermsUrl", objectSchemaInfo);
            this.metaDescriptionRegistrationColKey = a("metaDescriptionRegistration", "metaDescriptionRegistration", objectSchemaInfo);
            this.previewImgRegistrationColKey = a("previewImgRegistration", "previewImgRegistration", objectSchemaInfo);
            this.commercialNameColKey = a("commercialName", "commercialName", objectSchemaInfo);
            this.externalAuthenticationColKey = a("externalAuthentication", "externalAuthentication", objectSchemaInfo);
            // Read after all fields. copy and insertOrUpdate size their OsObjectBuilder with it.
            this.maxColumnKey = objectSchemaInfo.a();
        }

        /**
         * Copies every key from src to dst. A field added to a_2 must be added here too, or dst
         * keeps its old key.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.autocompleteColKey = srcInfo.autocompleteColKey;
            dstInfo.idColKey = srcInfo.idColKey;
            dstInfo.nameColKey = srcInfo.nameColKey;
            dstInfo.localeColKey = srcInfo.localeColKey;
            dstInfo.boundsColKey = srcInfo.boundsColKey;
            dstInfo.addressesColKey = srcInfo.addressesColKey;
            dstInfo.sponsoringColKey = srcInfo.sponsoringColKey;
            dstInfo.dataProtectionColKey = srcInfo.dataProtectionColKey;
            dstInfo.saasCompanyContactColKey = srcInfo.saasCompanyContactColKey;
            dstInfo.discountForSponsorColKey = srcInfo.discountForSponsorColKey;
            dstInfo.discountForReferralColKey = srcInfo.discountForReferralColKey;
            dstInfo.meetingPointsUrlColKey = srcInfo.meetingPointsUrlColKey;
            dstInfo.homeUrlColKey = srcInfo.homeUrlColKey;
            dstInfo.invalidAddressTypesColKey = srcInfo.invalidAddressTypesColKey;
            dstInfo.delayBeforeOrderForDriverInfosColKey = srcInfo.delayBeforeOrderForDriverInfosColKey;
            dstInfo.userTermsUrlColKey = srcInfo.userTermsUrlColKey;
            dstInfo.metaDescriptionRegistrationColKey = srcInfo.metaDescriptionRegistrationColKey;
            dstInfo.previewImgRegistrationColKey = srcInfo.previewImgRegistrationColKey;
            dstInfo.commercialNameColKey = srcInfo.commercialNameColKey;
            dstInfo.externalAuthenticationColKey = srcInfo.externalAuthenticationColKey;
            dstInfo.maxColumnKey = srcInfo.maxColumnKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private a_2 columnInfo;
    private ProxyState<CompanyConfig> proxyState;
    private RealmList<String> invalidAddressTypesList;

    /**
     * proxyState is assigned only in B(), so it must already be set when this constructor body
     * runs, or this line throws NullPointerException.
     */
    l1() {
        proxyState.f();
    }

    /**
     * Declares 20 persisted fields and 0 computed ones, in the same order as the keys in a_2.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SaasCompanyInfo", 20, 0);
        builder.a("autocomplete", RealmFieldType.OBJECT, "AutocompleteCompanyInfo");
        // id is the primary key: copyOrUpdate finds rows by it, and a(int) refuses to change it.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("locale", RealmFieldType.STRING, false, false, false);
        builder.a("bounds", RealmFieldType.OBJECT, "Bounds");
        builder.a("addresses", RealmFieldType.OBJECT, "PoiAddress");
        // The last flag is true only for id and the two primitive fields, sponsoring and
        // delayBeforeOrderForDriverInfos. Every String field passes false, and their setters
        // accept null.
        builder.a("sponsoring", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("dataProtection", RealmFieldType.OBJECT, "DataProtectionParameters");
        builder.a("saasCompanyContact", RealmFieldType.OBJECT, "SaasCompanyContact");
        builder.a("discountForSponsor", RealmFieldType.STRING, false, false, false);
        builder.a("discountForReferral", RealmFieldType.STRING, false, false, false);
        builder.a("meetingPointsUrl", RealmFieldType.STRING, false, false, false);
        builder.a("homeUrl", RealmFieldType.STRING, false, false, false);
        // A list of strings, filled by g(RealmList) and read through a1().
        builder.a("invalidAddressTypes", RealmFieldType.STRING_LIST, false);
        builder.a("delayBeforeOrderForDriverInfos", RealmFieldType.INTEGER, false, false, true);
        builder.a("userTermsUrl", RealmFieldType.STRING, false, false, false);
        builder.a("metaDescriptionRegistration", RealmFieldType.STRING, false, false, false);
        builder.a("previewImgRegistration", RealmFieldType.STRING, false, false, false);
        builder.a("commercialName", RealmFieldType.STRING, false, false, false);
        builder.a("externalAuthentication", RealmFieldType.OBJECT, "ExternalAuthentication");
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Returns a managed CompanyConfig for object. A proxy from the same realm comes back
     * unchanged. When update is true and a row with the same id exists, that row is overwritten
     * through insertOrUpdate. In every other case a new row is created through copy.
     */
    public static CompanyConfig copyOrUpdate(Realm realm, a_2 columnInfo, CompanyConfig object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.L().c() != null) {
                BaseRealm otherRealm = realmObjectProxy.L().c();
                // Proxies whose realm has a different a value are rejected with this exception
                // instead of being copied.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // When r() matches, the object is returned without a copy and without a cache
                // entry.
                if (otherRealm.r().equals(realm.r())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // The cache maps each source object to its managed result for the whole copy. A source
        // reached twice, including through a cycle of links, yields the same managed object.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (CompanyConfig) cachedObject;
        }

        l1 realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(CompanyConfig.class);
            long pkColumnIndex = columnInfo.idColKey;
            // The lookup uses f(), the value copy() stores in idColKey. A result of -1 means no
            // row has that id.
            long rowIndex = table.a(pkColumnIndex, object.f());
            // No matching row, so the update turns into a plain insert through copy.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // B() reads the realm, row and column info from this context. The proxy must
                    // therefore be constructed between setting the context and the
                    // objectContext.a() in finally, which resets it even if construction throws.
                    objectContext.a(realm, table.i(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new l1();
                    // The proxy is cached before insertOrUpdate resolves links, so a linked object
                    // that points back here resolves to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update is passed on to copy so linked objects reached there follow the same choice.
        return (canUpdate) ? insertOrUpdate(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    @Override
    public String A1() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.discountForReferralColKey);
    }

    /**
     * Binds this proxy to the context left by copyOrUpdate or createNewObject. The early return
     * makes repeated calls do nothing, so the first binding stays.
     */
    @Override
    public void B() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        // The context must hold an a_2; any other ColumnInfo fails this cast.
        columnInfo = (a_2) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public String F1() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.commercialNameColKey);
    }

    @Override
    public String H0() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.userTermsUrlColKey);
    }

    @Override
    public ProxyState<?> L() {
        return proxyState;
    }

    /**
     * Setter pattern for nullable String columns, repeated in S, W, X, Z, c, g(String), h0, l0 and
     * i0(String). When proxyState.e() is true, the write goes through the row's table with a last
     * argument of true, but only if proxyState.a() is true; otherwise the setter returns without
     * writing. In the other branch null clears the column with i(col), which the schema allows
     * because these columns are not required.
     */
    @Override
    public void M(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.discountForReferralColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.discountForReferralColKey, row.d(), value, true);
            }
            return;
        }

        // This call precedes every read or write in the second branch of the accessors in this
        // class.
        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.discountForReferralColKey);
            return;
        }
        proxyState.d().a(columnInfo.discountForReferralColKey, value);
    }

    @Override
    public boolean M0() {
        proxyState.c().b();
        return proxyState.d().a(columnInfo.sponsoringColKey);
    }

    @Override
    public PlaceList Q0() {
        proxyState.c().b();
        // A link getter returns null when h(col) is true; otherwise it builds the object for the
        // linked row. The other link getters follow the same pattern.
        if (proxyState.d().h(columnInfo.addressesColKey)) {
            return null;
        }
        return proxyState.c().a(PlaceList.class, proxyState.d().l(columnInfo.addressesColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public void S(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.userTermsUrlColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.userTermsUrlColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.userTermsUrlColKey);
            return;
        }
        proxyState.d().a(columnInfo.userTermsUrlColKey, value);
    }

    @Override
    public String V0() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.metaDescriptionRegistrationColKey);
    }

    @Override
    public int V1() {
        proxyState.c().b();
        return (int) proxyState.d().b(columnInfo.delayBeforeOrderForDriverInfosColKey);
    }

    @Override
    public void W(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.metaDescriptionRegistrationColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.metaDescriptionRegistrationColKey, row.d(),
                        value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.metaDescriptionRegistrationColKey);
            return;
        }
        proxyState.d().a(columnInfo.metaDescriptionRegistrationColKey, value);
    }

    @Override
    public void X(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.commercialNameColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.commercialNameColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.commercialNameColKey);
            return;
        }
        proxyState.d().a(columnInfo.commercialNameColKey, value);
    }

    @Override
    public void Z(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.previewImgRegistrationColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.previewImgRegistrationColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.previewImgRegistrationColKey);
            return;
        }
        proxyState.d().a(columnInfo.previewImgRegistrationColKey, value);
    }

    @Override
    public ExternalAuthConfig Z0() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.externalAuthenticationColKey)) {
            return null;
        }
        return proxyState.c().a(ExternalAuthConfig.class, proxyState.d().l(columnInfo.externalAuthenticationColKey),
                false, Collections.<String> emptyList());
    }

    /**
     * Link setter pattern, repeated for Bounds, PoiAddress, DataProtectionParameters,
     * SaasCompanyContact and ExternalAuthentication. In the e() branch a field named in
     * proxyState.b() is left untouched. A value failing RealmObject.b is first copied into the
     * realm, so the link points at that copy, not at the object passed in.
     */
    @Override
    public void a(AutocompleteSettings value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // This string must match the schema field name exactly, or the exclusion never
            // applies.
            if (proxyState.b().contains("autocomplete")) {
                return;
            }
            if (value != null && !RealmObject.b(value)) {
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.autocompleteColKey);
            } else {
                // The link stores the linked object's row key, read through ((RealmObjectProxy)
                // value).L().d().d(). value must be a proxy by this point, and in the second
                // branch nothing converts it first.
                proxyState.a(value);
                row.a().a(columnInfo.autocompleteColKey, row.d(),
                    ((RealmObjectProxy) value).L().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            // Links are cleared with g(col), whereas String columns are cleared with i(col).
            proxyState.d().g(columnInfo.autocompleteColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.autocompleteColKey, ((RealmObjectProxy) value).L().d().d());
    }

    /**
     * The wrapper is created once and kept in invalidAddressTypesList, so every later call returns
     * the same RealmList instance. The c().b() call still runs each time.
     */
    @Override
    public RealmList<String> a1() {
        proxyState.c().b();
        if (invalidAddressTypesList != null) {
            return invalidAddressTypesList;
        } else {
            OsList osList = proxyState.d().a(columnInfo.invalidAddressTypesColKey, RealmFieldType.STRING_LIST);
            invalidAddressTypesList = new RealmList<>(String.class, osList, proxyState.c());
            return invalidAddressTypesList;
        }
    }

    @Override
    public void c(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.nameColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.nameColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.nameColKey);
            return;
        }
        proxyState.d().a(columnInfo.nameColKey, value);
    }

    /**
     * Two proxies are equal when r(), the table name and the row's d() all match, so separate
     * proxy instances of one row compare equal. Field values are never compared. The exact class
     * test rejects plain CompanyConfig objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || l1.class != o.getClass()) {
            return false;
        }

        l1 that = (l1) o;

        String path = proxyState.c().r();
        String otherPath = that.proxyState.c().r();
        if ((path != null) ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        String tableName = proxyState.d().a().d();
        String otherTableName = that.proxyState.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        return proxyState.d().d() == that.proxyState.d().d();
    }

    /**
     * The long column is narrowed to int, so a stored 4294967297 (2^32 + 1) would read back as 1.
     * V1() narrows the same way.
     */
    @Override
    public int f() {
        proxyState.c().b();
        return (int) proxyState.d().b(columnInfo.idColKey);
    }

    @Override
    public String f1() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.previewImgRegistrationColKey);
    }

    @Override
    public void g(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.localeColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.localeColKey, row.d(),
                        value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.localeColKey);
            return;
        }
        proxyState.d().a(columnInfo.localeColKey, value);
    }

    @Override
    public void h0(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.discountForSponsorColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.discountForSponsorColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.discountForSponsorColKey);
            return;
        }
        proxyState.d().a(columnInfo.discountForSponsorColKey, value);
    }

    /**
     * Built from the same three inputs as equals, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c().r();
        String tableName = proxyState.d().a().d();
        long rowIndex = proxyState.d().d();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded into an int. For rowIndex 0x100000002, the shift gives 1, and 1 ^
        // 0x100000002 = 0x100000003, whose low 32 bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String i() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.nameColKey);
    }

    @Override
    public String i0() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.discountForSponsorColKey);
    }

    @Override
    public String j() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.localeColKey);
    }

    @Override
    public void l0(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.homeUrlColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.homeUrlColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.homeUrlColKey);
            return;
        }
        proxyState.d().a(columnInfo.homeUrlColKey, value);
    }

    @Override
    public String m0() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.meetingPointsUrlColKey);
    }

    @Override
    public String p0() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.homeUrlColKey);
    }

    @Override
    public AutocompleteSettings r0() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.autocompleteColKey)) {
            return null;
        }
        return proxyState.c().a(AutocompleteSettings.class, proxyState.d().l(columnInfo.autocompleteColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public ConsentSettings r1() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.dataProtectionColKey)) {
            return null;
        }
        return proxyState.c().a(ConsentSettings.class, proxyState.d().l(columnInfo.dataProtectionColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public CompanyContact s0() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.saasCompanyContactColKey)) {
            return null;
        }
        return proxyState.c().a(CompanyContact.class, proxyState.d().l(columnInfo.saasCompanyContactColKey),
                false, Collections.<String> emptyList());
    }

    /**
     * Links print only as their type name or "null", and the list only by size, e.g.
     * "{invalidAddressTypes:RealmList<String>[3]}". The output therefore never recurses into other
     * objects.
     */
    @Override
    public String toString() {
        // When RealmObject.c(this) is false, no getter runs and this fixed text is returned.
        if (!RealmObject.c(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SaasCompanyInfo = proxy[");
        stringBuilder.append("{autocomplete:");
        stringBuilder.append(r0() != null ? "AutocompleteCompanyInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(f());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locale:");
        stringBuilder.append(j() != null ? j() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bounds:");
        stringBuilder.append(w1() != null ? "Bounds" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addresses:");
        stringBuilder.append(Q0() != null ? "PoiAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsoring:");
        stringBuilder.append(M0());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataProtection:");
        stringBuilder.append(r1() != null ? "DataProtectionParameters" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saasCompanyContact:");
        stringBuilder.append(s0() != null ? "SaasCompanyContact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountForSponsor:");
        stringBuilder.append(i0() != null ? i0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountForReferral:");
        stringBuilder.append(A1() != null ? A1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meetingPointsUrl:");
        stringBuilder.append(m0() != null ? m0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{homeUrl:");
        stringBuilder.append(p0() != null ? p0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invalidAddressTypes:");
        stringBuilder.append("RealmList<String>[").append(a1().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayBeforeOrderForDriverInfos:");
        stringBuilder.append(V1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userTermsUrl:");
        stringBuilder.append(H0() != null ? H0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metaDescriptionRegistration:");
        stringBuilder.append(V0() != null ? V0() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewImgRegistration:");
        stringBuilder.append(f1() != null ? f1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commercialName:");
        stringBuilder.append(F1() != null ? F1() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalAuthentication:");
        stringBuilder.append(Z0() != null ? "ExternalAuthentication": "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public MapBounds w1() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.boundsColKey)) {
            return null;
        }
        return proxyState.c().a(MapBounds.class, proxyState.d().l(columnInfo.boundsColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public void f(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().a(columnInfo.sponsoringColKey, row.d(), value, true);
            return;
        }

        proxyState.c().b();
        proxyState.d().a(columnInfo.sponsoringColKey, value);
    }

    @Override
    public void i0(String value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.meetingPointsUrlColKey, row.d(), true);
            } else {
                row.a().a(columnInfo.meetingPointsUrlColKey, row.d(), value, true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().i(columnInfo.meetingPointsUrlColKey);
            return;
        }
        proxyState.d().a(columnInfo.meetingPointsUrlColKey, value);
    }

    @Override
    public void f(int value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            row.a().b(columnInfo.delayBeforeOrderForDriverInfosColKey, row.d(), value, true);
            return;
        }

        proxyState.c().b();
        proxyState.d().b(columnInfo.delayBeforeOrderForDriverInfosColKey, value);
    }

    /**
     * Replaces the whole list content. Unlike the other setters, the e() branch does not return
     * after its checks; it falls through into the same write code as the second path.
     */
    @Override
    public void g(RealmList<String> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("invalidAddressTypes")) {
                return;
            }
        }
        proxyState.c().b();
        OsList osList = proxyState.d().a(columnInfo.invalidAddressTypesColKey, RealmFieldType.STRING_LIST);
        // c() runs before the null check, so a null value still goes through c() and then adds
        // nothing.
        osList.c();
        if (value == null) {
            return;
        }
        // Items are appended in iteration order. Null items go through osList.a() with no argument
        // and are kept, not dropped.
        for (String item : value) {
            if (item == null) {
                osList.a();
            } else {
                osList.a((String) item);
            }
        }
    }

    /**
     * id is the primary key. In the e() branch a call is ignored; otherwise it always throws, so
     * id is set only when the row is created through copy or insertOrUpdate.
     */
    @Override
    public void a(int value) {
        if (proxyState.e()) {
            // Primary Key
        } else {
            proxyState.c().b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void a(MapBounds value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("bounds")) {
                return;
            }
            if (value != null && !RealmObject.b(value)) {
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.boundsColKey);
            } else {
                proxyState.a(value);
                row.a().a(columnInfo.boundsColKey, row.d(),
                    ((RealmObjectProxy) value).L().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.boundsColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.boundsColKey, ((RealmObjectProxy) value).L().d().d());
    }

    @Override
    public void a(PlaceList value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("addresses")) {
                return;
            }
            if (value != null && !RealmObject.b(value)) {
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.addressesColKey);
            } else {
                proxyState.a(value);
                row.a().a(columnInfo.addressesColKey, row.d(),
                    ((RealmObjectProxy) value).L().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.addressesColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.addressesColKey, ((RealmObjectProxy) value).L().d().d());
    }

    @Override
    public void a(ConsentSettings value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("dataProtection")) {
                return;
            }
            if (value != null && !RealmObject.b(value)) {
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.dataProtectionColKey);
            } else {
                proxyState.a(value);
                row.a().a(columnInfo.dataProtectionColKey, row.d(),
                    ((RealmObjectProxy) value).L().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.dataProtectionColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.dataProtectionColKey, ((RealmObjectProxy) value).L().d().d());
    }

    @Override
    public void a(CompanyContact value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("saasCompanyContact")) {
                return;
            }
            if (value != null && !RealmObject.b(value)) {
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.saasCompanyContactColKey);
            } else {
                proxyState.a(value);
                row.a().a(columnInfo.saasCompanyContactColKey, row.d(),
                    ((RealmObjectProxy) value).L().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.saasCompanyContactColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.saasCompanyContactColKey, ((RealmObjectProxy) value).L().d().d());
    }

    @Override
    public void a(ExternalAuthConfig value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            if (proxyState.b().contains("externalAuthentication")) {
                return;
            }
            if (value != null && !RealmObject.b(value)) {
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                row.g(columnInfo.externalAuthenticationColKey);
            } else {
                proxyState.a(value);
                row.a().a(columnInfo.externalAuthenticationColKey, row.d(),
                        ((RealmObjectProxy) value).L().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.externalAuthenticationColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.externalAuthenticationColKey, ((RealmObjectProxy) value).L().d().d());
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * B() on the new proxy reads realm, row and column info from the context set here. The context
     * is reset right after construction.
     */
    private static l1 createNewObject(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        objectContext.a(realm, row, realm.s().a(CompanyConfig.class), false, Collections.<String>emptyList());
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }

    /**
     * Inserts a new row for newObject. A source already copied in this call tree is returned from
     * the cache instead.
     */
    public static CompanyConfig copy(Realm realm, a_2 columnInfo, CompanyConfig newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CompanyConfig) cachedRealmObject;
        }

        Table table = realm.b(CompanyConfig.class);
        // maxColumnKey sizes the builder, so every key set below must come from the same a_2.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnKey, flags);

        // Plain values first, linked objects once the managed copy exists
        builder.a(columnInfo.idColKey, Integer.valueOf(newObject.f()));
        builder.a(columnInfo.nameColKey, newObject.i());
        builder.a(columnInfo.localeColKey, newObject.j());
        builder.a(columnInfo.sponsoringColKey, Boolean.valueOf(newObject.M0()));
        builder.a(columnInfo.discountForSponsorColKey, newObject.i0());
        builder.a(columnInfo.discountForReferralColKey, newObject.A1());
        builder.a(columnInfo.meetingPointsUrlColKey, newObject.m0());
        builder.a(columnInfo.homeUrlColKey, newObject.p0());
        builder.b(columnInfo.invalidAddressTypesColKey, newObject.a1());
        builder.a(columnInfo.delayBeforeOrderForDriverInfosColKey, Integer.valueOf(newObject.V1()));
        builder.a(columnInfo.userTermsUrlColKey, newObject.H0());
        builder.a(columnInfo.metaDescriptionRegistrationColKey, newObject.V0());
        builder.a(columnInfo.previewImgRegistrationColKey, newObject.f1());
        builder.a(columnInfo.commercialNameColKey, newObject.F1());

        // builder.a() yields the new row, and createNewObject binds a proxy to it.
        l1 managedCopy = createNewObject(realm, builder.a());
        // Cached before links are resolved, so a linked object that refers back to newObject gets
        // managedCopy instead of a second row.
        cache.put(newObject, managedCopy);

        // Each link goes through managedCopy's setter. Null clears it, and a source already in the
        // cache is reused. Anything else is copied or updated by the related class with the same
        // update flag.
        AutocompleteSettings autocompleteObj = newObject.r0();
        if (autocompleteObj == null) {
            managedCopy.a((AutocompleteSettings) null);
        } else {
            AutocompleteSettings cacheautocomplete = (AutocompleteSettings) cache.get(autocompleteObj);
            if (cacheautocomplete != null) {
                managedCopy.a(cacheautocomplete);
            } else {
                managedCopy.a(j1.b(realm, (j1.a_2) realm.s().a(AutocompleteSettings.class), autocompleteObj, update, cache, flags));
            }
        }

        MapBounds boundsObj = newObject.w1();
        if (boundsObj == null) {
            managedCopy.a((MapBounds) null);
        } else {
            MapBounds cachebounds = (MapBounds) cache.get(boundsObj);
            if (cachebounds != null) {
                managedCopy.a(cachebounds);
            } else {
                managedCopy.a(d2.b(realm, (d2.a_2) realm.s().a(MapBounds.class), boundsObj, update, cache, flags));
            }
        }

        PlaceList addressesObj = newObject.Q0();
        if (addressesObj == null) {
            managedCopy.a((PlaceList) null);
        } else {
            PlaceList cacheaddresses = (PlaceList) cache.get(addressesObj);
            if (cacheaddresses != null) {
                managedCopy.a(cacheaddresses);
            } else {
                managedCopy.a(p2.b(realm, (p2.a_2) realm.s().a(PlaceList.class), addressesObj, update, cache, flags));
            }
        }

        ConsentSettings dataProtectionObj = newObject.r1();
        if (dataProtectionObj == null) {
            managedCopy.a((ConsentSettings) null);
        } else {
            ConsentSettings cachedataProtection = (ConsentSettings) cache.get(dataProtectionObj);
            if (cachedataProtection != null) {
                managedCopy.a(cachedataProtection);
            } else {
                managedCopy.a(b2.b(realm, (b2.a_2) realm.s().a(ConsentSettings.class), dataProtectionObj, update, cache, flags));
            }
        }

        CompanyContact saasCompanyContactObj = newObject.s0();
        if (saasCompanyContactObj == null) {
            managedCopy.a((CompanyContact) null);
        } else {
            CompanyContact cachesaasCompanyContact = (CompanyContact) cache.get(saasCompanyContactObj);
            if (cachesaasCompanyContact != null) {
                managedCopy.a(cachesaasCompanyContact);
            } else {
                managedCopy.a(n1.b(realm, (n1.a_2) realm.s().a(CompanyContact.class), saasCompanyContactObj, update, cache, flags));
            }
        }

        ExternalAuthConfig externalAuthenticationObj = newObject.Z0();
        if (externalAuthenticationObj == null) {
            managedCopy.a((ExternalAuthConfig) null);
        } else {
            ExternalAuthConfig cacheexternalAuthentication = (ExternalAuthConfig) cache.get(externalAuthenticationObj);
            if (cacheexternalAuthentication != null) {
                managedCopy.a(cacheexternalAuthentication);
            } else {
                managedCopy.a(r1.b(realm, (r1.a_2) realm.s().a(ExternalAuthConfig.class), externalAuthenticationObj, update, cache, flags));
            }
        }
        return managedCopy;
    }

    /**
     * Produces an unmanaged CompanyConfig holding the values of realmObject, following links only
     * down to maxDepth. The cache maps each managed source to its copy and the depth at which that
     * copy was filled. An object reached twice yields one instance, and a cycle of links ends.
     */
    public static CompanyConfig createDetachedCopy(CompanyConfig realmObject, int currentDepth, int maxDepth,
            Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth starts at currentDepth and grows by one per link. With maxDepth 0 the root is
        // copied, but every link call gets depth 1, which exceeds 0, so all six links come back
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CompanyConfig unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CompanyConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                return (CompanyConfig) cachedObject.b;
            } else {
                // The object was filled before at a deeper level, where its own links may have
                // been cut off. Refilling the same instance at this shallower depth lets those
                // links reach further, and every holder of the instance sees the result.
                unmanagedObject = (CompanyConfig) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        AutocompleteSettings autocompleteObj = realmObject.r0();
        unmanagedObject.a(j1.a(autocompleteObj, currentDepth + 1, maxDepth, cache));
        // unmanagedObject is a plain CompanyConfig, not an l1, so this call runs CompanyConfig's
        // a(int) and not the throwing override in this class.
        unmanagedObject.a(realmObject.f());
        unmanagedObject.c(realmObject.i());
        unmanagedObject.g(realmObject.j());
        MapBounds boundsObj = realmObject.w1();
        unmanagedObject.a(d2.a(boundsObj, currentDepth + 1, maxDepth, cache));
        PlaceList addressesObj = realmObject.Q0();
        unmanagedObject.a(p2.a(addressesObj, currentDepth + 1, maxDepth, cache));
        unmanagedObject.f(realmObject.M0());
        ConsentSettings dataProtectionObj = realmObject.r1();
        unmanagedObject.a(b2.a(dataProtectionObj, currentDepth + 1, maxDepth, cache));
        CompanyContact saasCompanyContactObj = realmObject.s0();
        unmanagedObject.a(n1.a(saasCompanyContactObj, currentDepth + 1, maxDepth, cache));
        unmanagedObject.h0(realmObject.i0());
        unmanagedObject.M(realmObject.A1());
        unmanagedObject.i0(realmObject.m0());
        unmanagedObject.l0(realmObject.p0());
        // A fresh RealmList is filled with the elements, so the detached object never holds the
        // managed list returned by a1().
        unmanagedObject.g(new RealmList<String>());
        unmanagedObject.a1().addAll(realmObject.a1());
        unmanagedObject.f(realmObject.V1());
        unmanagedObject.S(realmObject.H0());
        unmanagedObject.W(realmObject.V0());
        unmanagedObject.Z(realmObject.f1());
        unmanagedObject.X(realmObject.F1());
        ExternalAuthConfig externalAuthenticationObj = realmObject.Z0();
        unmanagedObject.a(r1.a(externalAuthenticationObj, currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Writes every column of the existing row from setObject. It returns object, the proxy bound
     * to that row in copyOrUpdate, not setObject. Since all columns are written, a null String or
     * null link in setObject replaces the stored value.
     */
    static CompanyConfig insertOrUpdate(Realm realm, a_2 columnInfo, CompanyConfig object, CompanyConfig setObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(CompanyConfig.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnKey, flags);

        AutocompleteSettings autocomplete = setObject.r0();
        if (autocomplete == null) {
            // A null link is written with g(col) on the builder rather than skipped, so any link
            // stored before is dropped.
            builder.g(columnInfo.autocompleteColKey);
        } else {
            AutocompleteSettings cacheautocomplete = (AutocompleteSettings) cache.get(autocomplete);
            if (cacheautocomplete != null) {
                builder.a(columnInfo.autocompleteColKey, cacheautocomplete);
            } else {
                // Linked objects are always copied with update true here, whatever the caller
                // passed to copyOrUpdate.
                builder.a(columnInfo.autocompleteColKey, j1.b(realm, (j1.a_2) realm.s().a(AutocompleteSettings.class), autocomplete, true, cache, flags));
            }
        }

        // The id written here is the one copyOrUpdate matched, so the row keeps its primary key.
        builder.a(columnInfo.idColKey, Integer.valueOf(setObject.f()));
        builder.a(columnInfo.nameColKey, setObject.i());
        builder.a(columnInfo.localeColKey, setObject.j());

        MapBounds bounds = setObject.w1();
        if (bounds == null) {
            builder.g(columnInfo.boundsColKey);
        } else {
            MapBounds cachebounds = (MapBounds) cache.get(bounds);
            if (cachebounds != null) {
                builder.a(columnInfo.boundsColKey, cachebounds);
            } else {
                builder.a(columnInfo.boundsColKey, d2.b(realm, (d2.a_2) realm.s().a(MapBounds.class), bounds, true, cache, flags));
            }
        }

        PlaceList addresses = setObject.Q0();
        if (addresses == null) {
            builder.g(columnInfo.addressesColKey);
        } else {
            PlaceList cacheaddresses = (PlaceList) cache.get(addresses);
            if (cacheaddresses != null) {
                builder.a(columnInfo.addressesColKey, cacheaddresses);
            } else {
                builder.a(columnInfo.addressesColKey, p2.b(realm, (p2.a_2) realm.s().a(PlaceList.class), addresses, true, cache, flags));
            }
        }
        builder.a(columnInfo.sponsoringColKey, Boolean.valueOf(setObject.M0()));
        ConsentSettings dataProtection = setObject.r1();
        if (dataProtection == null) {
            builder.g(columnInfo.dataProtectionColKey);
        } else {
            ConsentSettings cachedataProtection = (ConsentSettings) cache.get(dataProtection);
            if (cachedataProtection != null) {
                builder.a(columnInfo.dataProtectionColKey, cachedataProtection);
            } else {
                builder.a(columnInfo.dataProtectionColKey, b2.b(realm, (b2.a_2) realm.s().a(ConsentSettings.class), dataProtection, true, cache, flags));
            }
        }

        CompanyContact saasCompanyContact = setObject.s0();
        if (saasCompanyContact == null) {
            builder.g(columnInfo.saasCompanyContactColKey);
        } else {
            CompanyContact cachesaasCompanyContact = (CompanyContact) cache.get(saasCompanyContact);
            if (cachesaasCompanyContact != null) {
                builder.a(columnInfo.saasCompanyContactColKey, cachesaasCompanyContact);
            } else {
                builder.a(columnInfo.saasCompanyContactColKey, n1.b(realm, (n1.a_2) realm.s().a(CompanyContact.class), saasCompanyContact, true, cache, flags));
            }
        }
        builder.a(columnInfo.discountForSponsorColKey, setObject.i0());
        builder.a(columnInfo.discountForReferralColKey, setObject.A1());
        builder.a(columnInfo.meetingPointsUrlColKey, setObject.m0());
        builder.a(columnInfo.homeUrlColKey, setObject.p0());
        builder.b(columnInfo.invalidAddressTypesColKey, setObject.a1());
        builder.a(columnInfo.delayBeforeOrderForDriverInfosColKey, Integer.valueOf(setObject.V1()));
        builder.a(columnInfo.userTermsUrlColKey, setObject.H0());
        builder.a(columnInfo.metaDescriptionRegistrationColKey, setObject.V0());

        builder.a(columnInfo.previewImgRegistrationColKey, setObject.f1());
        builder.a(columnInfo.commercialNameColKey, setObject.F1());
        ExternalAuthConfig externalAuthenticationObj = setObject.Z0();
        if (externalAuthenticationObj == null) {
            builder.g(columnInfo.externalAuthenticationColKey);
        } else {
            ExternalAuthConfig cacheexternalAuth = (ExternalAuthConfig) cache.get(externalAuthenticationObj);
            if (cacheexternalAuth != null) {
                builder.a(columnInfo.externalAuthenticationColKey, cacheexternalAuth);
            } else {
                builder.a(columnInfo.externalAuthenticationColKey, r1.b(realm, (r1.a_2) realm.s().a(ExternalAuthConfig.class), externalAuthenticationObj, true, cache, flags));
            }
        }

        builder.b();
        // object is the proxy bound in copyOrUpdate; setObject is left as it was passed in.
        return object;
    }
}
