package com.stripe.android;

import com.stripe.android.model.Token;

/** Stand-in for Stripe's TokenCallback: onSuccess with the token, onError on error. */
public abstract class TokenCallback {
    public abstract void onSuccess(Token token);

    public abstract void onError(Exception error);
}
