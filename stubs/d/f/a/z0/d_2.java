package d.f.a.z0;

/** Stand-in for Stripe's PaymentMethod: a is its id. */
public class d_2 {

    public final String a;

    public d_2(String id) {
        a = id;
    }

    /** BillingDetails. */
    public static class b_2 {
        final String name;

        b_2(String name) {
            this.name = name;
        }

        /** BillingDetails.Builder: b sets the name, a builds. */
        public static class b_3 {
            private String name;

            public b_3 b(String name) {
                this.name = name;
                return this;
            }

            public b_2 a() {
                return new b_2(name);
            }
        }
    }
}
