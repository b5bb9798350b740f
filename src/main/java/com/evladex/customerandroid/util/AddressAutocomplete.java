/*
 * Searches for address suggestions for a typed query through the app's data repository, scoped to
 * the company configuration stored in Realm, and resolves a picked suggestion into full place
 * details. search first checks that a CompanyConfig exists, then calls searchFromProfile, which
 * passes the company's autocomplete settings and id to buildPredictions. It then drops entries
 * whose address repeats an earlier one. fetchPlaceDetails is asynchronous: it loads details
 * through a Retrofit callback, reverse-geocodes the coordinates to add a postal code, and hands
 * the result to a RideListener.
 */
package com.evladex.customerandroid.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.customerandroid.listeners.RideListener;
import com.evladex.customerandroid.config.AutocompleteSettings;
import com.evladex.customerandroid.config.CompanyConfig;
import com.evladex.customerandroid.location.PlaceDetailsResponse;
import com.evladex.customerandroid.location.PlacePredictionsResponse;
import com.evladex.customerandroid.place.Place;
import com.evladex.customerandroid.ui.autocomplete.PlaceSuggestion;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.realm.Realm;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressAutocomplete {

    /**
     * Stays null when the constructor receives null; otherwise it holds its own copy of the given
     * list.
     */
    private List<String> placeTypes;

    public AddressAutocomplete(
            GoogleApiClient googleApiClient,
            LatLngBounds bounds,
            List<String> placeTypes) {

        HashMap<String, String> countriesISO2 = new HashMap<>();

        WeakReference<GoogleApiClient> mGoogleApiClient = new WeakReference<>(googleApiClient);
        Context context = EvlaDexApplication.getInstance();

        // Copying into a new list means later changes to the caller's list do not reach this
        // field.
        if (placeTypes != null) {
            this.placeTypes = new ArrayList<>();
            this.placeTypes.addAll(placeTypes);
        }
    }

    public List<Place> search(CharSequence constraint) {
        ArrayList<Place> suggestions = new ArrayList<>();

        // Returns an empty list when no CompanyConfig row is stored, before any prediction request
        // is made.
        Realm realm = Realm.getDefaultInstance();
        CompanyConfig company = realm.where(CompanyConfig.class).findFirst();
        // The config object is only tested for null after the instance is closed; reading its
        // fields would need an open Realm, which searchFromProfile keeps open.
        realm.close();
        if (company == null) return new ArrayList<>();

        List<Place> profileAutocomplete = searchFromProfile(constraint);
        if (profileAutocomplete != null) suggestions.addAll(profileAutocomplete);

        // Keeps the first place for each address in its original order, e.g. [A "1 Main St", B "2
        // Oak Ave", C "1 Main St"] becomes [A, B].
        suggestions = removeDuplicates(suggestions);

        return suggestions;
    }

    public List<Place> searchFromProfile (CharSequence constraint) {

        // try-with-resources keeps the Realm open until buildPredictions returns, so the company's
        // settings and id are read while the object is still valid.
        try (Realm realm = Realm.getDefaultInstance()) {
            CompanyConfig company = realm.where(CompanyConfig.class).findFirst();
            if (company == null) return new ArrayList<>();

            return buildPredictions(constraint, company.getAutocomplete(), company.getId());
        }
    }

    private ArrayList<Place> removeDuplicates(ArrayList<Place> suggestions) {
        ArrayList<Place> filtered = new ArrayList<>();
        for (Place place : suggestions) {
            if (!containsAddress(filtered, place))
                filtered.add(place);
        }

        return filtered;
    }

    /**
     * Linear scan, so deduplicating n places costs up to n² comparisons; addresses must be exactly
     * equal strings, so case or spacing differences count as distinct.
     */
    private boolean containsAddress(ArrayList<Place> suggestions, Place place) {
        boolean contains = false;
        for (Place suggestion : suggestions) {
            if (suggestion.getAddress().equals(place.getAddress())) {
                contains = true;
                break;
            }
        }

        return contains;
    }

    private List<Place> buildPredictions(CharSequence query, AutocompleteSettings autocomplete,
                                                        int companyId) {

        List<Place> suggestions = new ArrayList<>();
        // A null response gives an empty list rather than null.
        PlacePredictionsResponse placePredictionsResponse = EvlaDexApplication.getAppComponent().getDataRepository().searchPredictions(query.toString(), autocomplete, companyId);

        if (placePredictionsResponse != null) {
            for (com.evladex.customerandroid.location.Place prediction : placePredictionsResponse.getPredictions()) {
                // The provider id from each prediction's geo data becomes the suggestion's place
                // id, and its coordinates are converted to a LatLng.
                PlaceSuggestion placeSuggestion = new PlaceSuggestion(
                        prediction.getGeo().getProvider().getId(),
                        prediction.getSource(),
                        prediction.getAddress(),
                        prediction.getTypes());

                placeSuggestion.setLocation(prediction.getGeo().getLatLng().toLatLng());
                suggestions.add(placeSuggestion);
            }
        }

        return suggestions;
    }

    /**
     * The listener is called only after a response arrives; the failure branch reports nothing to
     * it.
     */
    public void fetchPlaceDetails(final String placeId, final String source, final RideListener rideListener) {

        EvlaDexApplication.getAppComponent().getDataRepository().loadPlaceDetails(placeId, source, new Callback<PlaceDetailsResponse>() {
            @Override
            public void onResponse(Call<PlaceDetailsResponse> call, Response<PlaceDetailsResponse> response) {
                com.evladex.customerandroid.location.Place place = response.body().getPlace();
                PlaceSuggestion placeSuggestion = new PlaceSuggestion(placeId,
                        source,
                        place.getAddress(),
                        place.getTypes());

                placeSuggestion.setLocation(new LatLng(place.getGeo().getLatLng().getLatitude(), place.getGeo().getLatLng().getLongitude()));

                // The geocoder uses an English locale and asks for at most one address for the
                // place's coordinates.
                Geocoder geocoder = new Geocoder(EvlaDexApplication.getInstance(), Locale.ENGLISH);
                try {
                    List<Address> addresses = geocoder.getFromLocation(placeSuggestion.getLatLng().latitude, placeSuggestion.getLatLng().longitude, 1);
                    // An empty result or an IOException leaves the zip code unset, but the
                    // listener is still called with the suggestion.
                    if (addresses != null && !addresses.isEmpty()) {
                        placeSuggestion.setZipCode(addresses.get(0).getPostalCode());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                rideListener.onPlaceReceived(placeSuggestion);
            }

            @Override
            public void onFailure(Call<PlaceDetailsResponse> call, Throwable t) {
                t.getStackTrace();
            }
        });
    }
}
