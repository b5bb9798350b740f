/*
 * Presenter that turns a place or point of interest plus a label into an Address2 and sends it to
 * the API for the current customer. Both paths pass the presenter itself as the callback. A
 * successful onFavorite response sends the view back.
 */
package com.evladex.customerandroid.ui.favorites.edit;

import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.place.Address2;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.place.PointOfInterest;
import com.evladex.customerandroid.user.Customer;

class FavoritesEditPresenterImpl implements FavoritesEditPresenter,
        ApiService.VehicleCallback {

    private FavoritesEditView view;

    private Customer customer;
    private ApiService apiService;

    FavoritesEditPresenterImpl(FavoritesEditView view, Customer customer, ApiService apiService) {
        this.view = view;
        this.customer = customer;
        this.apiService = apiService;
    }

    @Override
    public void start() {
    }

    /**
     * Saves a new favorite.
     */
    @Override
    public void saveFavorite(Place place, String tag) {
        // The address string fills two positions of the Address2 constructor, and the label goes
        // into the tag position.
        Address2 address = new Address2(place.getLatLng().latitude, place.getLatLng().longitude, place.getAddress(), tag, place.getZipCode(), place.getAddress());
        apiService.addFavorite(customer.getIdentifier(), address, this);
    }

    /**
     * Updates an existing favorite.
     */
    @Override
    public void saveFavorite(PointOfInterest poi, String tag) {
        // The update carries the favorite id inside Address2 and also as a separate argument.
        Address2 address = new Address2(poi.getId(), poi.getLatLng().latitude, poi.getLatLng().longitude, poi.getAddress(), tag, poi.getZipCode(), poi.getAddress());
        apiService.updateFavorite(customer.getIdentifier(), poi.getId(), address, this);
    }

    @Override
    public void onFavorite(PointOfInterest pointOfInterest) {
        // Closes the screen; the returned point of interest is not used here.
        view.goBack();
    }
}
