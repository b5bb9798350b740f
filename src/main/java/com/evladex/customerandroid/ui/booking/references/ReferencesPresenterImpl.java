package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.ride.Ride;

import org.greenrobot.eventbus.EventBus;

class ReferencesPresenterImpl implements ReferencesPresenter {

    private ReferencesView view;
    private CachingRideRepository bookingRequest;
    private Ride company;


    ReferencesPresenterImpl(ReferencesView view, CachingRideRepository bookingRequest) {
        this.view = view;
        this.bookingRequest = bookingRequest;
    }

    @Override
    public void setCompany(Ride company) {
        this.company = company;
    }

    @Override
    public void finishReferences() {
        // Inputs are copied into the ride before applyStopTypes and before the ride is posted.
        // Throws NullPointerException if setCompany was never called.
        company.setReferencesFromDrafts(view.collectReferences());
        bookingRequest.saveRide(company);
        EventBus.getDefault().postSticky(company);
    }

    @Override
    public void start() {
        view.displayReferences();
    }
}
