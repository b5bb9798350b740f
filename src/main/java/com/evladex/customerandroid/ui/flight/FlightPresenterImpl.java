/*
 * Splits a typed flight code into an airline designator and a flight number, then asks the
 * ApiService for matching flights on the given date. The answer arrives through onFlight, which
 * keeps the FlightInfo and hands it to the view. The three getters read from that kept object, so
 * they mean something only after a search has answered.
 */
package com.evladex.customerandroid.ui.flight;

import com.evladex.customerandroid.data.ApiService;
import com.evladex.customerandroid.model.ride.flight.FlightInfo;
import com.evladex.customerandroid.util.DateFormatUtils;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FlightPresenterImpl implements FlightPresenter, ApiService.RideOptionCallback{

    /**
     * Null until the first onFlight, so getFlightId, getArrivalAirportCode and getArrivalTerminal
     * throw NullPointerException before then.
     */
    private FlightInfo results;
    private FlightView view;
    private ApiService apiService;


    FlightPresenterImpl(FlightView view, ApiService apiService) {
        this.view = view;
        this.apiService = apiService;
    }

    @Override
    public int getFlightId() {
        return results.getFlightId();
    }

    @Override
    public void searchFlights(Date date, String flight) {
        // optional airline designator followed by a flight number of one to four digits
        final String ALPHANUMERIC_PATTERN = "(^(?:[a-zA-Z][0-9]|[0-9][a-zA-Z]|[a-zA-Z][a-zA-Z])[a-zA-Z]?)?([0-9]{1,4}[a-z]?)";
        // The pattern is compiled on every search. find below takes the first match anywhere in
        // the input: "AF1234" gives group 1 "AF" and group 2 "1234", and "1234" gives a null group
        // 1.
        Pattern flightReg = Pattern.compile(ALPHANUMERIC_PATTERN);

        Matcher matcher = flightReg.matcher(flight);
        String airline = "";
        String flightNo = "";
        // With no match, as for input without digits, both parts keep their initial values. A null
        // flight throws NullPointerException from matcher.
        if (matcher.find()) {
            try {
                airline = matcher.group(1); // null when no airline designator was given
                flightNo = matcher.group(2);
            } catch (Exception e) {
            }
        }
        // This presenter is passed as the callback, so the answer comes back through onFlight.
        apiService.loadFlights(DateFormatUtils.formatDate(date), airline, flightNo, this);
    }

    @Override
    public String getArrivalAirportCode() {
        return results.getArrivalFsCode();
    }

    @Override
    public String getArrivalTerminal() {
        return results.getArrivalTerminal();
    }

    @Override
    public void onFlight(FlightInfo results) {
        // The result is stored before the view is told, so code the view runs can already use the
        // getters.
        this.results = results;
        view.showResults(results);
    }

    @Override
    public void start() {

    }
}
