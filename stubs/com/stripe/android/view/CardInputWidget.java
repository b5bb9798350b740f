package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.stripe.android.model.Card;

/**
 * Stand-in for Stripe's CardInputWidget: fields for the card number, the expiry (MM/YY) and the
 * CVC. getCard gives the card only when all three are complete, else null.
 */
public class CardInputWidget extends LinearLayout {

    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        number = field(context, "Card number", 3);
        expiry = field(context, "MM/YY", 1);
        cvc = field(context, "CVC", 1);
    }

    private EditText field(Context context, String hint, float weight) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return field;
    }

    public Card getCard() {
        String digits = number.getText().toString().replaceAll("[ -]", "");
        String[] date = expiry.getText().toString().split("/");
        String code = cvc.getText().toString();
        // Checks only lengths and the month; Stripe's widget also rejects numbers failing the Luhn
        // check and past expiry dates, so 4242 4242 4242 4241 passes here, not there.
        if (!digits.matches("\\d{12,19}") || date.length != 2 || !date[0].matches("\\d{1,2}")
                || !date[1].matches("\\d{2}") || !code.matches("\\d{3,4}")) {
            return null;
        }
        int month = Integer.parseInt(date[0]);
        if (month < 1 || month > 12) {
            return null;
        }
        return new Card(digits, month, Integer.parseInt(date[1]), code, null);
    }

    public void setCardNumber(String cardNumber) {
        number.setText(cardNumber);
    }

    public void setExpiryDate(int month, int year) {
        expiry.setText(String.format("%02d/%02d", month, year % 100));
    }

    public void setCvcCode(String code) {
        cvc.setText(TextUtils.isEmpty(code) ? "" : code);
    }
}
