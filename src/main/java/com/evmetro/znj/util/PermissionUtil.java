/*
 * Requests runtime permissions through the Acp library and reports the outcome to the given
 * listener.
 */
package com.evmetro.znj.util;

import android.content.Context;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.znj.R;

import java.util.List;

/**
 * 先申请权限再做事
 */
public class PermissionUtil {

    /**
     * 权限都有了才回调 onGranted; 被拒绝时默认提示
     */
    public abstract static class SimpleAcpListener implements AcpListener {

        /**
         * Subclasses implement the remaining listener methods; by default a denial shows the
         * shared permission-denied toast.
         */
        @Override
        public void onDenied(List<String> deniedPermissions) {
            ToastUtil.showShortToast(R.string.common_permission_denied);
        }
    }

    public static void doWithPermissionCheck(Context context, AcpListener listener, String... permissions) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(permissions).build(), listener);
    }
}
