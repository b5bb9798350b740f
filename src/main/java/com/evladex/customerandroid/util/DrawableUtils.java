/*
 * Loads a drawable resource through ContextCompat.getDrawable, giving callers one call for every
 * supported Android version.
 */
package com.evladex.customerandroid.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtils {

    public static Drawable getDrawable(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
