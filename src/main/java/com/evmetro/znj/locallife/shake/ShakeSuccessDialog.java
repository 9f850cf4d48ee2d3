/*
 * Shows a won prize. The constructor inflates the layout and wires the close button to dismiss().
 * setData fills the image, name and description. The layout root is handed to the base class as
 * the target of the pop-in animation.
 */
package com.evmetro.znj.locallife.shake;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 摇中奖品的弹窗
 */
public class ShakeSuccessDialog extends ShakeResultDialog {

    private final View mRoot;
    private final SimpleDraweeView mImage;
    private final TextView mName;
    private final TextView mDesc;

    public ShakeSuccessDialog(Context context) {
        super(context, R.style.shake_dialog);
        setContentView(R.layout.dialog_shake_success);
        mRoot = findViewById(R.id.shake_success_root);
        mImage = (SimpleDraweeView) findViewById(R.id.shake_success_image);
        mName = (TextView) findViewById(R.id.shake_success_name);
        mDesc = (TextView) findViewById(R.id.shake_success_desc);
        findViewById(R.id.shake_success_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(ShakeRewardBean bean) {
        // A null bean leaves the views unchanged, so they keep the layout defaults or whatever an
        // earlier call set.
        if (bean == null) {
            return;
        }
        mImage.setImageURI(bean.getImgUrl());
        mName.setText(bean.getName());
        mDesc.setText(bean.getDesc());
    }

    @Override
    protected View getContentRoot() {
        return mRoot;
    }
}
