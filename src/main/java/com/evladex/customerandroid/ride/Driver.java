/*
 * Realm and Gson model of the driver assigned to a ride: name, phone, photo, a linked Vehicle and
 * a last known position held as floats. Public getters read through the realmGet$ accessors, which
 * Realm's managed proxy overrides, so a stored driver yields database values. The JSON key "long"
 * is mapped onto lng.
 */
package com.evladex.customerandroid.ride;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_evladex_customerandroid_ride_DriverRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Driver information.
 */

public class Driver extends RealmObject implements Serializable, com_evladex_customerandroid_ride_DriverRealmProxyInterface {

    private int id;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("phone_number")
    private String phoneNumber;
    private String photo;
    /**
     * Stored as a link to a separate Vehicle Realm object rather than copied inline.
     */
    private Vehicle vehicle;
    private float lat;
    @SerializedName("long")
    private float lng;

    /**
     * When the instance is Realm's proxy subclass, its object context is injected before anything
     * else touches it.
     */
    public Driver() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Joins first and last name with one space; a missing part prints as the text "null", so first
     * name "F" with no last name gives "F null".
     */
    public String getFullName() {
        return this.realmGet$firstName() + " " + this.realmGet$lastName();
    }

    public String getPhoneNumber() {
        return this.realmGet$phoneNumber();
    }

    public String getPhoto() {
        return this.realmGet$photo();
    }

    public Vehicle getVehicle() {
        return this.realmGet$vehicle();
    }

    /**
     * Plain field accessors that a managed proxy overrides.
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
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String value) {
        this.phoneNumber = value;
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
    public Vehicle realmGet$vehicle() {
        return vehicle;
    }

    @Override
    public void realmSet$vehicle(Vehicle value) {
        this.vehicle = value;
    }

    @Override
    public float realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(float value) {
        this.lat = value;
    }

    @Override
    public float realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(float value) {
        this.lng = value;
    }
}
