// Part of the stand-in for the galnefen media SDK's player controls: what the control bars (PlayerCtrBar,
// CallOutCtrBar, CallInCtrBar, CallConnectSmallScreenCtrBar) share: a horizontal bar of text buttons placed
// in the controller's bottom container, the video it drives and the listener it reports button codes to.
package com.galnefen.media.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class CtrBarBase {
    protected final Context mContext;
    protected final LinearLayout mBar;
    protected GalnefenPlayerCallView mVideo;
    protected OnPlayerCallViewControllerListener mListener;

    CtrBarBase(Context context) {
        mContext = context;
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setBackgroundColor(0x80000000);
        int padding = dp(8);
        mBar.setPadding(padding, padding, padding, padding);
        mBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return mBar;
    }

    public void setPlayerCallView(GalnefenPlayerCallView video) {
        mVideo = video;
    }

    public void setOnPlayerCallViewControllerListener(OnPlayerCallViewControllerListener listener) {
        mListener = listener;
    }

    /** Reports a button code to the controller: true when it was handled there. */
    protected boolean report(int what) {
        return mListener != null && mListener.onClick(mVideo == null ? null : mVideo.getVideo(), what);
    }

    protected TextView addText(int textRes, float weight) {
        TextView text = new TextView(mContext);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER_VERTICAL);
        if (textRes != 0) {
            text.setText(textRes);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        lp.leftMargin = dp(8);
        lp.rightMargin = dp(8);
        mBar.addView(text, lp);
        return text;
    }

    protected TextView addButton(int textRes, View.OnClickListener onClick) {
        TextView button = addText(textRes, 0);
        button.setClickable(true);
        button.setOnClickListener(onClick);
        return button;
    }

    protected int dp(int dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
