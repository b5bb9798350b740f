/*
 * Combines two ApiService sources, cache and remote, behind the same ApiService interface. Most
 * loads answer from cache first, then refresh from remote and store the fresh data back into
 * cache, so a caller's callback may be called twice. Several writes go to remote first and copy
 * the result into cache only on success. Many remote calls are wrapped in FlagState events on the
 * default EventBus, set to true before the call and false when a result arrives. Customer loading
 * also tags favourite and historic addresses with stop types taken from the CompanyConfig in the
 * default Realm, and sets the application's current user.
 */
package com.evladex.customerandroid.data;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.appsflyer.AppsFlyerEventNames;
import com.evladex.customerandroid.appsflyer.AppsFlyerTracker;
import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.events.FlagState;
import com.evladex.customerandroid.location.PlaceDetailsResponse;
import com.evladex.customerandroid.location.PlacePredictionsResponse;
import com.evladex.customerandroid.model.BookingState;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.PaymentMethodComparator;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.evladex.customerandroid.place.Address2;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.ride.CreateRideRequest;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.LoginResponse;
import com.evladex.customerandroid.user.SignUpRequest;
import com.evladex.customerandroid.util.GeoUtils;
import com.evladex.customerandroid.util.JwtUtils;
import com.evladex.taxistrasbourg.R;
import com.crashlytics.android.Crashlytics;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import retrofit2.Callback;

public class CachingRideRepository extends ApiService {

    /**
     * Read first by the load methods and written with remote results; saveRide, storeRides and
     * saveSession write to it without waiting on remote.
     */
    final ApiService cache;
    /**
     * Receives every refresh and most writes; its callbacks are wrapped so that the flag, the
     * cache and the caller are updated in a fixed order.
     */
    final ApiService remote;

    CachingRideRepository(ApiService cache, ApiService remote) {
        this.cache = cache;
        this.remote = remote;
    }

    /**
     * Left empty; loadPayments calls the cache's own init before it saves fresh payment methods.
     */
    @Override
    public void init() {}

    /**
     * Remote is updated first. Only in its onDone is the flag cleared and the same change applied
     * to the cache, which receives the caller's callback, so the caller hears back only after the
     * cache step.
     */
    @Override
    public void setDefaultPayment(int customerId, PaymentMean paymentMean, int paymentMeanId, DoneCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.setDefaultPayment(customerId, paymentMean, paymentMeanId, new DoneCallback() {
            @Override
            public void onDone() {
                EventBus.getDefault().post(new FlagState(false));
                cache.setDefaultPayment(customerId, paymentMean, paymentMeanId, callback);
            }
        });
    }

    /**
     * Same remote-then-cache order as setDefaultPayment, with the caller notified through the
     * cache call.
     */
    @Override
    public void updateCard(int customerId, int cardId, PaymentCard card, DoneCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.updateCard(customerId, cardId, card, new DoneCallback() {
            @Override
            public void onDone() {
                EventBus.getDefault().post(new FlagState(false));
                cache.updateCard(customerId, cardId, card, callback);
            }
        });
    }

    @Override
    public void deleteCard(int customerId, int cardId, DoneCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.deleteCard(customerId, cardId, new DoneCallback() {
            @Override
            public void onDone() {
                EventBus.getDefault().post(new FlagState(false));
                cache.deleteCard(customerId, cardId, callback);
            }
        });
    }

    /**
     * No-op here; RefreshingCallback's handlers store passengers fetched from remote on the cache
     * directly.
     */
    @Override
    protected void storePassengers(List<DefaultPassenger> passengers) {}

    /**
     * Does nothing here, because loadPayments saves favourites on the cache source directly.
     */
    @Override
    public void savePaymentMethod(PaymentMethod method) {}

    @Override
    public void loadVehicleTypes(double latitude, double longitude, RatingsCallback callback) {
        remote.loadVehicleTypes(latitude, longitude, callback);
    }

    @Override
    public void loadPassengers(final int customerId, final PlacesCallback callback) {
        // customerId is handed to RefreshingCallback as its maxResults value, and is then used as
        // the first argument of each later loadPassengers call.
        cache.loadPassengers(customerId, new RefreshingCallback(callback, customerId));
    }

    @Override
    public void updateRide(Integer customerId, Ride ride, RideSelectedCallback callback, boolean omitRequestId) {
        remote.updateRide(customerId, ride, callback, omitRequestId);
    }

    @Override
    public void payRide(int customerId, int rideId, CreateRideRequest request, RideActionCallback callback) {
        remote.payRide(customerId, rideId, request, callback);
    }

    @Override
    public void loadRideStatus(int customerId, int rideId, SummaryCallback callback) {
        remote.loadRideStatus(customerId, rideId, callback);
    }

    @Override
    public void addFavorite(int customerId, Address2 address, VehicleCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        // The flag is cleared just before the vehicle is handed on, and it stays set until
        // onFavorite arrives.
        remote.addFavorite(customerId, address, new VehicleCallback() {
            @Override
            public void onFavorite(PointOfInterest vehicle) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onFavorite(vehicle);
            }
        });
    }

    @Override
    public void updateFavorite(int customerId, int favoriteId, Address2 address, VehicleCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.updateFavorite(customerId, favoriteId, address, new VehicleCallback() {
            @Override
            public void onFavorite(PointOfInterest vehicle) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onFavorite(vehicle);
            }
        });
    }

    /**
     * On a successful delete the caller always receives null, whatever remote passed.
     */
    @Override
    public void deleteFavorite(int customerId, int favoriteId, VehicleCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.deleteFavorite(customerId, favoriteId, new VehicleCallback() {
            @Override
            public void onFavorite(PointOfInterest vehicle) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onFavorite(null);
            }
        });
    }

    @Override
    public void addCard(int customerId, PaymentRequest paymentRequest, CardSelectCallback callback) {
        remote.addCard(customerId, paymentRequest, callback);
    }

    @Override
    public void loadPaymentStatus(int customerId, int transactionRef, CardDetailsCallback callback) {
        remote.loadPaymentStatus(customerId, transactionRef, callback);
    }

    @Override
    public void loadFlights(String arrivalDate, String flightCode, String flightNumber, RideOptionCallback callback) {
        remote.loadFlights(arrivalDate, flightCode, flightNumber, callback);
    }

    /**
     * Cached rides are shown first only when count is non-zero, so an empty cache shows nothing
     * until remote answers. Remote is then always queried, so a caller can get onRides twice, and
     * can get onRidesFailed after cached rides were already shown.
     */
    @Override
    public void loadUpcomingRides(int customerId, final int status, final RidesCallback callback) {
        cache.loadUpcomingRides(customerId, status, new RidesCallback() {
            @Override
            public void onRides(List<Ride> rides, int count) {
                if (count != 0) callback.onRides(rides, count);
                remote.loadUpcomingRides(customerId, status, new RidesCallback() {
                    @Override
                    public void onRides(List<Ride> rides, int count) {
                        // status == 1 becomes the replace flag and filterOldTrips is true; the
                        // cache is given the list before removeOldRides takes entries out of it,
                        // and the caller gets the filtered list.
                        cache.storeRides(rides, status == 1, true);
                        removeOldRides(rides);
                        callback.onRides(rides, count);
                    }

                    @Override
                    public void onRidesFailed() {
                        callback.onRidesFailed();
                    }
                });
            }

            @Override
            public void onRidesFailed() {
                remote.loadUpcomingRides(customerId, status, new RidesCallback() {
                    @Override
                    public void onRides(List<Ride> rides, int count) {
                        cache.storeRides(rides, status == 1, true);
                        removeOldRides(rides);
                        callback.onRides(rides, count);
                    }

                    @Override
                    public void onRidesFailed() {
                        callback.onRidesFailed();
                    }
                });
            }
        });
    }

    @Override
    public void loadPastRides(int customerId, final int page, final RidesCallback callback) {
        // Same cache-then-remote flow as loadUpcomingRides, but rides are stored with fromPush false and
        // filtered by removeStaleRides.
        cache.loadPastRides(customerId, page, new RidesCallback() {
            @Override
            public void onRides(List<Ride> rides, int count) {
                if (count != 0) callback.onRides(rides, count);
                remote.loadPastRides(customerId, page, new RidesCallback() {
                    @Override
                    public void onRides(List<Ride> rides, int count) {
                        // page == 1 is the replace flag, so only first-page results are stored
                        // with replace true and later pages are stored with false.
                        cache.storeRides(rides, page == 1, false);
                        removeStaleRides(rides);
                        callback.onRides(rides, count);
                    }

                    @Override
                    public void onRidesFailed() {
                        callback.onRidesFailed();
                    }
                });
            }

            @Override
            public void onRidesFailed() {
                remote.loadPastRides(customerId, page, new RidesCallback() {
                    @Override
                    public void onRides(List<Ride> rides, int count) {
                        cache.storeRides(rides, page == 1, false);
                        removeStaleRides(rides);
                        callback.onRides(rides, count);
                    }

                    @Override
                    public void onRidesFailed() {
                        callback.onRidesFailed();
                    }
                });
            }
        });
    }

    @Override
    public void storeRides(List<Ride> rides, boolean replace, boolean filterOldTrips) {
        cache.storeRides(rides, false, filterOldTrips);
    }

    @Override
    public void loadClosestDrivers(double latitude, double longitude, int vehicleTypeId, RideItemsCallback callback) {
        remote.loadClosestDrivers(latitude, longitude, vehicleTypeId, callback);
    }

    /**
     * A ride without an id is logged as a non-fatal exception and given id 0 before caching, so
     * the cache never gets a null id from here.
     */
    @Override
    public void saveRide(Ride ride) {
        if (ride.getId()==null) {
            Crashlytics.logException(new Exception("save ride local with null id; shouldn't happen"));
            ride.setId(Integer.valueOf(0));
        }
        cache.saveRide(ride);
    }

    @Override
    public void loadRide(int rideId, RideSelectedCallback callback) {
        cache.loadRide(rideId, callback);
    }

    /**
     * The flag is set with the cancel loader text and cleared on both outcomes, after the caller's
     * callback has run.
     */
    @Override
    public void cancelRide(int customerId, int rideId, final RideSelectedCallback callback) {
        EventBus.getDefault().post(new FlagState(R.string.booking_cancel_loader, true));
        remote.cancelRide(customerId, rideId, new RideSelectedCallback() {
            @Override
            public void onRide(Ride ride) {
                // Only a selected ride is written to the cache, while onRideFailed leaves the
                // cache untouched.
                cache.saveRide(ride);
                callback.onRide(ride);
                EventBus.getDefault().post(new FlagState(false));

                //af tracking to record info about the cancelled booking
                Map<String, Object> eventValue = new HashMap<>();
                // The price is sent as a negative by putting a minus sign before the price string;
                // for example "12.50" becomes "-12.50".
                eventValue.put(AppsFlyerEventNames.eventRideCancelledPrice, "-" + ride.getCustomerPriceString());
                AppsFlyerTracker.getInstance(EvlaDexApplication.getInstance()).trackEvent(AppsFlyerEventNames.eventRideCancelled, eventValue);
            }

            @Override
            public void onRideFailed() {
                callback.onRideFailed();
                EventBus.getDefault().post(new FlagState(false));
            }
        });
    }

    @Override
    public void loadNotifications(String appVersion, String os, String osVersion, FavouritesCallback callback) {
        remote.loadNotifications(appVersion, os, osVersion, callback);
    }

    @Override
    public void rateRide(int customerId, int rideId, Feedback feedback, CompleteCallback callback) {
        remote.rateRide(customerId, rideId, feedback, callback);
    }

    @Override
    public void requestPhoneValidationCode(int customerId, CancelCallback callback) {
        remote.requestPhoneValidationCode(customerId, callback);
    }

    @Override
    public void validatePhone(int customerId, String code, DismissCallback callback) {
        remote.validatePhone(customerId, code, callback);
    }

    @Override
    public void loadItinerary(int rideId, String companyName, ReceiptCallback callback) {
        remote.loadItinerary(rideId, companyName, callback);
    }

    /**
     * The session is written to both sources, cache first.
     */
    @Override
    public void saveSession(UserSession session) {
        cache.saveSession(session);
        remote.saveSession(session);
    }

    @Override
    public void savePassenger(final int customerId, DefaultPassenger passenger, final PlaceCallback callback) {
        // The caller is told before the cache write, and the cache gets a null callback, so its
        // outcome is not passed on.
        remote.savePassenger(customerId, passenger, new PlaceCallback() {
            @Override
            public void onPassengerSaved(DefaultPassenger passenger) {
                callback.onPassengerSaved(passenger);
                cache.savePassenger(customerId, passenger, null);
            }
        });
    }

    @Override
    public void deletePassenger(int customerId, int passengerId, final ActionCallback callback) {
        // The cache is updated before the caller is told, the reverse of savePassenger.
        remote.deletePassenger(customerId, passengerId, new ActionCallback() {
            @Override
            public void onPassengerDeleted() {
                cache.deletePassenger(customerId, passengerId, null);
                callback.onPassengerDeleted();
            }
        });
    }

    @Override
    public void sendMessage(String subject, String email, String text, ConfirmCallback callback) {
        remote.sendMessage(subject, email, text, callback);
    }

    @Override
    public void resetPassword(String email, ChoiceCallback callback) {
        remote.resetPassword(email, callback);
    }

    @Override
    public void loadCompanyReferences(int customerId, int companyId, NotesCallback callback) {
        remote.loadCompanyReferences(customerId, companyId, callback);
    }

    @Override
    public PlacePredictionsResponse searchPredictions(String query, AutocompleteSettings settings, int companyId) {
        return remote.searchPredictions(query, settings, companyId);
    }

    @Override
    public void loadPlaceDetails(String placeId, String provider, Callback<PlaceDetailsResponse> callback) {
        remote.loadPlaceDetails(placeId, provider, callback);
    }

    @Override
    public void signUp(SignUpRequest signUpRequest, final PassengerCallback callback) {
        // Only onSignedUp is overridden, and it clears the flag before handing the customer on.
        EventBus.getDefault().post(new FlagState(true));
        remote.signUp(signUpRequest, new PassengerCallback() {
            @Override
            public void onSignedUp(Customer passenger) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onSignedUp(passenger);
            }
        });
    }

    @Override
    public void loadApproachDirection(int rideId, RideCallback callback) {
        remote.loadApproachDirection(rideId, callback);
    }

    @Override
    public void loadOnBoardDirection(int rideId, RideCallback callback) {
        remote.loadOnBoardDirection(rideId, callback);
    }

    /**
     * Both outcomes pass straight through; unlike loginWithEmail, no FlagState is posted.
     */
    @Override
    public void loginWithGoogle(GoogleLoginRequest loginRequest, ContactCallback callback) {
        remote.loginWithGoogle(loginRequest, new ContactCallback() {
            @Override
            public void onLogin(LoginResponse contact) {
                callback.onLogin(contact);
            }

            @Override
            public void onLoginError(String message) {
                callback.onLoginError(message);
            }
        });
    }

    /**
     * Same plain pass-through as loginWithGoogle.
     */
    @Override
    public void loginWithFacebook(AccessTokenRequest accessTokenRequest, ContactCallback callback) {
        remote.loginWithFacebook(accessTokenRequest, new ContactCallback() {
            @Override
            public void onLogin(LoginResponse contact) {
                callback.onLogin(contact);
            }

            @Override
            public void onLoginError(String message) {
                callback.onLoginError(message);
            }
        });
    }

    /**
     * The flag is set before the cache read. With cached methods, the caller gets them sorted at
     * once and the flag is cleared. Remote then delivers a second sorted list, after which the
     * cache's init runs and each method is saved, while a remote onEmpty is ignored. With an empty
     * cache, the flag stays set until remote answers, and the remote list is passed on unsorted
     * before being saved.
     */
    @Override
    public void loadPayments(int customerId, final OrdersCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        cache.loadPayments(customerId, new OrdersCallback() {
            @Override
            public void onPaymentMethods(List<PaymentMethod> passengers) {
                EventBus.getDefault().post(new FlagState(false));
                Collections.sort(passengers, new PaymentMethodComparator());
                callback.onPaymentMethods(passengers);
                remote.loadPayments(customerId, new OrdersCallback() {
                    @Override
                    public void onPaymentMethods(List<PaymentMethod> passengers) {
                        Collections.sort(passengers, new PaymentMethodComparator());
                        callback.onPaymentMethods(passengers);
                        cache.init();
                        for (PaymentMethod passenger : passengers) {
                            cache.savePaymentMethod(passenger);
                        }
                    }
                    @Override
                    public void onEmpty() {}
                });
            }

            @Override
            public void onEmpty() {
                remote.loadPayments(customerId, new OrdersCallback() {
                    @Override
                    public void onPaymentMethods(List<PaymentMethod> passengers) {
                        EventBus.getDefault().post(new FlagState(false));
                        callback.onPaymentMethods(passengers);
                        for (PaymentMethod passenger : passengers) {
                            cache.savePaymentMethod(passenger);
                        }
                    }
                    @Override
                    public void onEmpty() {
                        EventBus.getDefault().post(new FlagState(false));
                        callback.onEmpty();
                    }
                });
            }
        });
    }

    @Override
    public void loadRidePayments(int customerId, int rideId, OrdersCallback callback) {
        remote.loadRidePayments(customerId, rideId, callback);
    }
    /**
     * Before the cache read, a customerId of -1 is replaced by the value parsed from the stored
     * session's JWT, and stays -1 if there is no session. With updateSession true the cache is
     * skipped and remote failures are reported. Otherwise a cached customer becomes the current
     * user and is delivered, then remote is fetched without reporting its failure; a cache miss
     * goes to remote with failures reported.
     */
    @Override
    public void loadCustomer(int customerId, final SelectionCallback callback, boolean updateSession) {
        int resolvedUserId = customerId;
        if (customerId==-1) {
            UserSession us = EvlaDexApplication.getAppComponent().getSessionStore().getSession();
            if (us!=null) {
                String jwt = us.getJwt();
                resolvedUserId = JwtUtils.parseJwtValue(jwt);
            }
        }
        if (updateSession) {
            fetchAndCacheRide(customerId, callback, true);
            return;
        }
        final int uId = resolvedUserId;
        cache.loadCustomer(resolvedUserId, new SelectionCallback() {
            @Override
            public void onCustomer(Customer passenger) {
                EvlaDexApplication.getInstance().setCurrentUser(passenger);
                if (callback!=null) callback.onCustomer(passenger);
                fetchAndCacheRide(uId, callback, false);
            }

            @Override
            public void onCustomerFailed() {
                fetchAndCacheRide(uId, callback, true);
            }
        }, false);
    }

    /**
     * On success the customer's addresses are tagged by applyStopTypes before
     * cache.updateCustomer. The current user is then set to the first Customer in the default
     * Realm, not to the object passed in, and the callback, if any, receives the remote customer.
     */
    private void fetchAndCacheRide(int ride_id, final SelectionCallback callback, final boolean doCallback) {
        // doCallback only controls onCustomerFailed, and onCustomer always reaches a non-null callback.
        remote.loadCustomer(ride_id, new SelectionCallback() {
            @Override
            public void onCustomer(Customer passenger) {
                applyStopTypes(passenger);
                cache.updateCustomer(passenger, null);
                Realm r = Realm.getDefaultInstance();
                EvlaDexApplication.getInstance().setCurrentUser(
                        r.where(Customer.class).findFirst());
                if (callback!=null) callback.onCustomer(passenger);
            }

            @Override
            public void onCustomerFailed() {
                if (doCallback) {
                    if (callback!=null) callback.onCustomerFailed();
                }
            }
        }, false);
    }

    @Override
    public void updateCustomer(Customer customer, final SelectionCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.updateCustomer(customer, new SelectionCallback() {
            @Override
            public void onCustomer(Customer updated) {
                cache.updateCustomer(updated, callback);
                callback.onCustomer(updated);
                EventBus.getDefault().post(new FlagState(false));
            }

            @Override
            public void onCustomerFailed() {
                callback.onCustomerFailed();
            }
        });
    }

    // keeps rides dated within the last hour or later, unless cancelled
    private void removeOldRides(List<Ride> rides) {
        // With now = 7,200,000 ms the cutoff is 3,600,000. A departure of 5,000,000 is kept unless
        // cancelled, a departure of exactly 3,600,000 is removed because the test is strict, and
        // every cancelled ride is removed.
        long t = new Date().getTime() - 3600000L;
        Iterator<Ride> it = rides.iterator();
        while (it.hasNext()) {
            Ride ride = it.next();
            BookingState bs = BookingState.fromCode(ride.getState());
            if (ride.getDepartureDateMillis()>t && !bs.isCancelled()) continue;
            it.remove();
        }
    }

    // drops rides dated more than 5 seconds ahead, unless cancelled
    private void removeStaleRides(List<Ride> rides) {
        Iterator<Ride> it = rides.iterator();
        // With now = 1,000,000 ms the limit is 1,005,000. An arrival of 1,010,000 is removed
        // unless its state is cancelled, and 1,005,000 itself is kept because the test is strict.
        // This filter tests the arrival date, while removeOldRides tests the departure date.
        long t = new Date().getTime() + 5000L;
        while (it.hasNext()) {
            Ride ride = it.next();
            if (ride.getArrivalDateMillis()>t && !BookingState.fromCode(ride.getState()).isCancelled()) {
                it.remove();
            }
        }
    }


    /**
     * Favourites get poiType 2 and historic addresses get 1. Either may then gain an airport (3)
     * or train station (4) raw type, taken from the first CompanyConfig in the default Realm. The
     * Realm is closed only after marking, because the config's lists are read while marking runs.
     */
    private void applyStopTypes(Customer customer) {
        List<PointOfInterest> pl = customer.getFavouriteAddressList();
        List<PointOfInterest> hl = customer.getHistoricAddressList();

        Realm realm = Realm.getDefaultInstance();
        CompanyConfig config = realm.where(CompanyConfig.class).findFirst();

        markStopTypes(pl, config, 2);
        markStopTypes(hl, config, 1);
        realm.close();
    }

    /**
     * With no config only the base type is set. Airports are checked before train stations, so a
     * place that matches both ends with raw type 4 from the later call.
     */
    private void markStopTypes(List<PointOfInterest> places, CompanyConfig config, int poiType) {
        for (PointOfInterest place: places) {
            place.setPoiType(poiType);
            if (config == null) continue;
            assignStopIndex(place, config.getAddresses().getAirports(),  3);
            assignStopIndex(place, config.getAddresses().getTrainStations(), 4);
        }
    }

    /**
     * Scans stops in order and stops at the first match, copying its type and flightstats flag
     * onto the place. A match is exact coordinate equality or a distance below the stop's radius;
     * with radius 100, a place at distance 60 matches and one at distance 100 does not.
     */
    private void assignStopIndex(PointOfInterest place, List<PointOfInterest> list, int poiType) {
        for (PointOfInterest stop : list) {
            int radius = stop.getRadius();
            if (stop.getLatLng().latitude==place.getLat() && stop.getLatLng().longitude==place.getLng()) {
                place.setRawPoiType(poiType);
                place.setFlightstats(stop.isFlightstats());
                break;
            }
            if (GeoUtils.distanceBetween(stop.getLatLng(), place.getLatLng()) < radius) {
                place.setRawPoiType(poiType);
                place.setFlightstats(stop.isFlightstats());
                break;
            }
        }
    }

    /**
     * Does nothing here, because loadCompanyConfig stores config on the cache source directly.
     */
    @Override
    public void saveCompanyConfig(CompanyConfig companyConfig, PaymentCallback callback) {}

    /**
     * A cached config is delivered at once, and when available is true, remote is fetched and
     * saved to the cache without telling the caller, and a remote failure there is ignored. With
     * no cached config, remote is fetched and saved, and the caller gets the config through the
     * cache's save callback; a remote failure is reported.
     */
    @Override
    public void loadCompanyConfig(final boolean available, final PaymentCallback callback) {
        cache.loadCompanyConfig(available, new PaymentCallback() {
            @Override
            public void onCompanyConfig(CompanyConfig companyConfig) {
                callback.onCompanyConfig(companyConfig);
                if (available) {
                    remote.loadCompanyConfig(available, new PaymentCallback() {
                        @Override
                        public void onCompanyConfig(CompanyConfig companyConfig) {
                            cache.saveCompanyConfig(companyConfig, null);
                        }
                        @Override
                        public void onCompanyConfigFailed() {}
                    });
                }
            }
            @Override
            public void onCompanyConfigFailed() {
                remote.loadCompanyConfig(available, new PaymentCallback() {
                    @Override
                    public void onCompanyConfig(CompanyConfig companyConfig) {
                        cache.saveCompanyConfig(companyConfig, new PaymentCallback() {
                            @Override
                            public void onCompanyConfig(CompanyConfig companyConfig) {
                                callback.onCompanyConfig(companyConfig);
                            }
                            @Override
                            public void onCompanyConfigFailed() {}
                        });
                    }
                    @Override
                    public void onCompanyConfigFailed() {
                        callback.onCompanyConfigFailed();
                    }
                });
            }
        });
    }

    /**
     * Unlike the social logins, the flag is set before the call and cleared on both success and
     * error, before the caller is told.
     */
    @Override
    public void loginWithEmail(CredentialsRequest request, final ContactCallback callback) {
        EventBus.getDefault().post(new FlagState(true));
        remote.loginWithEmail(request, new ContactCallback() {
            @Override
            public void onLogin(LoginResponse contact) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onLogin(contact);
            }

            @Override
            public void onLoginError(String message) {
                EventBus.getDefault().post(new FlagState(false));
                callback.onLoginError(message);
            }
        });
    }

    /**
     * Wraps the caller's callback for loadPassengers. Cached passengers are delivered first, then
     * remote is loaded whether the cache read succeeded or failed. A remote success stores the
     * list in the cache and reads it back, so the caller gets the cache's contents a second time;
     * a remote failure is reported even after cached passengers were shown.
     */
    class RefreshingCallback implements PlacesCallback {
        final PlacesCallback callback;
        /**
         * Holds the first argument for every loadPassengers call made here; loadPassengers fills
         * it with the customerId.
         */
        final int maxResults;

        RefreshingCallback(final PlacesCallback callback, final int maxResults) {
            this.callback = callback;
            this.maxResults = maxResults;
        }

        @Override
        public void onPassengers(List<DefaultPassenger> places) {
            callback.onPassengers(places);
            remote.loadPassengers(maxResults, new SuccessHandler());
        }

        @Override
        public void onPassengersFailed() {
            // reload on failure too..
            remote.loadPassengers(maxResults, new FailureHandler());
        }

        /**
         * SuccessHandler and FailureHandler act the same way; they differ only in which path of
         * the outer callback creates them.
         */
        class SuccessHandler implements PlacesCallback {
            @Override
            public void onPassengers(List<DefaultPassenger> passengers) {
                cache.storePassengers(passengers);
                cache.loadPassengers(maxResults, callback);
            }

            @Override
            public void onPassengersFailed() {
                callback.onPassengersFailed();
            }
        }

        class FailureHandler implements PlacesCallback {
            @Override
            public void onPassengers(List<DefaultPassenger> passengers) {
                cache.storePassengers(passengers);
                cache.loadPassengers(maxResults, callback);
            }

            @Override
            public void onPassengersFailed() {
                callback.onPassengersFailed();
            }
        }
    }
}
