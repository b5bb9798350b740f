package com.mikelau.countrypickerx;

import android.content.Context;

/** Stand-in for the country picker's resource helper. */
public final class CountryUtils {

    private CountryUtils() {
    }

    /** The id of a flag by name, kept here as a drawable; a country's flag is the one placeholder flag. */
    public static int getMipmapResId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 || !name.endsWith("_flag") ? id : context.getResources().getIdentifier("country_flag", "drawable", context.getPackageName());
    }
}
