/*
 * Builds the profile credit label by dividing the amount by 100 and formatting it with the default
 * locale's currency format, whose currency symbol is replaced by the given text; for example 1250
 * is formatted as 12.50 followed or preceded by that symbol, depending on the locale.
 */
package com.evladex.customerandroid.util;

import com.evladex.customerandroid.EvlaDexApplication;
import com.evladex.taxistrasbourg.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class CurrencyFormatter {

  public static String formatCredit(float credit, String currency) {
    DecimalFormat format = (DecimalFormat) NumberFormat.getCurrencyInstance();
    DecimalFormatSymbols symbols = new DecimalFormatSymbols();

    symbols.setCurrencySymbol(currency);
    format.setDecimalFormatSymbols(symbols);

    return EvlaDexApplication.getInstance()
        .getString(R.string.profile_user_credit, format.format(credit / 100f));

  }

}
