/*
 * Asks for location permission on behalf of subclass activities and reports the outcome through
 * the LocationPermissionView callbacks they implement. requestLocationPermission answers true at
 * once when permission is held. Otherwise it starts a system request for coarse and fine location
 * and returns false, and the answer later reaches onRequestPermissionsResult. A flag in private
 * shared preferences records that Android once offered a rationale, which lets a later request
 * also point the user to the app settings.
 */
package com.evladex.customerandroid.ui.base;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.evladex.taxistrasbourg.R;

/**
 * LocationPermissionActivity
 * A base class which handles the location permission request.
 */
public abstract class LocationPermissionActivity extends BaseActivity implements LocationPermissionView {

    /**
     * Ties the request to its result; onRequestPermissionsResult acts on no other code.
     */
    private static final int PERMISSIONS_REQUEST_ACCESS_LOCATION_FINE = 1;

    private void showLocationPermissionDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder
                = com.evladex.customerandroid.util.DialogUtils.createAlertDialogBuilder(this);
        builder.setMessage(R.string.ask_for_location_permission_label);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                openAppSettings();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean shouldShowLocationRationale() {
        // True when Android would explain either permission. Android returns false both before the
        // first request and after the user chose not to be asked again, so the stored flag is what
        // tells these two cases apart.
        return shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public boolean requestLocationPermission() {
        // Below API 23 hasLocationPermission returns true, so the API 23 calls in this branch
        // never run on older systems.
        if (!hasLocationPermission()) {
            // Example: on the first call there is no rationale and no flag, so only the system
            // request runs. After one denial the rationale is true and the flag is saved. Once
            // Android stops offering the rationale, the flag makes the settings dialog appear, and
            // the system request still follows.
            if (shouldShowLocationRationale()) {
                getSharedPreferences("com.evladex.SHARED_PREFS", Context.MODE_PRIVATE).edit()
                        .putBoolean("com.evladex.ASKED_AT_LEAST_TWICE", true).apply();
            } else if (getSharedPreferences("com.evladex.SHARED_PREFS", Context.MODE_PRIVATE)
                    .getBoolean("com.evladex.ASKED_AT_LEAST_TWICE", false)) {
                showLocationPermissionDialog();
            }

            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_LOCATION_FINE);

            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean hasLocationPermission() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) ||
                (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    protected void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_LOCATION_FINE: {
                // An empty array, which Android delivers when the request is interrupted, counts
                // as denied. Only the first entry decides, and in the request order that entry is
                // coarse location.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    onLocationPermissionDenied();
                }
            }
        }
    }
}
