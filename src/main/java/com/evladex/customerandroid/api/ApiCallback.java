/*
 * Base Retrofit callback that reports failures over EventBus. Socket-level errors post a
 * NetworkErrorEvent, any other throwable posts a generic ErrorMessage, and non-2xx responses post
 * whatever ErrorParser builds from the error body.
 */
package com.evladex.customerandroid.api;

import com.evladex.customerandroid.util.ErrorParser;
import com.evladex.taxistrasbourg.R;

import org.greenrobot.eventbus.EventBus;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {
    @Override
    public void onFailure(Call<T> call, Throwable error) {
        if (error instanceof ConnectException || error instanceof SocketException ||
                error instanceof SocketTimeoutException || error instanceof UnknownHostException) {
            // this is a network connection issue
            EventBus.getDefault().post(new NetworkErrorEvent());
        } else {

            // post a generic error message to the event bus
            EventBus.getDefault().post(new ErrorMessage(R.string.err_booking_unknown_label));
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A subclass that overrides onResponse must call super for HTTP errors to be posted; a 2xx
        // response posts nothing here.
        if (!response.isSuccessful()) {
            EventBus.getDefault().post(ErrorParser.parseError(response.errorBody()));
        }
    }
}
