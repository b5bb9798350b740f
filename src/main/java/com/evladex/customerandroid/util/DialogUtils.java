/*
 * Creates an AlertDialog builder that uses the device-default light alert theme on API level 22
 * and above, and the builder's default theme on older versions.
 */
package com.evladex.customerandroid.util;

import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

public class DialogUtils {
    public static AlertDialog.Builder createAlertDialogBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        } else {
            return new AlertDialog.Builder(context);
        }
    }
}
