package d.d.a;

/** Stand-in for the country picker's Country: a() the dialing code, b() the ISO alpha-2 code. */
public class a_2 {

    private final String alpha2;
    private final String dialCode;

    public a_2(String alpha2, String dialCode) {
        this.alpha2 = alpha2;
        this.dialCode = dialCode;
    }

    public String a() {
        return dialCode;
    }

    public String b() {
        return alpha2;
    }
}
