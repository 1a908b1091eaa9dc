/*
 * Tells whether a package is installed by asking the PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.selnenia.MOPH.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class MapUtils {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
