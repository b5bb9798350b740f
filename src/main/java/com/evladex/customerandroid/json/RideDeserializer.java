/*
 * Parses a Ride with a Gson instance built without custom adapters, then sets its customer to null
 * before returning it. Every Ride produced through this deserializer therefore has no customer.
 */
package com.evladex.customerandroid.json;

import com.evladex.customerandroid.ride.Ride;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class RideDeserializer implements JsonDeserializer<Ride> {
  @Override
  public Ride deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {

    final GsonBuilder gsonBuilder = new GsonBuilder();

    // A fresh Gson has no registered deserializer for Ride, so parsing here does not call back
    // into this class.
    final Gson gson = gsonBuilder.create();
    final Ride value = gson.fromJson(json, Ride.class);
    value.setCustomer(null);

    return value;

  }
}
