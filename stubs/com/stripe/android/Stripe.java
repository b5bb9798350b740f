package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Token;

import java.security.MessageDigest;

/**
 * Stand-in for Stripe (a payment service): it makes tokens on this machine, each derived from the
 * card and the publishable key it is given and ending with the card's last four digits (which the
 * backend stand-in reads, as Stripe would tell the company's server), and pays nothing. Results
 * arrive on the main looper.
 */
public class Stripe {

    private final String publishableKey;
    private final Handler main = new Handler(Looper.getMainLooper());

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    static String derive(String prefix, String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String part : parts) {
                digest.update(String.valueOf(part).getBytes("UTF-8"));
                digest.update((byte) 0);
            }
            StringBuilder hex = new StringBuilder(prefix);
            byte[] hash = digest.digest();
            for (int i = 0; i < 12; i++) {
                hex.append(String.format("%02x", hash[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String lastFour(String text) {
        return text.substring(Math.max(0, text.length() - 4));
    }

    /** createToken: refuses a card without number or expiry, or a missing key. */
    public void createToken(final Card card, final TokenCallback callback) {
        main.post(() -> {
            if (publishableKey == null || publishableKey.isEmpty()) {
                callback.onError(new IllegalArgumentException("Invalid Publishable Key"));
            } else if (card.getNumber() == null || card.getExpMonth() == null || card.getExpYear() == null) {
                callback.onError(new IllegalArgumentException("Invalid card"));
            } else {
                // Makes the id here and calls no server; Stripe's tokens come from its API, random
                // and without the card's digits, so the same card gets a new id each time there
                // but the same one here.
                callback.onSuccess(new Token(derive("tok_", publishableKey, card.getNumber(), String.valueOf(card.getExpMonth()),
                        String.valueOf(card.getExpYear()), card.getCVC()) + lastFour(card.getNumber())));
            }
        });
    }

    /** createPaymentMethod from a card token. */
    public void createPaymentMethod(final PaymentMethodCreateParams params, final ApiResultCallback<PaymentMethod> callback) {
        // Never fails; Stripe reports network and card errors through onError.
        main.post(() -> callback.onSuccess(new PaymentMethod(derive("pm_", publishableKey, params.token) + lastFour(params.token))));
    }
}
