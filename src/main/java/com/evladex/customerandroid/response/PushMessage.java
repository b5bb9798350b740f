/*
 * Holds a parsed push message: the raw type string from JSON plus one payload (a ride, an app
 * update or a phone-validity flag). PushMessageDeserializer sets that payload according to
 * getType().
 */
package com.evladex.customerandroid.response;

import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.model.PushType;

public class PushMessage {
    private String type;
    private Ride ride;
    private AppUpdate appUpdateValue;
    /**
     * Stays false unless the deserializer sets it for a PHONE_NUMBER_VALID message.
     */
    private boolean isPhoneNumberValid;

    public void setRide(final Ride ride) {
        this.ride = ride;
    }

    public Ride getRide() {
        return ride;
    }

    public PushType getType() {
        // Converts the raw string on every call; what unknown strings produce depends on
        // PushType.fromValue.
        return PushType.fromValue(type);
    }

    public boolean isPhoneNumberValid() {
        return isPhoneNumberValid;
    }

    public void setPhoneNumberValid(final boolean phoneNumberValid) {
        isPhoneNumberValid = phoneNumberValid;
    }

    public AppUpdate getAppUpdate() {
        return appUpdateValue;
    }

    public void setAppUpdate(final AppUpdate _appUpdate) {
        this.appUpdateValue = _appUpdate;
    }
}
