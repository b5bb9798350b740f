package io.realm;

import com.evladex.customerandroid.location.GeoPoint;

/**
 * Realm's generated accessor interface of Itinerary.
 */
public interface k2 {
    GeoPoint y0();
    void a(GeoPoint driverPosition);
    GeoPoint G0();
    void c(GeoPoint start);
    GeoPoint o0();
    void d(GeoPoint end);
    RealmList z();
    void b(RealmList stops);
}
