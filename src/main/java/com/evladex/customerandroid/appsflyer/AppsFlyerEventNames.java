/*
 * Shared static strings for AppsFlyer tracking: a preferences name with two keys, then the event
 * names.
 */
package com.evladex.customerandroid.appsflyer;

public class AppsFlyerEventNames {
	public static String prefsName = "key_appsflyer_pref";
	public static String keyFirstLaunch = "key_first_launch";
	public static String keyFirstRide = "key_first_ride";

	/**
	 * These values are the event names passed to AppsFlyerTracker.trackEvent.
	 */
	public static String eventFirstOpens = "af_first_opens";
	public static String eventFirstRides = "af_first_rides";
	public static String eventFirstRidesPrice = "af_first_rides_price";
	public static String eventQuotes = "af_quotes";
	public static String eventRideBooking = "af_ride_booking";
	public static String eventRideBookingPrice = "af_ride_booking_price";
	public static String eventRideCancelled = "af_ride_cancelled";
	public static String eventRideCancelledPrice = "af_ride_cancelled_price";
	public static String eventSignup = "af_signup";
	public static String eventSignin = "af_signin";
	public static String eventAddFavoriteAddress = "af_add_favorit_address";
	public static String eventSharingEvent = "af_sharing_event";
	public static String eventOpenedFromPush = "af_opened_from_push";
}
