package com.stripe.android.model;

/**
 * Stand-in for Stripe's Card model: number, CVC, expiry month and year, holder name, and a
 * builder to copy it.
 */
public class Card {

    final String number;
    final String cvc;
    final Integer expMonth;
    final Integer expYear;
    final String name;

    public Card(String number, Integer expMonth, Integer expYear, String cvc, String name) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public String getCVC() {
        return cvc;
    }

    public Integer getExpMonth() {
        return expMonth;
    }

    public Integer getExpYear() {
        return expYear;
    }

    public String getName() {
        return name;
    }

    public Builder toBuilder() {
        return new Builder(this);
    }

    /** Card.Builder: name sets the holder name. */
    public static class Builder {
        private final Card card;
        private String name;

        Builder(Card card) {
            this.card = card;
            this.name = card.name;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Only the number, expiry, CVC and holder name carry over here, whereas Stripe's Card also
         * holds address, currency and other fields that its builder keeps.
         */
        public Card build() {
            return new Card(card.number, card.expMonth, card.expYear, card.cvc, name);
        }
    }
}
