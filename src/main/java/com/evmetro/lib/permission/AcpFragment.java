/*
 * Uses the fragment's own requestPermissions so the system result returns to this fragment, which
 * forwards it to Acp and then detaches.
 */
package com.evmetro.lib.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * 无界面的 Fragment：添加后向系统申请 {@link Acp} 待申请的权限，收到结果后交回并移除自己
 */
public class AcpFragment extends Fragment {

    static final String TAG = "acp_permission_fragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = Acp.getInstance(getContext()).getPendingPermissions();
        if (permissions == null || permissions.length == 0) {
            remove();
            return;
        }
        requestPermissions(permissions, Acp.REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Ignores other request codes and stays attached.
        if (requestCode != Acp.REQUEST_CODE) {
            return;
        }
        remove();
        Acp.getInstance(getContext()).onRequestPermissionsResult(permissions, grantResults);
    }

    private void remove() {
        // getFragmentManager is null once the fragment is detached, and then there is nothing to
        // remove.
        if (getFragmentManager() != null) {
            // commitAllowingStateLoss lets the removal proceed even after the host has saved its
            // state, where commit would throw.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
