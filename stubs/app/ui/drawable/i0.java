package app.ui.drawable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import d.f.a.z0.c_2;
import d.f.a.z0.d_2;
import d.f.a.z0.e_2;
import d.f.a.z0.l;

import java.security.MessageDigest;

/**
 * Stand-in for Stripe (a payment service): it makes tokens on this machine, each derived from the
 * card and the publishable key it is given and ending with the card's last four digits (which the
 * backend stand-in reads, as Stripe would tell the company's server), and pays nothing. Results
 * arrive on the main looper.
 */
public class i0 {

    private final String publishableKey;
    private final Handler main = new Handler(Looper.getMainLooper());

    public i0(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    static String derive(String prefix, String... parts) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (String part : parts) {
                digest.update(String.valueOf(part).getBytes("UTF-8"));
                digest.update((byte) 0);
            }
            StringBuilder hex = new StringBuilder(prefix);
            byte[] hash = digest.digest();
            for (int i = 0; i < 12; i++) {
                hex.append(String.format("%02x", hash[i]));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String lastFour(String text) {
        return text.substring(Math.max(0, text.length() - 4));
    }

    /** createToken: refuses a card without number or expiry, or a missing key. */
    public void a(final c_2 card, final w0 callback) {
        main.post(() -> {
            if (publishableKey == null || publishableKey.isEmpty()) {
                callback.a(new IllegalArgumentException("Invalid Publishable Key"));
            } else if (card.q() == null || card.n() == null || card.o() == null) {
                callback.a(new IllegalArgumentException("Invalid card"));
            } else {
                callback.onSuccess(new l(derive("tok_", publishableKey, card.q(), String.valueOf(card.n()),
                        String.valueOf(card.o()), card.l()) + lastFour(card.q())));
            }
        });
    }

    /** createPaymentMethod from a card token. */
    public void a(final e_2 params, final g_2<d_2> callback) {
        main.post(() -> callback.onSuccess(new d_2(derive("pm_", publishableKey, params.token) + lastFour(params.token))));
    }
}
