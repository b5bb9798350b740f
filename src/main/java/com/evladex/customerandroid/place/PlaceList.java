/*
 * Realm-stored pair of point-of-interest lists that Gson reads from "airports" and
 * "train_stations". The getters return the stored RealmLists themselves, not copies.
 */
package com.evladex.customerandroid.place;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

public class PlaceList extends RealmObject {

    @SerializedName("airports")
    private RealmList<PointOfInterest> airportsList;

    @SerializedName("train_stations")
    private RealmList<PointOfInterest> trainStationList;

    public List<PointOfInterest> getAirports() {
        return airportsList;
    }

    public List<PointOfInterest> getTrainStations() {
        return trainStationList;
    }
}
