package io.card.payment;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for card.io's scanner (it needs a camera): it reads no card and ends cancelled; a scan
 * result reaches the app as this activity's result extra EXTRA_SCAN_RESULT.
 */
public class CardIOActivity extends Activity {

    public static final String EXTRA_SCAN_RESULT = "io.card.payment.scanResult";
    public static final String EXTRA_REQUIRE_EXPIRY = "io.card.payment.requireExpiry";
    public static final String EXTRA_REQUIRE_CVV = "io.card.payment.requireCVV";
    public static final String EXTRA_REQUIRE_CARDHOLDER_NAME = "io.card.payment.requireCardholderName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
