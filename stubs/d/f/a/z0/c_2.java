package d.f.a.z0;

/**
 * Stand-in for Stripe's Card model, under the short names the app calls: q number, l CVC,
 * n/o expiry month and year, r holder name, s toBuilder.
 */
public class c_2 {

    final String number;
    final String cvc;
    final Integer expMonth;
    final Integer expYear;
    final String name;

    public c_2(String number, Integer expMonth, Integer expYear, String cvc, String name) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
        this.name = name;
    }

    public String q() {
        return number;
    }

    public String l() {
        return cvc;
    }

    public Integer n() {
        return expMonth;
    }

    public Integer o() {
        return expYear;
    }

    public String r() {
        return name;
    }

    public b_2 s() {
        return new b_2(this);
    }

    /** Card.Builder: r sets the holder name, a builds. */
    public static class b_2 {
        private final c_2 card;
        private String name;

        b_2(c_2 card) {
            this.card = card;
            this.name = card.name;
        }

        public b_2 r(String name) {
            this.name = name;
            return this;
        }

        public c_2 a() {
            return new c_2(card.number, card.expMonth, card.expYear, card.cvc, name);
        }
    }
}
