/*
 * Returns the installed app's version name, or its version code as text, read from the package
 * manager for the application instance; "-1" comes back for either mode when the package lookup
 * fails.
 */
package com.evladex.customerandroid.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evladex.customerandroid.EvlaDexApplication;

public class AppVersionUtils {
  private static final String TAG = "AppVersionUtils";

  public static String getVersion(boolean asCode) {
    String versionName;
    int versionCode;
    try {
      Application application = EvlaDexApplication.getInstance();
      PackageInfo pInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
      versionName = pInfo.versionName;
      versionCode = pInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      Log.d(TAG, e.getMessage());
      return "-1";
    }
    // With asCode true, a version code of 42 comes back as "42"; otherwise the version name string
    // is returned unchanged.
    return asCode ? String.valueOf(versionCode) : versionName;
  }
}
