/*
 * Starts driving directions to an address and a latitude/longitude in one of three map apps. Each
 * open method builds that app's own URI scheme with the address and this app's label URL-encoded.
 * open then pins the intent to the app's package and starts it if that package can handle it.
 * Otherwise it shows a toast.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.evmetro.znj.ZNJApplication;

/**
 * 用手机上的地图应用(高德/百度/腾讯)导航到某个地址
 */
public class OpenMapUtil {

    /**
     * 是否装了该应用
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is read as
            // not installed.
            ZNJApplication.getInstance().getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaode(Activity activity, String address, double latitude, double longitude) {
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(appName(activity))
                + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        open(activity, uri, "com.autonavi.minimap");
    }

    public static void openBaidu(Activity activity, String address, double latitude, double longitude) {
        String uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude
                + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving&src=" + Uri.encode(appName(activity));
        open(activity, uri, "com.baidu.BaiduMap");
    }

    public static void openTencent(Activity activity, String address, double latitude, double longitude) {
        String uri = "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + latitude + "," + longitude + "&referer=" + Uri.encode(appName(activity));
        open(activity, uri, "com.tencent.map");
    }

    private static String appName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    private static void open(Activity activity, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits resolution to that one app, so another app handling the same scheme is
        // never chosen.
        intent.setPackage(packageName);
        // Resolving first avoids an ActivityNotFoundException when the app is absent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastUtil.showShortToast("您还未安装地图应用");
        }
    }
}
