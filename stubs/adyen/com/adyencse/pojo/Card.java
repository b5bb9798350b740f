package adyen.com.adyencse.pojo;

import adyen.com.adyencse.encrypter.exception.EncrypterException;

import java.security.MessageDigest;
import java.util.Date;

/**
 * Stand-in for Adyen's client-side card encrypter (a payment service): serialize(key) gives a
 * token derived from the card and the key, ending with the card's last four digits; it encrypts
 * nothing and refuses an empty key.
 */
public class Card {

    private String number;
    private String cvc;
    private String month;
    private String year;
    private String holder;
    private Date generationTime;

    public void setNumber(String number) {
        this.number = number;
    }

    public void setCvc(String cvc) {
        this.cvc = cvc;
    }

    public void setExpiryMonth(String month) {
        this.month = month;
    }

    public void setExpiryYear(String year) {
        this.year = year;
    }

    public void setGenerationTime(Date generationTime) {
        this.generationTime = generationTime;
    }

    public void setCardHolderName(String holder) {
        this.holder = holder;
    }

    public String serialize(String publicKey) throws EncrypterException {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new EncrypterException("Public key is missing");
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Object part : new Object[]{publicKey, number, cvc, month, year, holder, generationTime}) {
                digest.update(String.valueOf(part).getBytes("UTF-8"));
                digest.update((byte) 0);
            }
            StringBuilder token = new StringBuilder("adyenjs_");
            for (byte b : digest.digest()) {
                token.append(String.format("%02x", b));
            }
            // Unlike Adyen's encrypter, which returns the card data encrypted with the public key,
            // the token here is a hash that ends with the card number's last four digits in clear.
            return token.append(number.substring(Math.max(0, number.length() - 4))).toString();
        } catch (Exception e) {
            throw new EncrypterException(e.getMessage());
        }
    }
}
