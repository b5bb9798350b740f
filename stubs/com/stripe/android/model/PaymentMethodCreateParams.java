package com.stripe.android.model;

/** Stand-in for Stripe's PaymentMethodCreateParams: a card token and billing details. */
public class PaymentMethodCreateParams {

    public final String token;
    public final PaymentMethod.BillingDetails billing;

    private PaymentMethodCreateParams(String token, PaymentMethod.BillingDetails billing) {
        this.token = token;
        this.billing = billing;
    }

    /**
     * The stub keeps just the card token and billing details, whereas Stripe's params also record
     * the payment method type and metadata.
     */
    public static PaymentMethodCreateParams create(Card card, PaymentMethod.BillingDetails billing) {
        return new PaymentMethodCreateParams(card.token, billing);
    }

    /** PaymentMethodCreateParams.Card, made from a card token. */
    public static class Card {
        final String token;

        private Card(String token) {
            this.token = token;
        }

        public static Card create(String token) {
            return new Card(token);
        }
    }
}
