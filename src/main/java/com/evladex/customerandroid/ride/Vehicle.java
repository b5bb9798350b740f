/*
 * Realm and Gson model of the vehicle linked to a driver, with the JSON key license_plate mapped
 * onto licensePlate. Realm's managed proxy overrides the realmGet$ and realmSet$ accessors, so
 * getDisplayName reads stored values through them.
 */
package com.evladex.customerandroid.ride;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_ride_VehicleRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Vehicle information.
 */

public class Vehicle extends RealmObject implements Serializable, com_evladex_customerandroid_ride_VehicleRealmProxyInterface {

    private int id;
    private String brand;
    private String model;
    private String description;
    private String photo;
    @SerializedName("license_plate")
    private String licensePlate;

    /**
     * Injects the Realm object context first when the instance is a managed proxy.
     */
    public Vehicle() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Formats the vehicle as "brand model - plate", so brand X, model Y and plate Z give "X Y -
     * Z"; any null part appears as the text "null".
     */
    public String getDisplayName() {
        return this.realmGet$brand() + " " + this.realmGet$model() + " - " + this.realmGet$licensePlate();
    }

    /**
     * These bodies run only for unmanaged instances; a managed proxy overrides each of these
     * methods.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int value) {
        this.id = value;
    }

    @Override
    public String realmGet$brand() {
        return brand;
    }

    @Override
    public void realmSet$brand(String value) {
        this.brand = value;
    }

    @Override
    public String realmGet$model() {
        return model;
    }

    @Override
    public void realmSet$model(String value) {
        this.model = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public String realmGet$photo() {
        return photo;
    }

    @Override
    public void realmSet$photo(String value) {
        this.photo = value;
    }

    @Override
    public String realmGet$licensePlate() {
        return licensePlate;
    }

    @Override
    public void realmSet$licensePlate(String value) {
        this.licensePlate = value;
    }
}
