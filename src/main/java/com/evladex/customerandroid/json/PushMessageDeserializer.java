/*
 * Turns a push-notification JSON object into a PushMessage in two passes. A plain Gson parse fills
 * the common fields, including the type string, and then the "value" member is parsed again into
 * whichever payload class matches getType().
 */
package com.evladex.customerandroid.json;

import com.evladex.customerandroid.response.AppUpdate;
import com.evladex.customerandroid.response.PushMessage;
import com.evladex.customerandroid.ride.Ride;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PushMessageDeserializer implements JsonDeserializer<PushMessage> {
  @Override
  public PushMessage deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
    // Retrieve object
    final Gson gson = new Gson();
    final PushMessage msg = gson.fromJson(json, PushMessage.class);
    // Retrieve the "value" attribute according to the message type
    final JsonElement value = json.getAsJsonObject().get("value");
    // Types not listed below leave every payload field unset.
    switch (msg.getType()) {
      case APP_UPDATE: msg.setAppUpdate(gson.fromJson(value, AppUpdate.class)); break;
      // FOLLOW_DRIVER falls through so that it shares the Ride parsing with RATE_LAST_RIDE.
      case FOLLOW_DRIVER:
      case RATE_LAST_RIDE: msg.setRide(gson.fromJson(value, Ride.class)); break;
      // The Boolean is unboxed into setPhoneNumberValid(boolean), so "value" must be present and
      // non-null for this type.
      case PHONE_NUMBER_VALID: msg.setPhoneNumberValid(gson.fromJson(value, Boolean.class)); break;
    }
    return msg;
  }
}
