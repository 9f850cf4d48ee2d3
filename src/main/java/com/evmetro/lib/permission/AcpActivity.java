/*
 * Requests Acp's pending permissions from the system, hands the result back to Acp, and finishes.
 */
package com.evmetro.lib.permission;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * 没有 FragmentActivity 可用时(如从 Application 申请)，用这个无内容的 Activity 向系统申请权限
 */
public class AcpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = Acp.getInstance(this).getPendingPermissions();
        // With nothing pending there is nothing to request, so the activity closes at once.
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, Acp.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results for other request codes are not forwarded, but the activity still finishes.
        if (requestCode == Acp.REQUEST_CODE) {
            Acp.getInstance(this).onRequestPermissionsResult(permissions, grantResults);
        }
        finish();
    }
}
