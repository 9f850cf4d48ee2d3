/*
 * Shows a non-cancelable progress dialog for the upgrade download, with a percentage label that
 * follows the filled end of the bar. The dialog appears as soon as it is constructed and reports
 * its dismissal to the given listener with a null argument.
 */
package com.evmetro.znj.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.znj.R;

public class UpgrateDownDialog {
    private Context mContext;
    Dialog mDialog;
    ProgressBar mProgressBar;
    TextView tvProgress;
    FrameLayout.LayoutParams mTvParams;
    /**
     * 22dp in pixels: the fill must pass this distance plus the label's width before the label
     * starts to move.
     */
    int space;
    OnDismissListener onDismissListener;

    public UpgrateDownDialog(Context context, boolean isCancel, OnDismissListener onDismissListener) {
        this.mContext = context;
        this.onDismissListener = onDismissListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_update_progress, null);
        mDialog = new Dialog(context, R.style.dialog);
        mDialog.setContentView(view);
        mDialog.setCancelable(false);

        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (UpgrateDownDialog.this.onDismissListener != null)
                    UpgrateDownDialog.this.onDismissListener.onDismiss(null);
            }
        });
        mDialog.show();
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        mTvParams = (FrameLayout.LayoutParams) tvProgress.getLayoutParams();
        space = DensityUtils.dpToPixel(context, 22);

    }

    public void updateProgressBar(int total, int curProgress) {
        // Converts progress to a pixel position, so a 600px bar at 50 of 100 gives 300.
        int nextProgress = mProgressBar.getWidth() * curProgress / total;
        if (nextProgress > (space + tvProgress.getWidth())) {
            // Places the label so that its right edge sits 12dp left of the fill end; below the
            // threshold the label keeps its last margin.
            int disMargin = nextProgress - tvProgress.getWidth() - DensityUtils.dpToPixel(mContext, 12);
            mTvParams.setMargins(disMargin,0,0,0);
        }
        mProgressBar.setMax(total);
        tvProgress.setText(curProgress+"%");
        if (Build.VERSION.SDK_INT >= 24)
            mProgressBar.setProgress(curProgress, true);
        else
            mProgressBar.setProgress(curProgress);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
