/*
 * Sends app events to Firebase Analytics, and also to AppsFlyer and Batch for login and sign-up.
 * Every public method first checks the analytics_enabled boolean resource and returns without
 * logging anything when it is false. Screen views are SELECT_CONTENT events whose CONTENT_TYPE is
 * "screen" and whose ITEM_ID is a path naming the screen, some with a ride id in TRANSACTION_ID.
 * Checkout, purchase and refund events share one bundle that buildPurchaseBundle builds from a
 * Ride.
 */
package com.evladex.customerandroid.analytics;

import android.os.Bundle;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.evladex.taxistrasbourg.R;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wrapper to track events in different analytics systems.
 */

public class AnalyticsTracker {

    /**
     * Injected instance that receives every Firebase event; it is set only in the constructor.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /**
     * Read from resources on every call rather than cached, so each event follows the resource
     * configuration active when it is logged.
     */
    private boolean isEnabled() {
        return EvlaDexApplication.getInstance().getResources().getBoolean(R.bool.analytics_enabled);
    }

    /**
     * Booking details screen, tagged with the ride id so the event names which booking was viewed.
     */
    public void logBookingDetails(int rideId) {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/details");
        params.putInt(FirebaseAnalytics.Param.TRANSACTION_ID, rideId);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Same shape as logBookingDetails, but under the follow-driver path.
     */
    public void logFollowDriver(int rideId) {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/follow_driver");
        params.putInt(FirebaseAnalytics.Param.TRANSACTION_ID, rideId);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * rideId -1 means no existing ride, so TRANSACTION_ID is left out; any other value, including
     * 0, is attached.
     */
    public void logBookingForm(int rideId) {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/form");
        if(rideId != -1) {
            params.putInt(FirebaseAnalytics.Param.TRANSACTION_ID, rideId);
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Options screen of the booking form; logVehicleTypesList, logComment and logFlightStats use
     * paths nested under the same /bookings/form prefix.
     */
    public void logBookingOptions() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/form/options");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logVehicleTypesList() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/form/options/vehicle_types_list");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Contact screen, logged with no ride or user data.
     */
    public void logContact() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/contact");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * The favorites screens share the /profile/favorites prefix: add, edit and list.
     */
    public void logAddFavorite() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/favorites/add_favorite");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logEditFavorite() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/favorites/edit_favorite");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logFavoritesList() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/favorites/list");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logFlightStats() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/form/flightstats");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Upcoming bookings list; logPastBookings logs the other list under /bookings/list/past.
     */
    public void logComingBookings() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/list/coming");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Root-level path, alongside /login, /sign_up, /contact and /about.
     */
    public void logHome() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/home");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Uses Firebase's built-in LOGIN event with an empty bundle, so no user details are attached;
     * the AppsFlyer call is skipped as well when analytics is disabled.
     */
    public void logLogin() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, params);

        //also log Apps Flyer event for login/signin
        AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventSignin);
    }

    /**
     * Screen view of the login form, separate from logLogin, which records the LOGIN event itself.
     */
    public void logLoginScreen() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/login");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Passenger screens share the /profile/passengers prefix: add, edit and list.
     */
    public void logAddPassenger() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/passengers/add_passenger");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logEditPassenger() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/passengers/edit_passenger");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logPassengersList() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/passengers/list");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logPastBookings() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/list/past");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Payment screens use /profile/payments; logAddPaymentInfo records the separate
     * ADD_PAYMENT_INFO event rather than a screen.
     */
    public void logAddCreditCard() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/payments/add_credit_card");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logPaymentsList() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/payments/list");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Profile screens all sit under /profile: edit, edit_password, sponsoring and the profile
     * root.
     */
    public void logEditPassword() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/edit_password");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logEditProfile() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/edit");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }


    public void logProfile() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Besides Firebase's SIGN_UP with an empty bundle, fires Batch's beginSignup and then
     * AppsFlyer's signup event.
     */
    public void logSignUp() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, params);

        //also log Apps Flyer event for sign up
        BatchHelper.getInstance().trackEvent(EventNames.beginSignup);
        AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventSignup);
    }

    /**
     * Sign-up form screen view; logSignUp records the SIGN_UP event itself.
     */
    public void logSignUpScreen() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/sign_up");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logSponsoring() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/profile/sponsoring");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Rating screen, tagged with the rated ride's id like the other /bookings screens that take a
     * ride.
     */
    public void logRating(int rideId) {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/rating");
        params.putInt(FirebaseAnalytics.Param.TRANSACTION_ID, rideId);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    public void logAbout() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/about");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * BEGIN_CHECKOUT with the full ride bundle; currency comes from the caller rather than from
     * the ride.
     */
    public void logBeginCheckout(Ride ride, String currency) {
        if(!isEnabled()) return;
        Bundle params = buildPurchaseBundle(ride, currency);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params);
    }

    public void logComment() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "/bookings/form/options/comment");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    /**
     * Payment info event sent with no parameters.
     */
    public void logAddPaymentInfo() {
        if(!isEnabled()) return;
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params);
    }

    /**
     * Builds the shared bundle for checkout, purchase and refund events. The price is divided by
     * 100 as a float, so a customer price of 2550 is sent as 25.5. The ride date string is parsed
     * with parseDateTime and re-emitted through formatDate. A null drop-off is left out, while the
     * pick-up address and vehicle type are dereferenced directly and must be present. A null
     * discount code is stored as a null COUPON.
     */
    private Bundle buildPurchaseBundle(Ride ride, String currency) {
        Bundle params = new Bundle();
        params.putFloat(FirebaseAnalytics.Param.VALUE, ride.getCustomerPrice() / 100f);
        params.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        params.putInt(FirebaseAnalytics.Param.TRANSACTION_ID, ride.getId());
        params.putString(FirebaseAnalytics.Param.START_DATE, DateFormatUtils.formatDate(DateFormatUtils.parseDateTime(ride.getRideDate())));
        params.putString(FirebaseAnalytics.Param.ORIGIN, ride.getAddressPickUp().getDescription());
        if(ride.getAddressDropOff() != null) {
            params.putString(FirebaseAnalytics.Param.DESTINATION, ride.getAddressDropOff().getDescription());
        }
        params.putString(FirebaseAnalytics.Param.TRAVEL_CLASS, ride.getVehicleType().getDesignation());
        params.putString(FirebaseAnalytics.Param.COUPON, ride.getDiscountCode());
        return params;
    }

    /**
     * Refund event carrying the same fields as checkout and purchase, including the ride id in
     * TRANSACTION_ID.
     */
    public void logPurchaseRefund(Ride ride, String currency) {
        if(!isEnabled()) return;
        Bundle params = buildPurchaseBundle(ride, currency);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE_REFUND, params);
    }

    /**
     * Purchase event: Firebase receives the ride's price in VALUE together with the given
     * CURRENCY.
     */
    public void logEcommercePurchase(Ride ride, String currency) {
        if(!isEnabled()) return;
        Bundle params = buildPurchaseBundle(ride, currency);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, params);
    }
}
