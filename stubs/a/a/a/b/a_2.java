package a.a.a.b;

import java.security.MessageDigest;
import java.util.Date;

/**
 * Stand-in for Adyen's client-side card encrypter (a payment service), under the short names the
 * app calls. a(key) gives a token derived from the card and the key, ending with the card's last
 * four digits; it encrypts nothing and refuses an empty key.
 */
public class a_2 {

    private String number;
    private String cvc;
    private String month;
    private String year;
    private String holder;
    private Date generationTime;

    public void b(String number) {
        this.number = number;
    }

    public void c(String cvc) {
        this.cvc = cvc;
    }

    public void d(String month) {
        this.month = month;
    }

    public void e(String year) {
        this.year = year;
    }

    public void a(Date generationTime) {
        this.generationTime = generationTime;
    }

    public void f(String holder) {
        this.holder = holder;
    }

    public String a(String publicKey) throws a.a.a.a.c.a_2 {
        if (publicKey == null || publicKey.isEmpty()) {
            throw new a.a.a.a.c.a_2("Public key is missing");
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
            return token.append(number.substring(Math.max(0, number.length() - 4))).toString();
        } catch (Exception e) {
            throw new a.a.a.a.c.a_2(e.getMessage());
        }
    }
}
