package a.a.a.a.c;

/** Stand-in for Adyen CSE's EncrypterException. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
