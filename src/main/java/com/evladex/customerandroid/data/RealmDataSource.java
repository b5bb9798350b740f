/*
 * Keeps a local cache in the default Realm and answers part of the ApiService contract from it:
 * rides, company configuration, payment methods, cards, customers and default passengers. Reads
 * query the default Realm and hand managed results to the callback. Writes open an instance, wrap
 * copyToRealmOrUpdate or deletes in one transaction, commit and close. Saving a company
 * configuration first resolves missing place ids on a background thread, using AddressAutocomplete
 * with the GoogleApiClient and earlier stored points of interest. It then writes the result in
 * onPostExecute. Many network-style operations below have empty bodies or return null.
 */
package com.evladex.customerandroid.data;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.api.UserSession;
import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.location.PlaceDetailsResponse;
import com.evladex.customerandroid.location.PlacePredictionsResponse;
import com.evladex.customerandroid.payment.PaymentCard;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.mean.PaymentMean;
import com.evladex.customerandroid.payment.request.PaymentRequest;
import com.evladex.customerandroid.place.Address2;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.rating.Feedback;
import com.evladex.customerandroid.ride.CreateRideRequest;
import com.evladex.customerandroid.ride.Ride;
import com.evladex.customerandroid.user.AccessTokenRequest;
import com.evladex.customerandroid.user.CredentialsRequest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.user.GoogleLoginRequest;
import com.evladex.customerandroid.user.SignUpRequest;
import com.evladex.customerandroid.model.BookingState;
import com.evladex.customerandroid.util.AddressAutocomplete;
import com.evladex.customerandroid.util.DateFormatUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLngBounds;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class RealmDataSource extends ApiService {

    /**
     * Used only to build the AddressAutocomplete in fetchAddressCoordinates.
     */
    private GoogleApiClient apiClient;

    RealmDataSource(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Only page 1 or lower is served from the cache, as one list whose size is passed as the
     * count. A later page is reported as failed and no query runs.
     */
    @Override
    public void loadPastRides(int customerId, int page, RidesCallback callback) {

        //1. query db
        if (page > 1) {
            callback.onRidesFailed();
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        // The cutoff is now plus 5000 ms. For example, if now is 1,000,000 ms the cutoff is
        // 1,005,000, so a ride arriving at 1,003,000 already counts as past.
        Date wayInThePast = new Date(new Date().getTime() + 5 * 1000L);
        // A ride matches if its arrival is before the cutoff, or if its state is one of the
        // cancelled codes whatever its time. The group keeps the OR from mixing with later
        // conditions, and matches are ordered by latest arrival first.
        RealmResults<Ride> rides = realm.where(Ride.class).beginGroup()
                .lessThan("arrivalDateMillis", wayInThePast.getTime())
                .or()
                .in("state", BookingState.getCancelledCodes())
                .endGroup()
                .sort("arrivalDateMillis", Sort.DESCENDING)
                .findAll();

        // The Realm is not closed before the callback, so the managed results handed over stay
        // readable.
        callback.onRides(rides, rides.size());
    }

    /**
     * Nothing is written to Realm; the session only goes to the application's session store.
     */
    @Override
    public void saveSession(UserSession session) {
        //apply session
        EvlaDexApplication.getAppComponent().getSessionStore().setSession(session);
    }

    /**
     * The available flag is not used. The first stored CompanyConfig is read even when there is no
     * callback to receive it.
     */
    @Override
    public void loadCompanyConfig(boolean available, final PaymentCallback callback) {
        CompanyConfig config = Realm.getDefaultInstance().where(CompanyConfig.class).findFirst();
        if (callback == null) {
            return;
        }

        if (config != null) {
            callback.onCompanyConfig(config);
        } else {
            callback.onCompanyConfigFailed();
        }
    }

    @Override
    public void saveCompanyConfig(final CompanyConfig companyConfig, final PaymentCallback callback) {
        // Place-id lookups run in doInBackground, and the companyConfig is written afterwards in
        // onPostExecute.
        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                //first get top-level pickups
                fetchAddressCoordinates(companyConfig.getBoundsOrEmpty().toBounds(), companyConfig.getAddresses().getAirports());
                //now get top-level drop-offs
                fetchAddressCoordinates(companyConfig.getBoundsOrEmpty().toBounds(), companyConfig.getAddresses().getTrainStations());
                // Types are assigned after the place-id lookups and before the write in
                // onPostExecute, so the written companyConfig carries both.
                assignPoiTypes(companyConfig);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                //save the companyConfig
                Realm realm = Realm.getDefaultInstance();
                // onPostExecute runs on the thread that started the task, so the write happens
                // there and not on the background thread.
                realm.beginTransaction();

                // The callback receives the object returned by this write, not the companyConfig
                // argument.
                final CompanyConfig saved = realm.copyToRealmOrUpdate(companyConfig);

                realm.commitTransaction();
                realm.close();

                // A null callback is allowed; the configuration is still written.
                if (callback != null) {
                    callback.onCompanyConfig(saved);
                }

            }
        };
        //start
        task.execute();
    }

    /**
     * Assign the address type to newly downloaded {@link PointOfInterest}:
     * 3 for top-level pick-ups, 4 for top-level drop-offs and 5 for their children.
     *
     * @param config {@link CompanyConfig}
     */
    private void assignPoiTypes(CompanyConfig config) {
        // Only direct children get type 5; deeper descendants keep whatever type they had. For
        // example, an airport with one child is set to 3 and the child to 5.
        List<PointOfInterest> pickUps = config.getAddresses().getAirports();
        List<PointOfInterest> dropOffs = config.getAddresses().getTrainStations();

        //assign pick ups
        for (PointOfInterest poi : pickUps) {
            poi.setPoiType(3);

            if (poi.getChildren() != null) {
                //children
                for (PointOfInterest child : poi.getChildren()) {
                    child.setPoiType(5);
                }
            }
        }

        //assign drop offs
        for (PointOfInterest poi : dropOffs) {
            poi.setPoiType(4);

            if (poi.getChildren() != null) {
                //children
                for (PointOfInterest child : poi.getChildren()) {
                    child.setPoiType(5);
                }
            }
        }

    }

    /**
     * Look up place ids for addresses that have none and update the given list
     *
     * @param coverageArea {@link LatLngBounds}
     * @param addresses    List of {@link PointOfInterest}
     */
    private void fetchAddressCoordinates(LatLngBounds coverageArea, List<PointOfInterest> addresses) {
        // A null list returns at once. This also ends the recursion for points of interest whose
        // getChildren is null.
        if (addresses == null) {
            return;
        }

        // A new autocomplete is built for each list, so each recursive call on a child list builds
        // its own.
        AddressAutocomplete autocomplete = new AddressAutocomplete(apiClient, coverageArea, null);

        for (PointOfInterest poi : addresses) {
            // The pKey is refreshed before the lookup because the stored-entry query below matches
            // on it. Children are handled before their parent's own lookup.
            poi.updatePKey();

            //process children first
            fetchAddressCoordinates(coverageArea, poi.getChildren());

            // A stored entry with a place id suppresses a new search and lends its id. A missing
            // entry or an empty place id allows one.
            Realm realm = Realm.getDefaultInstance();
            // There are three cases. If no stored entry has a place id and the poi lacks one, the
            // first prediction's id is taken, and with no predictions it stays empty. If a stored
            // id exists and the poi lacks one, the stored id is copied. If the poi already has an
            // id, it is left as is.
            PointOfInterest historic = realm.where(PointOfInterest.class).equalTo("pKey",
                    Integer.valueOf(poi.getPKey())).findFirst();
            if (historic == null || TextUtils.isEmpty(historic.getPlaceId())) {
                //construct a query
                if (TextUtils.isEmpty(poi.getPlaceId())) {
                    // The search returns its predictions directly on the task's background thread.
                    // Only the first prediction is used.
                    List<Place> predictions = autocomplete.search(poi.getAddress());
                    if (predictions != null && !predictions.isEmpty()) {
                        poi.setPlaceId(predictions.get(0).getPlaceId());
                    }
                }

            } else if (TextUtils.isEmpty(poi.getPlaceId())) {
                // the stored place id is kept when this entry is saved over it
                poi.setPlaceId(historic.getPlaceId());
            }
            // Each loop pass opens and closes its own instance; historic is read only before this
            // close.
            realm.close();
        }
    }

    @Override
    public void init() {
        // Only PaymentMethod rows are removed, in one transaction; no other stored type is
        // touched.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        realm.where(PaymentMethod.class).findAll().deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void savePaymentMethod(PaymentMethod method) {
        // The hash is refreshed before the write, so the written method carries the current value.
        method.refreshHash();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // copyToRealmOrUpdate overwrites a stored row with the same primary key instead of adding
        // a second one.
        realm.copyToRealmOrUpdate(method);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void loadPayments(int customerId, OrdersCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<PaymentMethod> results = realm.where(PaymentMethod.class).findAll();
        List orders = new ArrayList<>();
        orders.addAll(results);
        callback.onPaymentMethods(orders);
        realm.close();
    }

    @Override
    public void loadCustomer(final int customerId, final SelectionCallback callback, boolean updateSession) {
        Customer customer = Realm.getDefaultInstance().where(Customer.class).equalTo("id", Integer.valueOf(customerId)).findFirst();
        if (customer != null) {
            callback.onCustomer(customer);
        } else {
            callback.onCustomerFailed();
        }
    }

    @Override
    public void updateCustomer(Customer customer, SelectionCallback callback) {
        //update pKey for all
        for (PointOfInterest poi : customer.getHistoricAddressList()) {
            poi.updatePKey();
        }

        for (PointOfInterest poi : customer.getFavouriteAddressList()) {
            poi.updatePKey();
        }

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(customer);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void setDefaultPayment(int customerId, PaymentMean paymentMean, int paymentMeanId, DoneCallback callback) {

        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // Only the first row flagged as default is cleared. The new default is set in the same
        // transaction, so the switch is committed together.
        PaymentMethod any = realm.where(PaymentMethod.class).equalTo("isDefault", Boolean.valueOf(true)).findFirst();
        if (any != null) {
            any.setDefault(false);
        }

        // paymentMeanId is matched against pKey, not id.
        PaymentMethod promo = realm.where(PaymentMethod.class).equalTo("pKey", Integer.valueOf(paymentMeanId)).findFirst();
        promo.setDefault(true);

        realm.commitTransaction();
        realm.close();

        //take action
        callback.onDone();
    }

    @Override
    public void updateCard(int customerId, int cardId, PaymentCard card, DoneCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // cardId is matched against the card id. The new tag comes from getTagOrEmpty on the
        // passed card.
        PaymentCard selection = realm.where(PaymentCard.class).equalTo("id", Integer.valueOf(cardId))
                .findFirst();
        selection.setTag(card.getTagOrEmpty());

        realm.commitTransaction();
        realm.close();

        //callback
        callback.onDone();
    }

    @Override
    public void deleteCard(int customerId, int cardId, DoneCallback callback) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // The card is matched on its id and removed; customerId is not used.
        PaymentCard card = realm.where(PaymentCard.class).equalTo("id", Integer.valueOf(cardId)).findFirst();
        card.deleteFromRealm();

        realm.commitTransaction();
        realm.close();
        //run callback
        callback.onDone();
    }

    @Override
    public void loadUpcomingRides(int customerId, int page, final RidesCallback callback) {

        //1. query db
        if (page > 1) {
            callback.onRidesFailed();
            return;
        }

        Realm realm = Realm.getDefaultInstance();
        // The cutoff is one hour (3,600,000 ms) before now. At 10:00 a ride departing at 09:30
        // still counts as upcoming if its state is active.
        Date wayInThePast = new Date(new Date().getTime() + -1 * 60 * 60 * 1000L);
        // Unlike the past query, both conditions must hold here: departure after the cutoff and
        // state in the active codes. Matches are ordered by earliest departure first.
        RealmResults<Ride> rides = realm.where(Ride.class)
                .greaterThan("departureDateMillis", wayInThePast.getTime())
                .in("state", BookingState.getActiveCodes())
                .sort("departureDateMillis", Sort.ASCENDING)
                .findAll();

        callback.onRides(rides, rides.size());
    }

    @Override
    public void storeRides(List<Ride> items, boolean replace, boolean filterOldTrips) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // With replace set, only the cached slice that matches the view being refreshed is
        // deleted. With filterOldTrips that is rides departing after now minus one hour; otherwise
        // it is rides arriving before now plus 5 seconds. Rides outside that slice stay cached.
        if (replace) {
            //clear the cached rides that the new list replaces
            RealmQuery<Ride> query = realm.where(Ride.class);
            long wayInThePast = new Date().getTime();
            //roll back one hour
            if (filterOldTrips) {
                // Upcoming view: the cutoff is one hour before now, the same as in loadUpcomingRides.
                query.greaterThan("departureDateMillis", wayInThePast + -1 * 60 * 60 * 1000L);
            } else {
                // Past view: the cutoff is now plus 5 seconds on arrival time, the same as in
                // loadPastRides.
                wayInThePast = wayInThePast + 5 * 1000L;
                query.lessThan("arrivalDateMillis", wayInThePast);
            }

            query.findAll().deleteAllFromRealm();
        }

        // Each ride is linked to the current user and given millisecond times parsed from its
        // pick-up and drop-off strings. The load queries filter and sort on those times. All rides
        // are written in the same transaction as the delete.
        for (Ride item : items) {
            //set customer id
            item.setCustomer(EvlaDexApplication.getInstance().getAccountStore().getUser());

            Date date;
            //departure time
            date = DateFormatUtils.parseDateTime(item.getPickUpDate());
            item.setDepartureDateMillis(date.getTime());

            //arrival time
            date = DateFormatUtils.parseDateTime(item.getDropOffDate());
            item.setArrivalDateMillis(date.getTime());
            realm.copyToRealmOrUpdate(item);
        }
        realm.commitTransaction();
        realm.close();
    }

    @Override
    protected void storePassengers(List<DefaultPassenger> items) {
        //save address list - this will override any cache
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        //delete all not default
        realm.where(DefaultPassenger.class)
                .equalTo("isDefault", Boolean.valueOf(false))
                .findAll()
                .deleteAllFromRealm();

        //save new
        realm.copyToRealmOrUpdate(items);

        realm.commitTransaction();
        realm.close();
    }

    /**
     * The ride is inserted or overwritten by primary key.
     */
    @Override
    public void saveRide(Ride ride) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(ride);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void loadRide(final int rideId, final RideSelectedCallback callback) {
        // The ride is matched on id; a miss reports failure.
        Ride selection = Realm.getDefaultInstance().where(Ride.class).equalTo("id", Integer.valueOf(rideId)).findFirst();
        //run callback
        if (selection != null) {
            callback.onRide(selection);
        } else {
            callback.onRideFailed();
        }
    }

    @Override
    public void loadPassengers(int customerId, PlacesCallback callback) {
        // customerId is not used. An empty result is still passed to onPassengers.
        RealmResults<DefaultPassenger> results = Realm.getDefaultInstance().where(DefaultPassenger.class).findAll();
        if (results != null) {
            callback.onPassengers(results);
        } else {
            callback.onPassengersFailed();
        }
    }

    @Override
    public void savePassenger(int customerId, DefaultPassenger passenger, PlaceCallback callback) {
        //update db
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(passenger);
        realm.commitTransaction();
        realm.close();
    }

    @Override
    public void deletePassenger(int customerId, int passengerId, ActionCallback callback) {
        //update db
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();

        // passengerId is matched against the DefaultPassenger id.
        DefaultPassenger selection = Realm.getDefaultInstance().where(DefaultPassenger.class)
                .equalTo("id", Integer.valueOf(passengerId)).findFirst();
        selection.deleteFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * This source gives no predictions and always returns null.
     */
    @Override
    public PlacePredictionsResponse searchPredictions(String query, AutocompleteSettings settings, int companyId) {
        return null;
    }

    /**
     * This and the other empty methods below do nothing here and never call their callbacks.
     */
    @Override
    public void loadClosestDrivers(double latitude, double longitude, int vehicleTypeId, RideItemsCallback callback) {

    }

    @Override
    public void loadPlaceDetails(String placeId, String provider, retrofit2.Callback<PlaceDetailsResponse> callback) {

    }

    @Override
    public void loadVehicleTypes(double latitude, double longitude, RatingsCallback callback) {

    }

    @Override
    public void resetPassword(String email, ChoiceCallback callback) {

    }

    @Override
    public void loginWithEmail(CredentialsRequest request, ContactCallback callback) {

    }

    @Override
    public void loginWithFacebook(AccessTokenRequest accessTokenRequest, ContactCallback callback) {

    }

    @Override
    public void loginWithGoogle(GoogleLoginRequest loginRequest, ContactCallback callback) {

    }

    @Override
    public void loadNotifications(String appVersion, String os, String osVersion, FavouritesCallback callback) {

    }

    @Override
    public void loadFlights(String arrivalDate, String flightCode, String flightNumber, RideOptionCallback callback) {

    }

    @Override
    public void sendMessage(String subject, String email, String text, ConfirmCallback callback) {

    }

    @Override
    public void loadRideStatus(int customerId, int rideId, SummaryCallback callback) {

    }

    @Override
    public void loadCompanyReferences(int customerId, int companyId, NotesCallback callback) {

    }

    @Override
    public void deleteFavorite(int customerId, int favoriteId, VehicleCallback callback) {

    }

    @Override
    public void loadPaymentStatus(int customerId, int transactionRef, CardDetailsCallback callback) {

    }

    @Override
    public void loadItinerary(int rideId, String companyName, ReceiptCallback callback) {

    }

    @Override
    public void validatePhone(int customerId, String code, DismissCallback callback) {

    }

    @Override
    public void cancelRide(int customerId, int rideId, RideSelectedCallback callback) {

    }

    @Override
    public void loadRidePayments(int customerId, int rideId, OrdersCallback callback) {

    }

    @Override
    public void payRide(int customerId, int rideId, CreateRideRequest request, RideActionCallback callback) {

    }

    @Override
    public void updateFavorite(int customerId, int favoriteId, Address2 address, VehicleCallback callback) {

    }

    @Override
    public void rateRide(int customerId, int rideId, Feedback feedback, CompleteCallback callback) {

    }

    @Override
    public void loadOnBoardDirection(int rideId, RideCallback callback) {

    }

    @Override
    public void loadApproachDirection(int rideId, RideCallback callback) {

    }

    @Override
    public void updateRide(Integer customerId, Ride ride, RideSelectedCallback callback, boolean omitRequestId) {

    }

    @Override
    public void requestPhoneValidationCode(int customerId, CancelCallback callback) {

    }

    @Override
    public void signUp(SignUpRequest signUpRequest, PassengerCallback callback) {

    }

    @Override
    public void addCard(int customerId, PaymentRequest paymentRequest, CardSelectCallback callback) {

    }

    @Override
    public void addFavorite(int customerId, Address2 address, VehicleCallback callback) {

    }

}
