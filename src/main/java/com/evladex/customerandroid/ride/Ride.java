/*
 * Represents one booked ride, both as a Realm record keyed by id and as the Gson model of the
 * server's ride JSON, with addresses, stops, driver, passenger, payment, vehicle type, options and
 * dates. Public getters and setters go through the realmGet$/realmSet$ accessors, which Realm's
 * managed proxy overrides, so the same code works on stored and unstored rides. Several setters
 * normalize their input: zero ids become null, and list setters rebuild fresh RealmLists from
 * app-side objects, filtering stops and option references along the way.
 * getDriverSearchTimeoutWithMargin pads the server's driver search timeout, or falls back to a
 * constant when the server sent none.
 */
package com.evladex.customerandroid.ride;

import android.text.TextUtils;

import com.evladex.customerandroid.AppConstants;
import com.evladex.customerandroid.payment.PaymentMethod;
import com.evladex.customerandroid.payment.ThreeDSecure;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.options.ServiceOption;
import com.evladex.customerandroid.options.OptionReference;
import com.evladex.customerandroid.vehicles.Currency;
import com.evladex.customerandroid.vehicles.Extra;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.customerandroid.model.BookingState;
import com.google.gson.annotations.SerializedName;

import io.realm.annotations.PrimaryKey;
import io.realm.com_evladex_customerandroid_ride_RideRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Ride information.
 */

public class Ride extends RealmObject implements Serializable, com_evladex_customerandroid_ride_RideRealmProxyInterface {

    /**
     * Nullable so that no previous request can be stored as null; setOldRequestId turns 0 into
     * null.
     */
    @SerializedName("old_request_id")
    private Integer oldRequestId;
    /**
     * Realm identifies stored rides by this key; it is a nullable Integer, so an unset id is null
     * rather than 0.
     */
    @PrimaryKey
    private Integer id;
    @SerializedName("payment_mean_id")
    private Integer paymentMeanId;
    private int type;
    @SerializedName("company_id")
    private Integer companyId;
    private Currency currency;
    @SerializedName("payment_type")
    private String paymentType;
    @SerializedName("customer_price")
    private int customerPrice;
    @SerializedName("customer_price_string")
    private String customerPriceStr;
    /**
     * These dates arrive as strings in the server's format; the millisecond fields further down
     * are set separately through setDepartureDateMillis and setArrivalDateMillis.
     */
    @SerializedName("ride_date")
    private String rideDate;
    @SerializedName("pick_up_date")
    private String pickUpDate;
    @SerializedName("drop_off_date")
    private String dropOffDate;
    /**
     * Pick-up and drop-off are Address2 Realm objects, stored as links.
     */
    @SerializedName("address_pick_up")
    private Address2 addressPickUp;
    @SerializedName("address_drop_off")
    private Address2 addressDropOff;
    /**
     * Replaced as a whole by setStopsFromPlaces rather than edited in place.
     */
    private RealmList<Address2> stops;
    @SerializedName("request_company_references")
    private RealmList<OptionReference> references;
    /**
     * Set to 1 by the constructor; nothing else in this class changes it.
     */
    private int channel;
    @SerializedName("is_cancellable_by_customer")
    private boolean isCancellable;
    private String state;
    private Driver driver;
    private DefaultPassenger passenger;
    @SerializedName("discount_code")
    private String discountCode;
    @SerializedName("vehicle_type")
    private VehicleType vehicleType;
    private RealmList<Extra> options;
    @SerializedName("time_before_pick_up")
    private int timeBeforePickUp;
    @SerializedName("is_editable_by_customer")
    private boolean isEditable;

    private boolean followDriverRide;
    @SerializedName("flight_number")
    private String flightNumber;
    @SerializedName("flight_id")
    private int flightId;
    /**
     * In this class it is read only by getDriverSearchTimeoutWithMargin, where a value of 0 or
     * below counts as absent.
     */
    @SerializedName("immediatly_driver_search_timeout")
    private double immediatelyDriverSearchTimeout;
    private String comment;
    private PaymentMethod payment;
    private Customer customer;
    private ThreeDSecure transaction;
    /**
     * The two millisecond dates carry no SerializedName, so Gson uses the field names as JSON
     * keys.
     */
    private long departureDateMillis;
    private long arrivalDateMillis;

    /**
     * Sets the default channel through realmSet$ after the context injection, so a managed proxy
     * stores it too.
     */
    public Ride() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$channel(1);
    }

    public Integer getId() {
        return this.realmGet$id();
    }

    public void setId(Integer id) {
        this.realmSet$id(id);
    }

    /**
     * Both null and 0 are stored as null; 42 stays 42.
     */
    public void setOldRequestId(Integer oldRequestId) {
        if(oldRequestId == null || oldRequestId == 0) {
            oldRequestId = null;
        }
        this.realmSet$oldRequestId(oldRequestId);
    }

    /**
     * Unlike companyId and oldRequestId, a value of 0 is stored as it is.
     */
    public void setPaymentMeanId(Integer paymentMeanId) {
        this.realmSet$paymentMeanId(paymentMeanId);
    }

    public int getType() {
        return this.realmGet$type();
    }

    public void setType(int type) {
        this.realmSet$type(type);
    }

    /**
     * The conditional yields an Integer, so 0 stores null without any unboxing and 7 stores 7.
     */
    public void setCompanyId(int companyId) {
        // 0 means no company.
        this.realmSet$companyId(companyId == 0 ? null : companyId);
    }

    public Currency getCurrency() {
        return this.realmGet$currency();
    }

    public void setPaymentType(String paymentType) {
        this.realmSet$paymentType(paymentType);
    }

    public int getCustomerPrice() {
        return this.realmGet$customerPrice();
    }

    public String getCustomerPriceString() {
        return this.realmGet$customerPriceStr();
    }


    public String getRideDate() {
        return this.realmGet$rideDate();
    }

    public void setRideDate(String rideDate) {
        this.realmSet$rideDate(rideDate);
    }

    public String getPickUpDate() {
        return this.realmGet$pickUpDate();
    }

    public void setPickUpDate(String pickUpDate) {
        this.realmSet$pickUpDate(pickUpDate);
    }

    public String getDropOffDate() {
        return this.realmGet$dropOffDate();
    }

    public Address2 getAddressPickUp() {
        return this.realmGet$addressPickUp();
    }

    public void setAddressPickUp(Address2 addressPickUp) {
        this.realmSet$addressPickUp(addressPickUp);
    }

    public Address2 getAddressDropOff() {
        return this.realmGet$addressDropOff();
    }

    public void setAddressDropOff(Address2 addressDropOff) {
        this.realmSet$addressDropOff(addressDropOff);
    }

    public RealmList<Address2> getStops() {
        return this.realmGet$stops();
    }

    /**
     * Converts each Place with Address2(Place), skipping every PlaceAddress entry, so [A,
     * PlaceAddress B, C] becomes stops [A, C]. placeList must not be null, and each converted
     * place needs a non-null LatLng.
     */
    public void setStopsFromPlaces(List<Place> placeList) {
        // Starts from a new list on each call, so calling this twice does not duplicate stops.
        realmSet$stops(new RealmList<Address2>());
        for (Place place : placeList) {
            if (!(place instanceof PlaceAddress)) {
                getStops().add(new Address2(place));
            }
        }
    }

    /**
     * Never returns null: with no stored references it returns a fresh ArrayList that is not
     * attached to the ride, so items added to it are not kept.
     */
    public List<OptionReference> getReferences() {
        if (this.realmGet$references() == null) {
            return new ArrayList<>();
        }
        return this.realmGet$references();
    }

    /**
     * A null argument clears the field, and getReferences then yields an empty list. Otherwise the
     * list is rebuilt, so options with selected values "A" and "" produce one OptionReference
     * carrying "A".
     */
    public void setReferencesFromDrafts(List<ServiceOption> references) {
        if (references == null) {
            this.realmSet$references(null);
            return;
        }
        this.realmSet$references(new RealmList<OptionReference>());
        for (ServiceOption reference : references) {
            // References without a value are skipped.
            if (!TextUtils.isEmpty(reference.getSelectedValue())) {
                this.realmGet$references().add(new OptionReference(reference.getId(), reference.getSelectedValue()));
            }
        }
    }

    public boolean isCancellable() {
        return this.realmGet$isCancellable();
    }

    public String getState() {
        return this.realmGet$state();
    }

    public Driver getDriver() {
        return this.realmGet$driver();
    }

    public DefaultPassenger getPassenger() {
        return this.realmGet$passenger();
    }

    public void setPassenger(DefaultPassenger passenger) {
        this.realmSet$passenger(passenger);
    }

    /**
     * Derived from the state code through BookingState rather than stored separately.
     */
    public boolean isCancelled() {
        return BookingState.fromCode(getState()).isCancelled();
    }

    public String getDiscountCode() {
        return this.realmGet$discountCode();
    }

    public void setDiscountCode(String discountCode) {
        this.realmSet$discountCode(discountCode);
    }

    public String getFlightNumber() {
        return this.realmGet$flightNumber();
    }

    public void setFlightNumber(String flightNumber) {
        this.realmSet$flightNumber(flightNumber);
    }

    public int getFlightId() {
        return this.realmGet$flightId();
    }

    /**
     * The argument is unboxed into an int field, so a null flightId throws NullPointerException.
     */
    public void setFlightId(Integer flightId) {
        this.realmSet$flightId(flightId);
    }

    public String getComment() {
        return this.realmGet$comment();
    }

    public void setComment(String comment) {
        this.realmSet$comment(comment);
    }

    public PaymentMethod getPayment() {
        return this.realmGet$payment();
    }

    public void setPayment(PaymentMethod payment) {
        this.realmSet$payment(payment);
    }

    public void setCustomer(Customer customer) {
        this.realmSet$customer(customer);
    }

    public VehicleType getVehicleType() {
        return this.realmGet$vehicleType();
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.realmSet$vehicleType(vehicleType);
    }

    /**
     * Returns the stored list object itself, so changes made to it change the ride.
     */
    public List<Extra> getOptionsList() {
        return this.realmGet$options();
    }

    /**
     * Copies the given items into a new RealmList that replaces the old one; options must not be
     * null.
     */
    public void setOptionsList(List<Extra> options) {
        realmSet$options(new RealmList<Extra>());
        realmGet$options().addAll(options);
    }

    public boolean isEditable() {
        return this.realmGet$isEditable();
    }

    public ThreeDSecure getTransaction() {
        return this.transaction;
    }

    public int getTimeBeforePickUp() {
        return this.realmGet$timeBeforePickUp();
    }

    public long getArrivalDateMillis() {
        return this.realmGet$arrivalDateMillis();
    }

    public void setArrivalDateMillis(long arrivalDateMillis) {
        this.realmSet$arrivalDateMillis(arrivalDateMillis);
    }

    public long getDepartureDateMillis() {
        return this.realmGet$departureDateMillis();
    }

    public void setDepartureDateMillis(long departureDateMillis) {
        this.realmSet$departureDateMillis(departureDateMillis);
    }

    /**
     * The field bodies run only on unmanaged rides; a managed proxy overrides every
     * realmGet$/realmSet$ method so that it reads and writes the database.
     */
    @Override
    public Integer realmGet$paymentMeanId() {
        return paymentMeanId;
    }

    @Override
    public void realmSet$paymentMeanId(Integer value) {
        this.paymentMeanId = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public Integer realmGet$companyId() {
        return companyId;
    }

    @Override
    public void realmSet$companyId(Integer value) {
        this.companyId = value;
    }

    @Override
    public Currency realmGet$currency() {
        return currency;
    }

    @Override
    public void realmSet$currency(Currency value) {
        this.currency = value;
    }

    @Override
    public String realmGet$paymentType() {
        return paymentType;
    }

    @Override
    public void realmSet$paymentType(String value) {
        this.paymentType = value;
    }

    @Override
    public int realmGet$customerPrice() {
        return customerPrice;
    }

    @Override
    public void realmSet$customerPrice(int value) {
        this.customerPrice = value;
    }

    @Override
    public String realmGet$customerPriceStr() {
        return this.customerPriceStr;
    }

    @Override
    public void realmSet$customerPriceStr(String value) {
        this.customerPriceStr = value;
    }

    @Override
    public String realmGet$rideDate() {
        return rideDate;
    }

    @Override
    public void realmSet$rideDate(String value) {
        this.rideDate = value;
    }

    @Override
    public String realmGet$pickUpDate() {
        return pickUpDate;
    }

    @Override
    public void realmSet$pickUpDate(String value) {
        this.pickUpDate = value;
    }

    @Override
    public String realmGet$dropOffDate() {
        return dropOffDate;
    }

    @Override
    public void realmSet$dropOffDate(String value) {
        this.dropOffDate = value;
    }

    @Override
    public Address2 realmGet$addressPickUp() {
        return addressPickUp;
    }

    @Override
    public void realmSet$addressPickUp(Address2 value) {
        this.addressPickUp = value;
    }

    @Override
    public Address2 realmGet$addressDropOff() {
        return addressDropOff;
    }

    @Override
    public void realmSet$addressDropOff(Address2 value) {
        this.addressDropOff = value;
    }

    @Override
    public RealmList<Address2> realmGet$stops() {
        return stops;
    }

    @Override
    public void realmSet$stops(RealmList<Address2> value) {
        this.stops = value;
    }

    @Override
    public RealmList<OptionReference> realmGet$references() {
        return references;
    }

    @Override
    public void realmSet$references(RealmList<OptionReference> value) {
        this.references = value;
    }

    @Override
    public int realmGet$channel() {
        return channel;
    }

    @Override
    public void realmSet$channel(int value) {
        this.channel = value;
    }

    @Override
    public boolean realmGet$isCancellable() {
        return this.isCancellable;
    }

    @Override
    public void realmSet$isCancellable(boolean value) {
        this.isCancellable = value;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(String value) {
        this.state = value;
    }

    @Override
    public Driver realmGet$driver() {
        return driver;
    }

    @Override
    public void realmSet$driver(Driver value) {
        this.driver = value;
    }

    @Override
    public DefaultPassenger realmGet$passenger() {
        return passenger;
    }

    @Override
    public void realmSet$passenger(DefaultPassenger value) {
        this.passenger = value;
    }

    @Override
    public String realmGet$discountCode() {
        return discountCode;
    }

    @Override
    public void realmSet$discountCode(String value) {
        this.discountCode = value;
    }

    @Override
    public VehicleType realmGet$vehicleType() {
        return vehicleType;
    }

    @Override
    public void realmSet$vehicleType(VehicleType value) {
        this.vehicleType = value;
    }

    @Override
    public RealmList<Extra> realmGet$options() {
        return options;
    }

    @Override
    public void realmSet$options(RealmList<Extra> value) {
        this.options = value;
    }

    @Override
    public int realmGet$timeBeforePickUp() {
        return timeBeforePickUp;
    }

    @Override
    public long realmGet$departureDateMillis() {
        return departureDateMillis;
    }

    @Override
    public void realmSet$departureDateMillis(long departureDate) {
        this.departureDateMillis = departureDate;
    }

    @Override
    public long realmGet$arrivalDateMillis() {
        return arrivalDateMillis;
    }

    @Override
    public void realmSet$arrivalDateMillis(long arrivalDate) {
        this.arrivalDateMillis = arrivalDate;
    }

    @Override
    public Customer realmGet$customer() {
        return customer;
    }

    @Override
    public void realmSet$customer(Customer value) {
        this.customer = value;
    }

    @Override
    public void realmSet$timeBeforePickUp(int value) {
        this.timeBeforePickUp = value;
    }

    @Override
    public String realmGet$comment() {
        return comment;
    }

    @Override
    public void realmSet$comment(String value) {
        this.comment = value;
    }

    @Override
    public String realmGet$flightNumber() {
        return flightNumber;
    }

    @Override
    public void realmSet$flightNumber(String value) {
        this.flightNumber = value;
    }

    @Override
    public double realmGet$immediatelyDriverSearchTimeout() {
        return this.immediatelyDriverSearchTimeout;
    }

    @Override
    public void realmSet$immediatelyDriverSearchTimeout(double value) {
        this.immediatelyDriverSearchTimeout = value;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public Integer realmGet$oldRequestId() {
        return oldRequestId;
    }

    @Override
    public void realmSet$oldRequestId(Integer value) {
        this.oldRequestId = value;
    }

    @Override
    public PaymentMethod realmGet$payment() {
        return payment;
    }

    @Override
    public void realmSet$payment(PaymentMethod value) {
        this.payment = value;
    }

    @Override
    public boolean realmGet$isEditable() {
        return isEditable;
    }

    @Override
    public void realmSet$isEditable(boolean value) {
        this.isEditable = value;
    }

    @Override
    public int realmGet$flightId() {
        return flightId;
    }

    @Override
    public void realmSet$flightId(int value) {
        this.flightId = value;
    }

    @Override
    public boolean realmGet$followDriverRide() {
        return this.followDriverRide;
    }

    @Override
    public void realmSet$followDriverRide(boolean value) {
        this.followDriverRide = value;
    }

    /**
     * A positive server timeout gets 20 added, so 45 becomes 65; 0 or a negative value returns
     * AppConstants.MAX_DELAY_SECONDS instead.
     */
    public double getDriverSearchTimeoutWithMargin() {
        if (realmGet$immediatelyDriverSearchTimeout() > 0) {
            // Server timeout plus a safety margin.
            return realmGet$immediatelyDriverSearchTimeout() + 20;
        } else {
            // No timeout from the server, use the default.
            return AppConstants.MAX_DELAY_SECONDS;
        }
    }

}
