/*
 * Each call paints its marker into a new ARGB_8888 bitmap sized in pixels, so callers get a fresh
 * image every time.
 */
package com.evladex.customerandroid.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Map marker images: a car for the followed driver, a dot for the drivers near the departure.
 */
public class MarkerIconFactory {

    public static Bitmap createCarBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0x1A, 0x23, 0x7E));
        // A 48 by 24 rounded rectangle filling the whole bitmap, with a corner radius of 6.
        new Canvas(bitmap).drawRoundRect(0, 0, 48, 24, 6, 6, paint);
        return bitmap;
    }

    public static Bitmap getMarkerBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        // Centered at 12,12 with radius 12, the circle touches all four edges of the 24 by 24
        // bitmap.
        new Canvas(bitmap).drawCircle(12, 12, 12, paint);
        return bitmap;
    }
}
