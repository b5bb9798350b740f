/*
 * Loads the customer's passengers through the caching repository, feeds them to a PassengerAdapter
 * and reacts to taps on list entries. In selection mode a tap posts the passenger as a sticky
 * EventBus event and closes the screen. Otherwise it opens an update, delete, cancel dialog whose
 * choice leads back to the view. Each load also posts the current passenger, or the customer's
 * default passenger, as a sticky event. The adapter is created on the first load, so
 * deletePassenger and the dialog's update choice need that load to have run first.
 */
package com.evladex.customerandroid.ui.passengers;

import android.content.DialogInterface;

import com.evladex.customerandroid.adapter.PassengerAdapter;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.data.CachingRideRepository;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.user.DefaultPassenger;
import com.evladex.taxistrasbourg.R;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

class PassengersPresenterImpl implements PassengersPresenter, ApiService.PlacesCallback,
        DialogInterface.OnClickListener, ApiService.ActionCallback {

    /**
     * String resource ids shown in the options dialog. This stays null until a passenger is tapped
     * outside selection mode.
     */
    private Integer[] options;
    private PassengersView view;
    private PassengerAdapter adapter;
    private Customer customer;
    private CachingRideRepository dataRepository;
    private int currentPassengerId;
    private boolean selectionMode;

    PassengersPresenterImpl(PassengersView view, int currentPassengerId, boolean selectionMode,
                            Customer customer, CachingRideRepository dataRepository) {
        this.view = view;
        this.customer = customer;
        this.dataRepository = dataRepository;
        this.currentPassengerId = currentPassengerId;
        this.selectionMode = selectionMode;
    }

    @Override
    public void onPassengerDeleted() {
        // Repaints from the adapter's current list; nothing is reloaded from the repository here.
        adapter.notifyDataSetChanged();
        view.refreshList();
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        if (options != null) {
            // which is the index of the tapped row. It matches the position in options because the
            // view builds the titles in that same order.
            int option = options[which];
            switch (option) {
                case R.string.cancel:
                    dialog.dismiss();
                    break;
                case R.string.delete:
                    view.showDeleteConfirmation();
                    break;
                case R.string.update:
                    view.openPassengerEdit(adapter.getSelectedPassenger());
                    break;
                default:
                    dialog.dismiss();
            }
        }
    }

    @Override
    public void onPassengers(List<DefaultPassenger> places) {
        // The first load creates the adapter and gives it to the view. Later loads only swap its
        // list, so the view keeps one adapter.
        if (adapter == null){
            adapter = new PassengerAdapter(places, currentPassengerId, selectionMode, this);
            view.setPassengerAdapter(adapter);
        }
        else {
            adapter.setPassengers(places);
        }

        // Reported as the text TRUE or FALSE, based on the adapter's item count.
        BatchHelper.getInstance().trackEvent(EventNames.hasPassengers , adapter.getItemCount()>0 ? "TRUE" : "FALSE");


        // publish the current passenger, or the default one when it is no longer in the list
        boolean selectionFound = false;
        for (DefaultPassenger place : places) {
            if (place.getIdValue() == currentPassengerId) {
                selectionFound = true;
                EventBus.getDefault().postSticky(place);
                break;
            }
        }
        if (!selectionFound){
            EventBus.getDefault().postSticky(customer.getDefaultPassengerInfo());
        }


    }

    @Override
    public void onPassengersFailed() {
        view.hideEmptyState();
    }

    @Override
    public void start() {
        // Results come back to this presenter through onPassengers or onPassengersFailed.
        dataRepository.loadPassengers(customer.getIdentifier(), this);
    }

    @Override
    public void deletePassenger() {
        // Uses the passenger selected in the adapter. The adapter exists only after the first
        // onPassengers.
        dataRepository.deletePassenger(customer.getIdentifier(), adapter.getSelectedPassenger().getIdValue(), this);
    }

    @Override
    public void onPassengerSelected(DefaultPassenger defaultPassenger) {
        // The post is sticky, so subscribers that register after it still receive the chosen
        // passenger.
        if (selectionMode) {
            EventBus.getDefault().postSticky(defaultPassenger);
            view.goBack();
        } else {
            // Stored so onClick can map the chosen index back to a resource id.
            options = new Integer[]{R.string.update, R.string.delete, R.string.cancel};
            view.showOptionsDialog(options, this);
        }
    }
}
