/*
 * Holds address-autocomplete settings stored in Realm: a service URL and token, provider names,
 * language, a center point with a radius, and a types string, exposed through getters only.
 */
package com.evladex.customerandroid.config;

import com.evladex.customerandroid.location.GeoPoint;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class AutocompleteSettings extends RealmObject {
    private String url;
    private String jwt;
    private RealmList<String> providers;
    private String language;
    private GeoPoint center;
    /**
     * Boxed, so it can be null when unset; unboxing it into an int without a null check throws.
     */
    private Integer radius;
    private String types;

    public String getUrl() {
        return url;
    }

    public String getJwt() {
        return jwt;
    }

    public List<String> getProviders() {
        return providers;
    }

    public GeoPoint getCenter() {
        return center;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getTypes() {
        return types;
    }

    public String getLanguage() {
        return language;
    }
}
