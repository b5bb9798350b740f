package com.stripe.android;

/** Stand-in for Stripe's ApiResultCallback: onSuccess with the result, onError on error. */
public interface ApiResultCallback<T> {
    void onSuccess(T result);

    void onError(Exception error);
}
