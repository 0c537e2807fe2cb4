/*
 * Answers package questions through the PackageManager: whether a named app is installed, and this
 * app's own version name and code read from its PackageInfo.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app and the apps installed beside it.
 */
public class AppUtils {

    /**
     * Whether an app with the given package name is installed.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names return false without a lookup.
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // The lookup either returns or throws NameNotFoundException, so reaching the next line
            // means the package exists.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getVerName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup gives null, read here as "" and by getVersionCode as 0.
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
