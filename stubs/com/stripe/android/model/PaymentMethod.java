package com.stripe.android.model;

/** Stand-in for Stripe's PaymentMethod, known by its id. */
public class PaymentMethod {

    public final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    /** BillingDetails. */
    public static class BillingDetails {
        /**
         * Only the name is held, whereas Stripe's BillingDetails also carries address, email and
         * phone.
         */
        final String name;

        BillingDetails(String name) {
            this.name = name;
        }

        /** BillingDetails.Builder. */
        public static class Builder {
            private String name;

            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public BillingDetails build() {
                return new BillingDetails(name);
            }
        }
    }
}
