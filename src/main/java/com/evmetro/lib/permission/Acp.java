/*
 * Checks runtime permissions and calls onGranted at once when every one is held. On Android 6.0
 * and later, missing permissions are stored with the listener in the single shared instance. A
 * helper is then launched: a headless fragment added to a FragmentActivity, or AcpActivity
 * otherwise. The helper reads getPendingPermissions and returns the system result through
 * onRequestPermissionsResult, which clears the pending state before calling the listener. Because
 * the pending state lives in one instance, a second request made before the first result arrives
 * replaces the first listener, and the first listener is then never called.
 */
package com.evmetro.lib.permission;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已全部授予时直接回调 {@link AcpListener#onGranted()}，否则向系统申请，
 * 按结果回调 onGranted 或 onDenied(被拒绝的权限)。
 * 从 FragmentActivity 申请时借助一个无界面的 Fragment 接收结果，其他 Context 借助 {@link AcpActivity}。
 */
public class Acp {

    /** 请求码只能用低 8 位(support 库用高位区分 Fragment) */
    static final int REQUEST_CODE = 42;

    /**
     * Single shared instance; its context is replaced on every getInstance call.
     */
    private static Acp sInstance;

    private Context context;
    private String[] pendingPermissions;
    private AcpListener pendingListener;

    private Acp() {
    }

    /**
     * Synchronized so the instance is created once; request uses the context passed by the most
     * recent call.
     */
    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp();
        }
        sInstance.context = context;
        return sInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        String[] permissions = options.getPermissions();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Below API 23 nothing can be requested at runtime, so missing permissions go straight to
        // onDenied. Example: two permissions with one missing on API 22 gives onDenied with that
        // one.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
            return;
        }
        // Only the missing permissions are requested; those already granted are not asked again.
        pendingPermissions = denied.toArray(new String[denied.size()]);
        pendingListener = listener;

        // Walks the ContextWrapper chain, so a themed or wrapped context still finds its hosting
        // Activity.
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            AcpFragment fragment = new AcpFragment();
            fm.beginTransaction().add(fragment, AcpFragment.TAG).commitAllowingStateLoss();
        } else {
            // Without an Activity the intent is started from the plain context, which needs
            // FLAG_ACTIVITY_NEW_TASK.
            Context c = activity != null ? activity : context;
            Intent intent = new Intent(c, AcpActivity.class);
            if (activity == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            c.startActivity(intent);
        }
    }

    /**
     * 待申请的权限(由 AcpFragment / AcpActivity 取走)
     */
    String[] getPendingPermissions() {
        return pendingPermissions;
    }

    /**
     * 系统返回的申请结果
     */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        // The pending state is taken and cleared before anything else, so a repeated or late
        // result cannot call the same listener twice.
        AcpListener listener = pendingListener;
        String[] requested = pendingPermissions;
        pendingListener = null;
        pendingPermissions = null;
        if (listener == null) {
            return;
        }
        // An empty permissions array is replaced by the requested ones; the loop below then
        // reports any of them without a matching grant result as denied.
        if (permissions.length == 0 && requested != null) {
            permissions = requested;
        }
        List<String> denied = new ArrayList<>();
        // Walks by index; a permission with no matching entry in grantResults counts as denied.
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }

    /**
     * Returns null when the chain of base contexts ends without reaching an Activity.
     */
    private static Activity findActivity(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }
}
