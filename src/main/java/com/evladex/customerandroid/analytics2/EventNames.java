/*
 * Holds analytics event names as snake_case strings, in the String form that
 * BatchHelper.trackEvent accepts. The fields are public static and not final, so any code can
 * reassign one and change the name that is later sent.
 */
package com.evladex.customerandroid.analytics2;

public class EventNames {

    public static String contactUs = "contact_us";
    public static String beginCheckout = "begin_checkout";
    public static String checkout = "checkout";
    public static String isPaid = "is_paid";
    public static String cancelledRide = "cancelled_ride";
    public static String setDiscountCode = "set_discount_code";
    public static String setVehicleType = "set_vehicle_type";
    public static String setRideType = "set_ride_type";
    public static String setRideDate = "set_ride_date";
    public static String setRideOrigin = "set_ride_origin";
    public static String setRideDestination = "set_ride_destination";
    public static String beginSignup = "begin_signup";
    public static String hasPassengers = "has_passengers";
    public static String hasCreditCard = "has_credit_card";
    public static String hasFavourites = "has_favourites";
}
