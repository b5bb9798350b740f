package adyen.com.adyencse.encrypter.exception;

/** Stand-in for Adyen CSE's EncrypterException. */
public class EncrypterException extends Exception {
    public EncrypterException(String message) {
        super(message);
    }
}
