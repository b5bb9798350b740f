/*
 * Holds one flight's departure and arrival details as Gson fills them from the named JSON keys,
 * and exposes them read-only through getters. The two formatted getters pass the raw arrival and
 * departure time strings to DateFormatUtils.formatDateTimeLabel on each call, so nothing is
 * cached. The departure time has no raw getter and is read only in its formatted form.
 */
package com.evladex.customerandroid.model.ride.flight;

import com.evladex.customerandroid.util.DateFormatUtils;
import com.google.gson.annotations.SerializedName;

public class FlightInfo {

    @SerializedName("arrival_airport")
    private String arrivalAirport;

    @SerializedName("arrival_city")
    private String arrivalCity;

    @SerializedName("arrival_fs_code")
    private String arrivalFsCode;

    @SerializedName("arrival_terminal")
    private String arrivalTerminal;

    @SerializedName("arrival_time")
    private String arrivalTime;

    @SerializedName("depart_airport")
    private String departAirport;

    @SerializedName("depart_city")
    private String departCity;

    @SerializedName("depart_time")
    private String departTime;

    @SerializedName("flight_code")
    private String flightCode;

    /**
     * Gson leaves a primitive int at 0 when the key is absent, so 0 here can mean either a missing
     * id or an id of 0.
     */
    @SerializedName("flight_id")
    private int flightId;

    @SerializedName("flight_number")
    private String flightNumber;

    public String getArrivalAirport() {
        return arrivalAirport;
    }

    public String getArrivalFsCode() {
        return arrivalFsCode;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartAirport() {
        return departAirport;
    }

    public String getDepartCity() {
        return departCity;
    }

    public String getFlightCode() {
        return flightCode;
    }

    public int getFlightId() {
        return flightId;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    /**
     * The label is built from the current field value on every call, so a changed arrivalTime
     * shows up at once.
     */
    public String getFormattedArrivalTime() {
        return DateFormatUtils.formatDateTimeLabel(arrivalTime);
    }

    public String getFormattedDepartTime() {
        return DateFormatUtils.formatDateTimeLabel(departTime);
    }
}
