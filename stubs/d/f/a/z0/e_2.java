package d.f.a.z0;

/** Stand-in for Stripe's PaymentMethodCreateParams: a card token and billing details. */
public class e_2 {

    public final String token;
    public final d_2.b_2 billing;

    private e_2(String token, d_2.b_2 billing) {
        this.token = token;
        this.billing = billing;
    }

    public static e_2 a(b_2 card, d_2.b_2 billing) {
        return new e_2(card.token, billing);
    }

    /** PaymentMethodCreateParams.Card, made from a card token. */
    public static class b_2 {
        final String token;

        private b_2(String token) {
            this.token = token;
        }

        public static b_2 a(String token) {
            return new b_2(token);
        }
    }
}
