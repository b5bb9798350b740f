package com.evladex.customerandroid.ui.booking.references;

import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.ride.Ride;

import org.greenrobot.eventbus.EventBus;

class ReferencesPresenterImpl implements ReferencesPresenter {

    private ReferencesView view;
    private CachingRideRepository dataRepository;
    private Ride company;


    ReferencesPresenterImpl(ReferencesView view, CachingRideRepository dataRepository) {
        this.view = view;
        this.dataRepository = dataRepository;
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
        dataRepository.saveRide(company);
        EventBus.getDefault().postSticky(company);
    }

    @Override
    public void start() {
        view.displayReferences();
    }
}
