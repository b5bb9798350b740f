/*
 * Runs the favourites list. start shows the customer menu and reloads the customer, whose
 * favourites fill or refresh the adapter in onCustomer. Picking a favourite opens an update,
 * delete or cancel dialog. Delete asks for confirmation, then removes the selected favourite
 * through the API, and onFavorite reloads the customer to refresh the list.
 */
package com.evladex.customerandroid.ui.favorites;

import android.content.DialogInterface;

import com.evladex.customerandroid.adapter.FavoriteAddressAdapter;
import com.evladex.customerandroid.analytics2.BatchHelper;
import com.evladex.customerandroid.analytics2.EventNames;
import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.user.Customer;
import com.evladex.customerandroid.util.CurrencyFormatter;
import com.evladex.taxistrasbourg.R;

class FavoritesPresenterImpl implements FavoritesPresenter, DialogInterface.OnClickListener,
		ApiService.SelectionCallback, ApiService.VehicleCallback {

    private Customer customer;
    private ApiService apiService;
    private FavoritesView view;
    private FavoriteAddressAdapter adapter;
    private PointOfInterest selectedFavorite;
	/**
	 * String resource ids of the current options dialog; onClick maps the tapped index back
	 * through it.
	 */
	private Integer[] options;

    FavoritesPresenterImpl(FavoritesView view, Customer profile, ApiService apiService) {
        this.view = view;
        this.customer = profile;
        this.apiService = apiService;
    }

	@Override
	public void onCustomerFailed() {

	}

	@Override
	public void onPlaceSelected(PointOfInterest pointOfInterest) {
		this.selectedFavorite = pointOfInterest;
		options = new Integer[]{
				R.string.update,
				R.string.delete,
				R.string.cancel
		};
		view.showOptionsDialog(options, this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (options != null) {
			Integer option = options[which];
			// Cancel and unknown choices both just dismiss.
			switch (option) {
				case R.string.update:
					view.openEditor(selectedFavorite);
					break;
				case R.string.delete:
					view.showDeleteConfirmation();
					break;
				case R.string.cancel:
					dialog.dismiss();
					break;
				default:
					dialog.dismiss();
					break;
			}
		}
	}

	@Override
	public void deleteFavorite() {
		// selectedFavorite is null until onPlaceSelected has run, and customer must be non-null.
		apiService.deleteFavorite(customer.getIdentifier(), selectedFavorite.getId(), this);
	}

	@Override
	public void onCustomer(Customer customer) {
		this.customer = customer;
		// The adapter is created and shown once; later loads only swap its addresses.
		if (adapter == null) {
			adapter = new FavoriteAddressAdapter(this.customer.getFavouriteAddressList(), this);
			view.showFavorites(adapter);
		} else {
			adapter.setAddresses(this.customer.getFavouriteAddressList());
		}
        // Records after each load whether the customer has any favourites.
        BatchHelper.getInstance().trackEvent(EventNames.hasFavourites,
				(adapter.getItemCount() > 0) ? "TRUE" : "FALSE");
	}

	@Override
	public void start() {
		String credit;
		// customer must be non-null here, and credit appears only when the balance is above zero.
		if (this.customer.getCreditBalance() > 0) {
			credit = CurrencyFormatter.formatCredit(this.customer.getCreditBalance(),
					this.customer.getCurrencyObject().getSymbol());
		} else {
			credit = "";
		}
        view.showConnectedMenu(this.customer.getGivenName() + " " + this.customer.getFamilyName(), credit);
		// Reloads the customer; the list is filled in onCustomer.
		apiService.loadCustomer(customer.getIdentifier(), this, false);
	}

	@Override
	public void onFavorite(PointOfInterest pointOfInterest) {
		// Reloads after a favourite change so the list reflects it.
		apiService.loadCustomer(customer.getIdentifier(), this, false);
	}
}
