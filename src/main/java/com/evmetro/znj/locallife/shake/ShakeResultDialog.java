/*
 * Base class for shake result dialogs. Subclasses supply the content root, and show() can play a
 * scale-up animation on it. Every dismissal is forwarded to one optional callback, which lets the
 * page restart shake listening.
 */
package com.evmetro.znj.locallife.shake;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * 摇一摇结果弹窗的共同部分：显示时可带缩放动画，关闭后回调页面重新开始摇
 */
abstract class ShakeResultDialog extends Dialog {

    /**
     * False by default, so show() animates only after setAnimationEnable(true).
     */
    private boolean mAnimationEnable;
    private OnDismissCallBack mDismissCallBack;

    ShakeResultDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Registered once in the constructor, so every dismiss path reaches the callback; calling
        // setOnDismissListener again elsewhere would replace this forwarding.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissCallBack != null) {
                    mDismissCallBack.dismissCall();
                }
            }
        });
    }

    public void setAnimationEnable(boolean enable) {
        mAnimationEnable = enable;
    }

    public void setDismissCallBack(OnDismissCallBack dismissCallBack) {
        mDismissCallBack = dismissCallBack;
    }

    /**
     * 弹窗内容的根视图，用来做弹出动画
     */
    protected abstract View getContentRoot();

    @Override
    public void show() {
        super.show();
        View root = getContentRoot();
        // Runs after super.show(), so the content is attached. The view scales from half size to
        // full about its own centre (pivots 0.5, 0.5) over 300 ms; a null root skips the
        // animation.
        if (mAnimationEnable && root != null) {
            ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(300);
            root.startAnimation(animation);
        }
    }
}
