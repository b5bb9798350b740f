/*
 * Small Android helpers: opening the phone dialer for a number, showing a long snackbar anchored
 * to an activity's content view, and hiding the soft keyboard for a given view's window.
 */
package com.evladex.customerandroid.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.snackbar.Snackbar;

public class ActivityUtils {

    public static void dialPhone(Context context, String phone) {
        String uriString = "tel:" + phone;
        // ACTION_DIAL opens the dialer with the number prefilled and does not place the call
        // itself.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(uriString));
        context.startActivity(phoneIntent);
    }

    private static View getRootView(Activity activity) {
        // The content frame under the decor view gives the snackbar a parent inside the activity's
        // own layout.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static void showSnackbar(Activity activity, int messageRes) {
        Snackbar.make(getRootView(activity), messageRes, Snackbar.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Without the input method service there is nothing to hide, so the call is skipped.
        if ( imm != null ) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
