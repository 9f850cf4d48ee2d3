/*
 * Result dialog for a failed shake: it inflates its own layout, closes on the close button and
 * shows the given message or a default text; getContentRoot hands its root view to
 * ShakeResultDialog.
 */
package com.evmetro.znj.locallife.shake;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 没摇中（或不能摇）的弹窗
 */
public class ShakeFailedDialog extends ShakeResultDialog {

    private final View mRoot;
    private final TextView mMessage;

    public ShakeFailedDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before the findViewById calls, which search this content.
        setContentView(R.layout.dialog_shake_failed);
        mRoot = findViewById(R.id.shake_failed_root);
        mMessage = (TextView) findViewById(R.id.shake_failed_message);
        findViewById(R.id.shake_failed_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(String errorMessage) {
        // Null or empty messages fall back to the default string.
        mMessage.setText(TextUtils.isEmpty(errorMessage)
                ? getContext().getString(R.string.shake_failed_default) : errorMessage);
    }

    @Override
    protected View getContentRoot() {
        return mRoot;
    }
}
