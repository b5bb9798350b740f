package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.ride.Ride;

import org.greenrobot.eventbus.EventBus;

class ReferencesPresenterImpl implements ReferencesPresenter {

    private ReferencesView view;
    private CachingRideRepository dataRepository;
    private Ride ride;


    ReferencesPresenterImpl(ReferencesView view, CachingRideRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
    }

    @Override
    public void setRide(Ride ride) {
        this.ride = ride;
    }

    @Override
    public void finishReferences() {
        // Inputs are copied into the ride before applyStopTypes and before the ride is posted.
        // Throws NullPointerException if setRide was never called.
        ride.setReferencesFromDrafts(view.collectReferences());
        dataRepository.saveRide(ride);
        EventBus.getDefault().postSticky(ride);
    }

    @Override
    public void start() {
        view.displayReferences();
    }
}
