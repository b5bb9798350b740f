/*
 * Gson model of a place prediction reply: the list of matching places plus an error message field.
 */
package com.evladex.customerandroid.location;

import com.evladex.customerandroid.api.ErrorMessage;

import java.util.List;

/**
 * Model for place predictions response.
 */
public class PlacePredictionsResponse {

    private List<Place> predictions;
    private ErrorMessage error;

    public List<Place> getPredictions() {
        return predictions;
    }
}
