/*
 * Returns the versionName of the given context's own package from PackageManager, or "" when the
 * package lookup fails.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本
 */
public class VersionUtils {

    /**
     * 版本名(如 6.6.2), 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
