/*
 * Reads an error response body as JSON with Gson into ErrorHolder and returns its error; a null
 * body, unreadable or malformed JSON, or a missing error field all give a generic ErrorMessage
 * built from the unknown-booking-error string resource. string consumes the body, so it can only
 * be parsed once.
 */
package com.evladex.customerandroid.util;

import com.evladex.customerandroid.api.ErrorHolder;
import com.evladex.customerandroid.api.ErrorMessage;
import com.evladex.taxistrasbourg.R;
import com.google.gson.Gson;

import okhttp3.ResponseBody;

public class ErrorParser {
  public static ErrorMessage parseError( ResponseBody responseBody ) {
    ErrorMessage errorMessage;
    try {
      errorMessage = new Gson().fromJson(
          responseBody.string(), ErrorHolder.class).getError();
    } catch( Exception e ) {
      errorMessage = null;
    }

    return errorMessage == null ? new ErrorMessage(R.string.err_booking_unknown_label) : errorMessage;
  }
}
