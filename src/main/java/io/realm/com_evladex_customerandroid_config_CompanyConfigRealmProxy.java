/*
 * Maps CompanyConfig onto rows of the "SaasCompanyInfo" table: a_2 holds the column keys,
 * createExpectedObjectSchemaInfo declares the same twenty fields, and each realmGet$ or realmSet$
 * accessor reads or writes one column through the Row held by proxyState. copyOrUpdate returns an
 * existing proxy, overwrites a row with the same id through insertOrUpdate, or inserts through
 * copy; both write paths share one identity cache, so each linked source is written once.
 * createDetachedCopy goes the other way, from a managed row to a plain CompanyConfig cut off at a
 * depth limit. A proxy works only once realm$injectObjectContext has bound it.
 */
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
public class com_evladex_customerandroid_config_CompanyConfigRealmProxy extends CompanyConfig
    implements RealmObjectProxy, com_evladex_customerandroid_config_CompanyConfigRealmProxyInterface {

    /**
     * Column keys of the "SaasCompanyInfo" table, one per persisted field of CompanyConfig, looked
     * up by field name.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Each key is a long looked up once in the constructor; no accessor looks a column up by
         * name again, so a schema change needs a new a_2 built from the new schema info.
         */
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
        /**
         * Unlike the twenty keys, this one is not looked up by a field name but read from the
         * schema info of the table as a whole.
         */
        long maxColumnKey;

        /**
         * Reached through createColumnInfo; all keys are read here at once, so an a_2 is complete
         * as soon as it exists and is never filled later.
         */
        a_2(OsSchemaInfo schemaInfo) {
            // 20 is the number of fields. It must match the keys read below and the 20 passed to
            // the schema builder.
            super(20);
            // The table is named "SaasCompanyInfo", not after the Java class. The schema builder
            // and toString use the same name.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SaasCompanyInfo");
            // In every lookup both strings are the same schema field name, matching the names
            // given to the builder in createExpectedObjectSchemaInfo.
            this.autocompleteColKey = a("autocomplete", "autocomplete", objectSchemaInfo);
            // idColKey is also the primary-key column that copyOrUpdate searches with table.a(...)
            // when update is true.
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
            // The list column's key; realmGet$invalidAddressTypes and realmSet$invalidAddressTypes
            // both request their OsList with it.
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
            // Both casts throw ClassCastException unless src and dst are a_2 instances, so keys
            // are only ever copied between two column infos of this class.
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            // The twenty keys are copied one by one in the order they are declared, followed by
            // maxColumnKey.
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
            // Copying maxColumnKey too means a builder sized from dst uses the same size as one
            // sized from src.
            dstInfo.maxColumnKey = srcInfo.maxColumnKey;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext, from the context's c(); every accessor takes its
     * column key from here.
     */
    private a_2 columnInfo;
    /**
     * Holds the realm and row for every accessor; it stays null until realm$injectObjectContext
     * has run.
     */
    private ProxyState<CompanyConfig> proxyState;
    /**
     * Created on the first realmGet$invalidAddressTypes call and returned by later ones;
     * realmSet$invalidAddressTypes writes through its own OsList and leaves this field as it is.
     */
    private RealmList<String> invalidAddressTypesList;

    /**
     * proxyState is assigned only in realm$injectObjectContext(), so it must already be set when
     * this constructor body runs, or this line throws NullPointerException.
     */
    com_evladex_customerandroid_config_CompanyConfigRealmProxy() {
        // Both places in this class that construct the proxy, copyOrUpdate and createNewObject,
        // set the thread's object context right before new and reset it right after.
        proxyState.f();
    }

    /**
     * Declares 20 persisted fields and 0 computed ones, in the same order as the keys in a_2.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The field calls come in the same order as the keys in a_2; an OBJECT field passes the
        // name of the linked table, the other fields pass their flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SaasCompanyInfo", 20, 0);
        // For OBJECT fields the third argument names the linked table, and toString prints the
        // same names, e.g. AutocompleteCompanyInfo for autocomplete and ExternalAuthentication for
        // externalAuthentication.
        builder.a("autocomplete", RealmFieldType.OBJECT, "AutocompleteCompanyInfo");
        // id is the primary key: copyOrUpdate finds rows by it, and a(int) refuses to change it.
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        // name and locale are the first nullable String columns; their setters clear the column
        // with i(key) when given null.
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("locale", RealmFieldType.STRING, false, false, false);
        builder.a("bounds", RealmFieldType.OBJECT, "Bounds");
        // addresses is a single link to the PoiAddress table, though its Java type is PlaceList;
        // it is read and set as one object, not as a list.
        builder.a("addresses", RealmFieldType.OBJECT, "PoiAddress");
        // The last flag is true only for id and the two primitive fields, sponsoring and
        // delayBeforeOrderForDriverInfos. Every String field passes false, and their setters
        // accept null.
        builder.a("sponsoring", RealmFieldType.BOOLEAN, false, false, true);
        // The Java types differ from the table names here too: in the accessors dataProtection is
        // a ConsentSettings and saasCompanyContact a CompanyContact.
        builder.a("dataProtection", RealmFieldType.OBJECT, "DataProtectionParameters");
        builder.a("saasCompanyContact", RealmFieldType.OBJECT, "SaasCompanyContact");
        // The discount fields are stored as Strings, not numbers, and copy and insertOrUpdate pass
        // them through as read.
        builder.a("discountForSponsor", RealmFieldType.STRING, false, false, false);
        builder.a("discountForReferral", RealmFieldType.STRING, false, false, false);
        builder.a("meetingPointsUrl", RealmFieldType.STRING, false, false, false);
        builder.a("homeUrl", RealmFieldType.STRING, false, false, false);
        // A list of strings, filled by realmSet$invalidAddressTypes and read through realmGet$invalidAddressTypes().
        builder.a("invalidAddressTypes", RealmFieldType.STRING_LIST, false);
        builder.a("delayBeforeOrderForDriverInfos", RealmFieldType.INTEGER, false, false, true);
        builder.a("userTermsUrl", RealmFieldType.STRING, false, false, false);
        builder.a("metaDescriptionRegistration", RealmFieldType.STRING, false, false, false);
        builder.a("previewImgRegistration", RealmFieldType.STRING, false, false, false);
        builder.a("commercialName", RealmFieldType.STRING, false, false, false);
        // externalAuthentication is the last field, matching its place as the last key read in a_2
        // and the last entry printed by toString.
        builder.a("externalAuthentication", RealmFieldType.OBJECT, "ExternalAuthentication");
        // builder.a() returns the finished description that getExpectedObjectSchemaInfo hands out.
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
        // Only a proxy can already belong to a realm; a plain CompanyConfig skips the realm checks
        // and goes straight to the cache.
        if (object instanceof RealmObjectProxy) {
            // The cast gives access to proxyState, where the realm of an already managed object is
            // read.
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // A proxy whose c() is null is handled like an unmanaged object from here on.
            if (realmObjectProxy.realmGet$proxyState().c() != null) {
                BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().c();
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
        // Fetched on every call, but used only when update is true and a row with the same id
        // exists.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // The cache maps each source object to its managed result for the whole copy. A source
        // reached twice, including through a cycle of links, yields the same managed object.
        RealmObjectProxy cachedObject = cache.get(object);
        // A hit returns the earlier result and writes nothing, whatever update says.
        if (cachedObject != null) {
            return (CompanyConfig) cachedObject;
        }

        // Stays null unless an existing row is found below; the copy path never uses it.
        com_evladex_customerandroid_config_CompanyConfigRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // With update false no lookup is made, and copy is called even when a row with the
            // same id is already stored. With update true and an incoming id of 12: a stored row
            // with id 12 is found and rewritten, while no such row turns canUpdate false and leads
            // to a fresh insert through copy.
            Table table = realm.b(CompanyConfig.class);
            long pkColumnIndex = columnInfo.idColKey;
            // The lookup uses realmGet$id(), the value copy() stores in idColKey. A result of -1 means no
            // row has that id.
            long rowIndex = table.a(pkColumnIndex, object.realmGet$id());
            // No matching row, so the update turns into a plain insert through copy.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // realm$injectObjectContext() reads the realm, row and column info from this
                    // context. The proxy must therefore be constructed between setting the context
                    // and the objectContext.a() in finally, which resets it even if construction
                    // throws.
                    objectContext.a(realm, table.i(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    // This proxy wraps the stored row, not object; insertOrUpdate then writes
                    // object's values into that row and returns this proxy.
                    realmObject = new com_evladex_customerandroid_config_CompanyConfigRealmProxy();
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
    public String realmGet$discountForReferral() {
        // Read path shared by all String getters: n(key) on the Row from d(), with the key taken
        // from columnInfo. On a proxy that realm$injectObjectContext never bound, proxyState is
        // null and the first call here throws NullPointerException.
        proxyState.c().b();
        return proxyState.d().n(columnInfo.discountForReferralColKey);
    }

    /**
     * Binds this proxy to the context left by copyOrUpdate or createNewObject. The early return
     * makes repeated calls do nothing, so the first binding stays.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }

        // This is the thread-local that copyOrUpdate and createNewObject fill just before calling
        // new, so the values read below belong to the row being wrapped.
        final BaseRealm.RealmObjectContext context = BaseRealm.h.get();
        // The context must hold an a_2; any other ColumnInfo fails this cast.
        columnInfo = (a_2) context.c();
        // ProxyState is made for this proxy and then given four values from the context, e(), f(),
        // b() and d(); after this the rest of the class reaches realm and row only through
        // proxyState.
        proxyState = new ProxyState<>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    @Override
    public String realmGet$commercialName() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.commercialNameColKey);
    }

    @Override
    public String realmGet$userTermsUrl() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.userTermsUrlColKey);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // copyOrUpdate reads this on incoming objects to compare realms, and the link setters read
        // it on the linked value to get that object's row key through d().d().
        return proxyState;
    }

    /**
     * Setter pattern for nullable String columns, repeated in the setters of userTermsUrl,
     * metaDescriptionRegistration, commercialName, previewImgRegistration, name, locale,
     * discountForSponsor, homeUrl and meetingPointsUrl. When proxyState.e() is true, the write
     * goes through the row's table with a last argument of true, but only if proxyState.a() is
     * true; otherwise the setter returns without writing. In the other branch null clears the
     * column with i(col), which the schema allows because these columns are not required.
     */
    @Override
    public void realmSet$discountForReferral(String value) {
        // The first branch writes through row.a() with the row key from row.d() and a last
        // argument of true; the second branch calls the Row directly with no extra argument.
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
            // The return keeps null away from a(key, value) below.
            proxyState.d().i(columnInfo.discountForReferralColKey);
            return;
        }
        proxyState.d().a(columnInfo.discountForReferralColKey, value);
    }

    @Override
    public boolean realmGet$sponsoring() {
        // sponsoring is a primitive boolean column read with a(key); its setter takes a primitive,
        // so this column has no null case anywhere in the class.
        proxyState.c().b();
        return proxyState.d().a(columnInfo.sponsoringColKey);
    }

    @Override
    public PlaceList realmGet$addresses() {
        proxyState.c().b();
        // A link getter returns null when h(col) is true; otherwise it builds the object for the
        // linked row. The other link getters follow the same pattern.
        if (proxyState.d().h(columnInfo.addressesColKey)) {
            // An unset address link reaches callers as this null, and toString prints it as
            // "null".
            return null;
        }
        // Link objects are not kept in a field as the list is, so each call asks the BaseRealm for
        // the PlaceList at the row key from l(key).
        return proxyState.c().a(PlaceList.class, proxyState.d().l(columnInfo.addressesColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$userTermsUrl(String value) {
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
    public String realmGet$metaDescriptionRegistration() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.metaDescriptionRegistrationColKey);
    }

    @Override
    public int realmGet$delayBeforeOrderForDriverInfos() {
        proxyState.c().b();
        // The setter only ever passes an int, so a value written through this class fits the int
        // cast.
        return (int) proxyState.d().b(columnInfo.delayBeforeOrderForDriverInfosColKey);
    }

    @Override
    public void realmSet$metaDescriptionRegistration(String value) {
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
    public void realmSet$commercialName(String value) {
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
    public void realmSet$previewImgRegistration(String value) {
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
    public ExternalAuthConfig realmGet$externalAuthentication() {
        proxyState.c().b();
        // A null result means the column holds no link; callers must test for null before reading
        // the external authentication settings.
        if (proxyState.d().h(columnInfo.externalAuthenticationColKey)) {
            return null;
        }
        // The ExternalAuthConfig is requested with false and an empty list, the same arguments
        // every link getter here passes.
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
    public void realmSet$autocomplete(AutocompleteSettings value) {
        // Link setters check proxyState.b() for their field name; String and primitive setters
        // make no such check and write on this path whenever a() is true.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // This string must match the schema field name exactly, or the exclusion never
            // applies.
            if (proxyState.b().contains("autocomplete")) {
                return;
            }
            // Only this first branch imports a value that fails RealmObject.b, calling realm.a
            // with an empty flag array, so such an AutocompleteSettings gets a row of its own
            // before the link is written.
            if (value != null && !RealmObject.b(value)) {
                // The cast requires the BaseRealm from c() to be a Realm; any other subclass
                // throws ClassCastException here.
                Realm realm = (Realm) proxyState.c();
                value = ((Realm) realm).a(value, new ImportFlag[] {});
            }
            final Row row = proxyState.d();
            if (value == null) {
                // On this path null is cleared by g(key) on the Row itself, not through row.a() as
                // the String setters do.
                row.g(columnInfo.autocompleteColKey);
            } else {
                // The link stores the linked object's row key, read through ((RealmObjectProxy)
                // value).realmGet$proxyState().d().d(). value must be a proxy by this point, and in
                // the second branch nothing converts it first.
                proxyState.a(value);
                row.a().a(columnInfo.autocompleteColKey, row.d(),
                    ((RealmObjectProxy) value).realmGet$proxyState().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            // Links are cleared with g(col), whereas String columns are cleared with i(col).
            proxyState.d().g(columnInfo.autocompleteColKey);
            return;
        }
        // The same proxyState.a(value) call comes before the write on both paths.
        proxyState.a(value);
        proxyState.d().a(columnInfo.autocompleteColKey, ((RealmObjectProxy) value).realmGet$proxyState().d().d());
    }

    /**
     * The wrapper is created once and kept in invalidAddressTypesList, so every later call returns
     * the same RealmList instance. The c().b() call still runs each time.
     */
    @Override
    public RealmList<String> realmGet$invalidAddressTypes() {
        proxyState.c().b();
        if (invalidAddressTypesList != null) {
            return invalidAddressTypesList;
        } else {
            // Requested with STRING_LIST, the type this column has in
            // createExpectedObjectSchemaInfo; the RealmList wraps it with String.class and the
            // BaseRealm from c().
            OsList osList = proxyState.d().a(columnInfo.invalidAddressTypesColKey, RealmFieldType.STRING_LIST);
            invalidAddressTypesList = new RealmList<>(String.class, osList, proxyState.c());
            return invalidAddressTypesList;
        }
    }

    @Override
    public void realmSet$name(String value) {
        // Like the other nullable String columns, name takes null on both paths: the first branch
        // writes a null through row.a(), the second clears the column with i(key).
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
        // getClass is compared exactly, so a proxy of any other class is unequal even when it sits
        // at the same row key.
        if (o == null || com_evladex_customerandroid_config_CompanyConfigRealmProxy.class != o.getClass()) {
            return false;
        }

        com_evladex_customerandroid_config_CompanyConfigRealmProxy that = (com_evladex_customerandroid_config_CompanyConfigRealmProxy) o;

        // Each part is compared null-safely: two null values count as equal, one null and one
        // non-null do not.
        String path = proxyState.c().r();
        String otherPath = that.proxyState.c().r();
        if ((path != null) ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }

        // The table name is read through a().d() on the Row, once for each side.
        String tableName = proxyState.d().a().d();
        String otherTableName = that.proxyState.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Row keys are compared with == on the long from d(); two proxies built separately for row
        // key 5 of the same table and realm are equal.
        return proxyState.d().d() == that.proxyState.d().d();
    }

    /**
     * The long column is narrowed to int, so a stored 4294967297 (2^32 + 1) would read back as 1.
     * realmGet$delayBeforeOrderForDriverInfos() narrows the same way.
     */
    @Override
    public int realmGet$id() {
        proxyState.c().b();
        return (int) proxyState.d().b(columnInfo.idColKey);
    }

    @Override
    public String realmGet$previewImgRegistration() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.previewImgRegistrationColKey);
    }

    @Override
    public void realmSet$locale(String value) {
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
    public void realmSet$discountForSponsor(String value) {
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

        // Worked example with null realm and table names and row key 3: 17, then 31*17 = 527, then
        // 31*527 = 16337, then 31*16337 + 3 = 506450.
        int result = 17;
        // A null name adds 0, so a null realm name hashes like a name whose hashCode is 0.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long is folded into an int. For rowIndex 0x100000002, the shift gives 1, and 1 ^
        // 0x100000002 = 0x100000003, whose low 32 bits are 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String realmGet$name() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.nameColKey);
    }

    @Override
    public String realmGet$discountForSponsor() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.discountForSponsorColKey);
    }

    @Override
    public String realmGet$locale() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.localeColKey);
    }

    @Override
    public void realmSet$homeUrl(String value) {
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
    public String realmGet$meetingPointsUrl() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.meetingPointsUrlColKey);
    }

    @Override
    public String realmGet$homeUrl() {
        proxyState.c().b();
        return proxyState.d().n(columnInfo.homeUrlColKey);
    }

    @Override
    public AutocompleteSettings realmGet$autocomplete() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.autocompleteColKey)) {
            return null;
        }
        return proxyState.c().a(AutocompleteSettings.class, proxyState.d().l(columnInfo.autocompleteColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public ConsentSettings realmGet$dataProtection() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.dataProtectionColKey)) {
            return null;
        }
        return proxyState.c().a(ConsentSettings.class, proxyState.d().l(columnInfo.dataProtectionColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public CompanyContact realmGet$saasCompanyContact() {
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
        // Fields appear in schema order, so a config with id 7 and no autocomplete link starts
        // "SaasCompanyInfo = proxy[{autocomplete:null},{id:7},".
        StringBuilder stringBuilder = new StringBuilder("SaasCompanyInfo = proxy[");
        stringBuilder.append("{autocomplete:");
        // Link fields print the linked table name from the schema, not the Java type:
        // AutocompleteCompanyInfo rather than AutocompleteSettings.
        stringBuilder.append(realmGet$autocomplete() != null ? "AutocompleteCompanyInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Each String getter is called twice, once for the null test and once to append, so the
        // Row is read twice per field.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locale:");
        stringBuilder.append(realmGet$locale() != null ? realmGet$locale() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bounds:");
        stringBuilder.append(realmGet$bounds() != null ? "Bounds" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addresses:");
        // Likewise addresses prints PoiAddress, dataProtection DataProtectionParameters and
        // saasCompanyContact SaasCompanyContact.
        stringBuilder.append(realmGet$addresses() != null ? "PoiAddress" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sponsoring:");
        // The primitive columns, sponsoring, id and delayBeforeOrderForDriverInfos, are appended
        // as values with no null test.
        stringBuilder.append(realmGet$sponsoring());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataProtection:");
        stringBuilder.append(realmGet$dataProtection() != null ? "DataProtectionParameters" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{saasCompanyContact:");
        stringBuilder.append(realmGet$saasCompanyContact() != null ? "SaasCompanyContact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountForSponsor:");
        stringBuilder.append(realmGet$discountForSponsor() != null ? realmGet$discountForSponsor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discountForReferral:");
        stringBuilder.append(realmGet$discountForReferral() != null ? realmGet$discountForReferral() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meetingPointsUrl:");
        stringBuilder.append(realmGet$meetingPointsUrl() != null ? realmGet$meetingPointsUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{homeUrl:");
        stringBuilder.append(realmGet$homeUrl() != null ? realmGet$homeUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invalidAddressTypes:");
        stringBuilder.append("RealmList<String>[").append(realmGet$invalidAddressTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{delayBeforeOrderForDriverInfos:");
        stringBuilder.append(realmGet$delayBeforeOrderForDriverInfos());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userTermsUrl:");
        stringBuilder.append(realmGet$userTermsUrl() != null ? realmGet$userTermsUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{metaDescriptionRegistration:");
        stringBuilder.append(realmGet$metaDescriptionRegistration() != null ? realmGet$metaDescriptionRegistration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewImgRegistration:");
        stringBuilder.append(realmGet$previewImgRegistration() != null ? realmGet$previewImgRegistration() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{commercialName:");
        stringBuilder.append(realmGet$commercialName() != null ? realmGet$commercialName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalAuthentication:");
        stringBuilder.append(realmGet$externalAuthentication() != null ? "ExternalAuthentication": "null");
        stringBuilder.append("}");
        // This bracket closes the "proxy[" opened by the prefix; no comma follows the
        // externalAuthentication entry.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public MapBounds realmGet$bounds() {
        proxyState.c().b();
        if (proxyState.d().h(columnInfo.boundsColKey)) {
            return null;
        }
        return proxyState.c().a(MapBounds.class, proxyState.d().l(columnInfo.boundsColKey),
                false, Collections.<String> emptyList());
    }

    @Override
    public void realmSet$sponsoring(boolean value) {
        // Primitive setters skip the proxyState.b() exclusion check that link and list setters
        // make, and they have no null branch.
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // On this path the boolean is written with the row key and true, like the String
            // columns.
            row.a().a(columnInfo.sponsoringColKey, row.d(), value, true);
            return;
        }

        proxyState.c().b();
        proxyState.d().a(columnInfo.sponsoringColKey, value);
    }

    @Override
    public void realmSet$meetingPointsUrl(String value) {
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
    public void realmSet$delayBeforeOrderForDriverInfos(int value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            final Row row = proxyState.d();
            // Integer columns are written with b(...) on both paths, while the boolean and String
            // columns use a(...).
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
    public void realmSet$invalidAddressTypes(RealmList<String> value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                // Returns without writing when a() is false, the same gate every setter's first
                // branch has except realmSet$id.
                return;
            }
            // When the field is excluded, the method returns before c().b() and before the list is
            // touched.
            if (proxyState.b().contains("invalidAddressTypes")) {
                return;
            }
        }
        proxyState.c().b();
        // The OsList is fetched from the Row on each call, apart from the one behind the RealmList
        // that the getter keeps in invalidAddressTypesList.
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
            // For a value holding "x", null, "y", three appends run in that order and the middle
            // one adds a null item.
            if (item == null) {
                osList.a();
            } else {
                // The cast to String changes nothing for a RealmList<String> item; non-null items
                // are appended with a(item).
                osList.a((String) item);
            }
        }
    }

    /**
     * id is the primary key. In the e() branch a call is ignored; otherwise it always throws, so
     * id is set only when the row is created through copy or insertOrUpdate.
     */
    @Override
    public void realmSet$id(int value) {
        // This branch leaves id alone with no check at all; copy and insertOrUpdate put id into
        // the OsObjectBuilder instead of calling this setter.
        if (proxyState.e()) {
            // Primary Key
        } else {
            // c().b() still runs before the exception, as on every second-branch path.
            proxyState.c().b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public void realmSet$bounds(MapBounds value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // The exclusion name checked for this setter is "bounds", the same string a_2 and the
            // schema use.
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
                    ((RealmObjectProxy) value).realmGet$proxyState().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.boundsColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.boundsColKey, ((RealmObjectProxy) value).realmGet$proxyState().d().d());
    }

    @Override
    public void realmSet$addresses(PlaceList value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // addresses is checked under its schema field name even though its Java type is
            // PlaceList.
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
                    ((RealmObjectProxy) value).realmGet$proxyState().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.addressesColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.addressesColKey, ((RealmObjectProxy) value).realmGet$proxyState().d().d());
    }

    @Override
    public void realmSet$dataProtection(ConsentSettings value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // dataProtection is checked under its schema field name, not under the linked table
            // name DataProtectionParameters.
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
                    ((RealmObjectProxy) value).realmGet$proxyState().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.dataProtectionColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.dataProtectionColKey, ((RealmObjectProxy) value).realmGet$proxyState().d().d());
    }

    @Override
    public void realmSet$saasCompanyContact(CompanyContact value) {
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
                    ((RealmObjectProxy) value).realmGet$proxyState().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.saasCompanyContactColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.saasCompanyContactColKey, ((RealmObjectProxy) value).realmGet$proxyState().d().d());
    }

    @Override
    public void realmSet$externalAuthentication(ExternalAuthConfig value) {
        if (proxyState.e()) {
            if (!proxyState.a()) {
                return;
            }
            // externalAuthentication is the last link setter; its first branch returns at the end
            // like the other links, unlike the list setter's.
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
                        ((RealmObjectProxy) value).realmGet$proxyState().d().d(), true);
            }
            return;
        }

        proxyState.c().b();
        if (value == null) {
            proxyState.d().g(columnInfo.externalAuthenticationColKey);
            return;
        }
        proxyState.a(value);
        proxyState.d().a(columnInfo.externalAuthenticationColKey, ((RealmObjectProxy) value).realmGet$proxyState().d().d());
    }

    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        // A new a_2 is built on every call; unlike expectedObjectSchemaInfo, nothing here keeps
        // it.
        return new a_2(schemaInfo);
    }

    /**
     * realm$injectObjectContext() on the new proxy reads realm, row and column info from the
     * context set here. The context is reset right after construction.
     */
    private static com_evladex_customerandroid_config_CompanyConfigRealmProxy createNewObject(BaseRealm realm, Row row) {
        // The same thread-local context that realm$injectObjectContext reads.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.h.get();
        // The column info here comes from realm.s().a(CompanyConfig.class), not from a caller's
        // argument as in copyOrUpdate.
        objectContext.a(realm, row, realm.s().a(CompanyConfig.class), false, Collections.<String>emptyList());
        com_evladex_customerandroid_config_CompanyConfigRealmProxy obj = new com_evladex_customerandroid_config_CompanyConfigRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Inserts a new row for newObject. A source already copied in this call tree is returned from
     * the cache instead.
     */
    public static CompanyConfig copy(Realm realm, a_2 columnInfo, CompanyConfig newObject, boolean update,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public and can be called directly, so it repeats the cache check copyOrUpdate
        // makes; a source seen before in this call tree returns its managed result and no second
        // row is built.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CompanyConfig) cachedRealmObject;
        }

        // realm.b(CompanyConfig.class) gives the Table the builder writes to; insertOrUpdate asks
        // for it the same way.
        Table table = realm.b(CompanyConfig.class);
        // maxColumnKey sizes the builder, so every key set below must come from the same a_2.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnKey, flags);

        // Plain values first, linked objects once the managed copy exists
        builder.a(columnInfo.idColKey, Integer.valueOf(newObject.realmGet$id()));
        // name, locale and the other String values go in as read, null included, so a column the
        // source leaves unset gets a null.
        builder.a(columnInfo.nameColKey, newObject.realmGet$name());
        builder.a(columnInfo.localeColKey, newObject.realmGet$locale());
        // Primitive values are passed boxed, here with Boolean.valueOf; id and
        // delayBeforeOrderForDriverInfos go in as Integer.
        builder.a(columnInfo.sponsoringColKey, Boolean.valueOf(newObject.realmGet$sponsoring()));
        builder.a(columnInfo.discountForSponsorColKey, newObject.realmGet$discountForSponsor());
        builder.a(columnInfo.discountForReferralColKey, newObject.realmGet$discountForReferral());
        builder.a(columnInfo.meetingPointsUrlColKey, newObject.realmGet$meetingPointsUrl());
        builder.a(columnInfo.homeUrlColKey, newObject.realmGet$homeUrl());
        // Only the list column uses builder.b, handing over the source's RealmList whole; every
        // other plain column uses builder.a.
        builder.b(columnInfo.invalidAddressTypesColKey, newObject.realmGet$invalidAddressTypes());
        builder.a(columnInfo.delayBeforeOrderForDriverInfosColKey, Integer.valueOf(newObject.realmGet$delayBeforeOrderForDriverInfos()));
        builder.a(columnInfo.userTermsUrlColKey, newObject.realmGet$userTermsUrl());
        builder.a(columnInfo.metaDescriptionRegistrationColKey, newObject.realmGet$metaDescriptionRegistration());
        builder.a(columnInfo.previewImgRegistrationColKey, newObject.realmGet$previewImgRegistration());
        // Links are not put into the builder here; they are set afterwards through managedCopy's
        // setters, whereas insertOrUpdate puts links into its builder with the other values.
        builder.a(columnInfo.commercialNameColKey, newObject.realmGet$commercialName());

        // builder.a() yields the new row, and createNewObject binds a proxy to it.
        com_evladex_customerandroid_config_CompanyConfigRealmProxy managedCopy = createNewObject(realm, builder.a());
        // Cached before links are resolved, so a linked object that refers back to newObject gets
        // managedCopy instead of a second row.
        cache.put(newObject, managedCopy);

        // Each link goes through managedCopy's setter. Null clears it, and a source already in the
        // cache is reused. Anything else is copied or updated by the related class with the same
        // update flag.
        AutocompleteSettings autocompleteObj = newObject.realmGet$autocomplete();
        if (autocompleteObj == null) {
            // A null link is still written through managedCopy's setter rather than left alone, so
            // the new row's link is set explicitly.
            managedCopy.realmSet$autocomplete((AutocompleteSettings) null);
        } else {
            AutocompleteSettings cacheautocomplete = (AutocompleteSettings) cache.get(autocompleteObj);
            if (cacheautocomplete != null) {
                // A source already copied in this call tree is linked to its managed copy instead
                // of being copied again.
                managedCopy.realmSet$autocomplete(cacheautocomplete);
            } else {
                // The AutocompleteSettings proxy extends LinkedObjectProxy with no members, so
                // this b is LinkedObjectProxy.b, which ignores update and cache and adds no cache
                // entry for autocompleteObj; the cache check above can only hit for an entry some
                // other part of the same call tree put there.
                managedCopy.realmSet$autocomplete(com_evladex_customerandroid_config_AutocompleteSettingsRealmProxy.b(realm, (com_evladex_customerandroid_config_AutocompleteSettingsRealmProxy.a_2) realm.s().a(AutocompleteSettings.class), autocompleteObj, update, cache, flags));
            }
        }

        MapBounds boundsObj = newObject.realmGet$bounds();
        if (boundsObj == null) {
            managedCopy.realmSet$bounds((MapBounds) null);
        } else {
            MapBounds cachebounds = (MapBounds) cache.get(boundsObj);
            if (cachebounds != null) {
                managedCopy.realmSet$bounds(cachebounds);
            } else {
                // Each remaining link goes through its own proxy class's b, with this call's
                // update flag and the shared cache.
                managedCopy.realmSet$bounds(com_evladex_customerandroid_geo_MapBoundsRealmProxy.b(realm, (com_evladex_customerandroid_geo_MapBoundsRealmProxy.a_2) realm.s().a(MapBounds.class), boundsObj, update, cache, flags));
            }
        }

        PlaceList addressesObj = newObject.realmGet$addresses();
        if (addressesObj == null) {
            managedCopy.realmSet$addresses((PlaceList) null);
        } else {
            PlaceList cacheaddresses = (PlaceList) cache.get(addressesObj);
            if (cacheaddresses != null) {
                managedCopy.realmSet$addresses(cacheaddresses);
            } else {
                // addresses is handled by the PlaceList proxy class with the PlaceList column info
                // from realm.s().
                managedCopy.realmSet$addresses(com_evladex_customerandroid_place_PlaceListRealmProxy.b(realm, (com_evladex_customerandroid_place_PlaceListRealmProxy.a_2) realm.s().a(PlaceList.class), addressesObj, update, cache, flags));
            }
        }

        ConsentSettings dataProtectionObj = newObject.realmGet$dataProtection();
        if (dataProtectionObj == null) {
            managedCopy.realmSet$dataProtection((ConsentSettings) null);
        } else {
            ConsentSettings cachedataProtection = (ConsentSettings) cache.get(dataProtectionObj);
            if (cachedataProtection != null) {
                managedCopy.realmSet$dataProtection(cachedataProtection);
            } else {
                managedCopy.realmSet$dataProtection(com_evladex_customerandroid_config_consent_ConsentSettingsRealmProxy.b(realm, (com_evladex_customerandroid_config_consent_ConsentSettingsRealmProxy.a_2) realm.s().a(ConsentSettings.class), dataProtectionObj, update, cache, flags));
            }
        }

        CompanyContact saasCompanyContactObj = newObject.realmGet$saasCompanyContact();
        if (saasCompanyContactObj == null) {
            managedCopy.realmSet$saasCompanyContact((CompanyContact) null);
        } else {
            CompanyContact cachesaasCompanyContact = (CompanyContact) cache.get(saasCompanyContactObj);
            if (cachesaasCompanyContact != null) {
                managedCopy.realmSet$saasCompanyContact(cachesaasCompanyContact);
            } else {
                managedCopy.realmSet$saasCompanyContact(com_evladex_customerandroid_config_contact_CompanyContactRealmProxy.b(realm, (com_evladex_customerandroid_config_contact_CompanyContactRealmProxy.a_2) realm.s().a(CompanyContact.class), saasCompanyContactObj, update, cache, flags));
            }
        }

        ExternalAuthConfig externalAuthenticationObj = newObject.realmGet$externalAuthentication();
        if (externalAuthenticationObj == null) {
            managedCopy.realmSet$externalAuthentication((ExternalAuthConfig) null);
        } else {
            ExternalAuthConfig cacheexternalAuthentication = (ExternalAuthConfig) cache.get(externalAuthenticationObj);
            if (cacheexternalAuthentication != null) {
                managedCopy.realmSet$externalAuthentication(cacheexternalAuthentication);
            } else {
                managedCopy.realmSet$externalAuthentication(com_evladex_customerandroid_config_auth_ExternalAuthConfigRealmProxy.b(realm, (com_evladex_customerandroid_config_auth_ExternalAuthConfigRealmProxy.a_2) realm.s().a(ExternalAuthConfig.class), externalAuthenticationObj, update, cache, flags));
            }
        }
        // newObject is only read in this method; the result is the proxy bound to the newly built
        // row.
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
        // Each entry holds a depth in a and the unmanaged copy in b, as stored by the put below.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CompanyConfig unmanagedObject;
        if (cachedObject == null) {
            // A first visit records the copy before any field is filled, so a cycle of links
            // leading back here gets this same instance.
            unmanagedObject = new CompanyConfig();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example with maxDepth 3: first reached through a link at depth 2, its links were
            // copied at depth 3 and theirs cut off at 4. Reached again at depth 1, 1 < 2, so it is
            // refilled; its links now get depth 2 and their links depth 3.
            if (currentDepth >= cachedObject.a) {
                // Reuse cached object or recreate it because it was encountered at a lower depth.
                return (CompanyConfig) cachedObject.b;
            } else {
                // The object was filled before at a deeper level, where its own links may have
                // been cut off. Refilling the same instance at this shallower depth lets those
                // links reach further, and every holder of the instance sees the result.
                unmanagedObject = (CompanyConfig) cachedObject.b;
                // Lowering the stored depth first means a later visit at this depth or deeper
                // returns early instead of refilling again.
                cachedObject.a = currentDepth;
            }
        }
        AutocompleteSettings autocompleteObj = realmObject.realmGet$autocomplete();
        // For autocomplete the call lands in LinkedObjectProxy.a, which returns null past maxDepth
        // and otherwise copies without using this cache.
        unmanagedObject.realmSet$autocomplete(com_evladex_customerandroid_config_AutocompleteSettingsRealmProxy.a(autocompleteObj, currentDepth + 1, maxDepth, cache));
        // unmanagedObject is a plain CompanyConfig, not a proxy, so this call runs CompanyConfig's
        // a(int) and not the throwing override in this class.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // Plain values are copied as read; only the links and the list need extra handling.
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$locale(realmObject.realmGet$locale());
        MapBounds boundsObj = realmObject.realmGet$bounds();
        unmanagedObject.realmSet$bounds(com_evladex_customerandroid_geo_MapBoundsRealmProxy.a(boundsObj, currentDepth + 1, maxDepth, cache));
        PlaceList addressesObj = realmObject.realmGet$addresses();
        unmanagedObject.realmSet$addresses(com_evladex_customerandroid_place_PlaceListRealmProxy.a(addressesObj, currentDepth + 1, maxDepth, cache));
        // sponsoring and the other primitives are copied by value, with no null case.
        unmanagedObject.realmSet$sponsoring(realmObject.realmGet$sponsoring());
        ConsentSettings dataProtectionObj = realmObject.realmGet$dataProtection();
        unmanagedObject.realmSet$dataProtection(com_evladex_customerandroid_config_consent_ConsentSettingsRealmProxy.a(dataProtectionObj, currentDepth + 1, maxDepth, cache));
        CompanyContact saasCompanyContactObj = realmObject.realmGet$saasCompanyContact();
        unmanagedObject.realmSet$saasCompanyContact(com_evladex_customerandroid_config_contact_CompanyContactRealmProxy.a(saasCompanyContactObj, currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$discountForSponsor(realmObject.realmGet$discountForSponsor());
        unmanagedObject.realmSet$discountForReferral(realmObject.realmGet$discountForReferral());
        unmanagedObject.realmSet$meetingPointsUrl(realmObject.realmGet$meetingPointsUrl());
        unmanagedObject.realmSet$homeUrl(realmObject.realmGet$homeUrl());
        // A fresh RealmList is filled with the elements, so the detached object never holds the
        // managed list returned by realmGet$invalidAddressTypes().
        unmanagedObject.realmSet$invalidAddressTypes(new RealmList<String>());
        unmanagedObject.realmGet$invalidAddressTypes().addAll(realmObject.realmGet$invalidAddressTypes());
        unmanagedObject.realmSet$delayBeforeOrderForDriverInfos(realmObject.realmGet$delayBeforeOrderForDriverInfos());
        unmanagedObject.realmSet$userTermsUrl(realmObject.realmGet$userTermsUrl());
        unmanagedObject.realmSet$metaDescriptionRegistration(realmObject.realmGet$metaDescriptionRegistration());
        unmanagedObject.realmSet$previewImgRegistration(realmObject.realmGet$previewImgRegistration());
        unmanagedObject.realmSet$commercialName(realmObject.realmGet$commercialName());
        ExternalAuthConfig externalAuthenticationObj = realmObject.realmGet$externalAuthentication();
        // externalAuthentication is the last link, copied at currentDepth + 1 like the other five.
        unmanagedObject.realmSet$externalAuthentication(com_evladex_customerandroid_config_auth_ExternalAuthConfigRealmProxy.a(externalAuthenticationObj, currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Writes every column of the existing row from setObject. It returns object, the proxy bound
     * to that row in copyOrUpdate, not setObject. Since all columns are written, a null String or
     * null link in setObject replaces the stored value.
     */
    static CompanyConfig insertOrUpdate(Realm realm, a_2 columnInfo, CompanyConfig object, CompanyConfig setObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Reached from copyOrUpdate once object has been bound to the row whose id matches
        // setObject's and has been cached under setObject.
        Table table = realm.b(CompanyConfig.class);
        // Sized by the same maxColumnKey as copy's builder; no createNewObject call is needed,
        // since object already wraps the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnKey, flags);

        // Unlike copy, each link is resolved first and put into the builder beside the plain
        // values in schema order; no setter of object or setObject is called anywhere in this
        // method.
        AutocompleteSettings autocomplete = setObject.realmGet$autocomplete();
        if (autocomplete == null) {
            // A null link is written with g(col) on the builder rather than skipped, so any link
            // stored before is dropped.
            builder.g(columnInfo.autocompleteColKey);
        } else {
            AutocompleteSettings cacheautocomplete = (AutocompleteSettings) cache.get(autocomplete);
            if (cacheautocomplete != null) {
                // A managed object already made for this source in this call tree is linked as is,
                // so one source reached twice links to one managed object.
                builder.a(columnInfo.autocompleteColKey, cacheautocomplete);
            } else {
                // Linked objects are always copied with update true here, whatever the caller
                // passed to copyOrUpdate.
                builder.a(columnInfo.autocompleteColKey, com_evladex_customerandroid_config_AutocompleteSettingsRealmProxy.b(realm, (com_evladex_customerandroid_config_AutocompleteSettingsRealmProxy.a_2) realm.s().a(AutocompleteSettings.class), autocomplete, true, cache, flags));
            }
        }

        // The id written here is the one copyOrUpdate matched, so the row keeps its primary key.
        builder.a(columnInfo.idColKey, Integer.valueOf(setObject.realmGet$id()));
        builder.a(columnInfo.nameColKey, setObject.realmGet$name());
        builder.a(columnInfo.localeColKey, setObject.realmGet$locale());

        MapBounds bounds = setObject.realmGet$bounds();
        if (bounds == null) {
            // bounds and the later links repeat the autocomplete steps with their own key and
            // proxy class.
            builder.g(columnInfo.boundsColKey);
        } else {
            MapBounds cachebounds = (MapBounds) cache.get(bounds);
            if (cachebounds != null) {
                builder.a(columnInfo.boundsColKey, cachebounds);
            } else {
                builder.a(columnInfo.boundsColKey, com_evladex_customerandroid_geo_MapBoundsRealmProxy.b(realm, (com_evladex_customerandroid_geo_MapBoundsRealmProxy.a_2) realm.s().a(MapBounds.class), bounds, true, cache, flags));
            }
        }

        PlaceList addresses = setObject.realmGet$addresses();
        if (addresses == null) {
            builder.g(columnInfo.addressesColKey);
        } else {
            PlaceList cacheaddresses = (PlaceList) cache.get(addresses);
            if (cacheaddresses != null) {
                builder.a(columnInfo.addressesColKey, cacheaddresses);
            } else {
                builder.a(columnInfo.addressesColKey, com_evladex_customerandroid_place_PlaceListRealmProxy.b(realm, (com_evladex_customerandroid_place_PlaceListRealmProxy.a_2) realm.s().a(PlaceList.class), addresses, true, cache, flags));
            }
        }
        // Primitives are boxed here as in copy.
        builder.a(columnInfo.sponsoringColKey, Boolean.valueOf(setObject.realmGet$sponsoring()));
        ConsentSettings dataProtection = setObject.realmGet$dataProtection();
        if (dataProtection == null) {
            builder.g(columnInfo.dataProtectionColKey);
        } else {
            ConsentSettings cachedataProtection = (ConsentSettings) cache.get(dataProtection);
            if (cachedataProtection != null) {
                builder.a(columnInfo.dataProtectionColKey, cachedataProtection);
            } else {
                builder.a(columnInfo.dataProtectionColKey, com_evladex_customerandroid_config_consent_ConsentSettingsRealmProxy.b(realm, (com_evladex_customerandroid_config_consent_ConsentSettingsRealmProxy.a_2) realm.s().a(ConsentSettings.class), dataProtection, true, cache, flags));
            }
        }

        CompanyContact saasCompanyContact = setObject.realmGet$saasCompanyContact();
        if (saasCompanyContact == null) {
            builder.g(columnInfo.saasCompanyContactColKey);
        } else {
            CompanyContact cachesaasCompanyContact = (CompanyContact) cache.get(saasCompanyContact);
            if (cachesaasCompanyContact != null) {
                builder.a(columnInfo.saasCompanyContactColKey, cachesaasCompanyContact);
            } else {
                builder.a(columnInfo.saasCompanyContactColKey, com_evladex_customerandroid_config_contact_CompanyContactRealmProxy.b(realm, (com_evladex_customerandroid_config_contact_CompanyContactRealmProxy.a_2) realm.s().a(CompanyContact.class), saasCompanyContact, true, cache, flags));
            }
        }
        builder.a(columnInfo.discountForSponsorColKey, setObject.realmGet$discountForSponsor());
        builder.a(columnInfo.discountForReferralColKey, setObject.realmGet$discountForReferral());
        builder.a(columnInfo.meetingPointsUrlColKey, setObject.realmGet$meetingPointsUrl());
        builder.a(columnInfo.homeUrlColKey, setObject.realmGet$homeUrl());
        // The list goes through builder.b with setObject's RealmList, as in copy.
        builder.b(columnInfo.invalidAddressTypesColKey, setObject.realmGet$invalidAddressTypes());
        builder.a(columnInfo.delayBeforeOrderForDriverInfosColKey, Integer.valueOf(setObject.realmGet$delayBeforeOrderForDriverInfos()));
        builder.a(columnInfo.userTermsUrlColKey, setObject.realmGet$userTermsUrl());
        builder.a(columnInfo.metaDescriptionRegistrationColKey, setObject.realmGet$metaDescriptionRegistration());

        builder.a(columnInfo.previewImgRegistrationColKey, setObject.realmGet$previewImgRegistration());
        builder.a(columnInfo.commercialNameColKey, setObject.realmGet$commercialName());
        ExternalAuthConfig externalAuthenticationObj = setObject.realmGet$externalAuthentication();
        if (externalAuthenticationObj == null) {
            builder.g(columnInfo.externalAuthenticationColKey);
        } else {
            ExternalAuthConfig cacheexternalAuth = (ExternalAuthConfig) cache.get(externalAuthenticationObj);
            if (cacheexternalAuth != null) {
                builder.a(columnInfo.externalAuthenticationColKey, cacheexternalAuth);
            } else {
                builder.a(columnInfo.externalAuthenticationColKey, com_evladex_customerandroid_config_auth_ExternalAuthConfigRealmProxy.b(realm, (com_evladex_customerandroid_config_auth_ExternalAuthConfigRealmProxy.a_2) realm.s().a(ExternalAuthConfig.class), externalAuthenticationObj, true, cache, flags));
            }
        }

        // builder.b() comes last, after every column and link has been added, while copy finishes
        // its builder with builder.a() before setting any link.
        builder.b();
        // object is the proxy bound in copyOrUpdate; setObject is left as it was passed in.
        return object;
    }
}
