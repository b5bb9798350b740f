package d.f.a.z0;

/** Stand-in for Stripe's Token: a() is its id. */
public class l {

    private final String id;

    public l(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
