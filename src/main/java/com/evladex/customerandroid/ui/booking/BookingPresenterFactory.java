/*
 * Holds the booking screen's start-up values and later joins them with injected services to build
 * the presenter. DaggerBookingComponent takes the factory through its builder and calls
 * createBookingView once per injection. The constructor values and the injected dependencies
 * therefore meet only in this class.
 */
package com.evladex.customerandroid.ui.booking;

import com.evladex.customerandroid.analytics.AnalyticsTracker;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.vehicles.VehicleType;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * BookingPresenterFactory
 * Creates an underlying booking presenter
 */
public class BookingPresenterFactory {

    private final BookingMapView view;
    private final String rideDate;
    private final VehicleType vehicleType;
    private final int bookingMode;
    private final int rideId;
    private final boolean returnRide;
    private final boolean repeatRide;

    /**
     * Package-private, so only classes in the booking package can build a factory.
     */
    BookingPresenterFactory(BookingMapView view,
                            String rideDate,
                            VehicleType vehicleType,
                            int bookingMode,
                            int rideId,
                            boolean returnRide,
                            boolean repeatRide) {
        this.view = view;
        this.rideDate = rideDate;
        this.vehicleType = vehicleType;
        this.bookingMode = bookingMode;
        this.rideId = rideId;
        this.returnRide = returnRide;
        this.repeatRide = repeatRide;
    }

    BookingView createBookingView(CachingRideRepository repository,
                                  GoogleApiClient client,
                                  Customer customer,
                                  CompanyConfig companyConfig,
                                  AnalyticsTracker analyticsTracker) {
        // Every call makes a new RideBookingPresenter, and the factory keeps no reference to it.
        return new RideBookingPresenter(view, repository, client, customer, companyConfig,
                analyticsTracker, rideDate, vehicleType, bookingMode, rideId, returnRide, repeatRide);
    }
}
