/*
 * Checks runtime permissions. Every permission counts as granted below API 23, or when the context
 * or permission name is null.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

public class PermissionUtil {

    private static final String TAG = "PermissionUtil";


    /*
    * 检测是否拥有Permission
    * */
    public static boolean checkSelfPermission(Context context, String[] PermissionString ) {
        boolean hasAll = true ;
        // Checks every entry without stopping early. It returns true only if none is denied, and
        // true for an empty array.
        for (int i=0; i < PermissionString.length; i++) {
            if ( !checkSelfPermission(context, PermissionString[i]) ){
                hasAll = false ;
            }
        }
        return hasAll ;
    }

    /*
    * 检测是否拥有Permission
    * */
    public static boolean checkSelfPermission(Context context, String PermissionString ) {
        boolean hasPermission = true ;
        if (context != null && PermissionString != null) {
            int targetSDKversion = context.getApplicationInfo().targetSdkVersion;
            Log.i(TAG, "targetSdkVersion: " + targetSDKversion);
            // With a target SDK of 23 or above the context's own check is used. For older targets
            // the support-library PermissionChecker decides instead.
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                if (targetSDKversion >= 23) {
                    if (context.checkSelfPermission(PermissionString) != PackageManager.PERMISSION_GRANTED) {
                        hasPermission = false;
                    }
                } else {
                    if (PermissionChecker.checkSelfPermission(context, PermissionString) != PermissionChecker.PERMISSION_GRANTED) {
                        hasPermission = false;
                    }
                }
            }
        }
        return hasPermission ;
    }

}
