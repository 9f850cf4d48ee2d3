/*
 * Builds one overlay view from layout_common_error and switches it between an empty-data state, a
 * network-error state and hidden. An optional normal content view is hidden or shown in step.
 * Texts and the retry callback come from an ErrorData set through setData, and any missing text
 * falls back to a string resource. Each show call rewrites image, text, retry visibility and
 * padding, so the states can follow one another in any order.
 */
package com.evmetro.znj.common.error;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 默认的错误提示: 图片 + 文字 + 重试按钮
 */
public class ErrorDefautOpt implements IErrorOpt {

    private final View mRoot;
    private final ImageView mImage;
    private final TextView mTips;
    private final TextView mRetry;
    private final Context mContext;
    /**
     * Starts as an empty ErrorData, so show calls and retry clicks work before setData is called.
     */
    private ErrorData mData = ErrorData.builder();
    private View mNormalView;

    public ErrorDefautOpt(Context context) {
        mContext = context;
        // Inflated without a parent, so the layout root's own params are dropped; the next line
        // gives it full-size FrameLayout params instead.
        mRoot = LayoutInflater.from(context).inflate(R.layout.layout_common_error, null);
        mRoot.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mImage = (ImageView) mRoot.findViewById(R.id.common_error_image);
        mTips = (TextView) mRoot.findViewById(R.id.common_error_tips);
        mRetry = (TextView) mRoot.findViewById(R.id.common_error_retry);
        mRoot.setVisibility(View.GONE);
        // The listener is read from mData at click time, so a later setData takes effect without
        // rebinding; a null listener makes the click do nothing.
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View.OnClickListener listener = mData.getRetryListener();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public void showEmptyView() {
        String msg = mData.getEmptyTipMsg();
        mImage.setImageResource(R.drawable.common_ic_empty);
        mTips.setText(TextUtils.isEmpty(msg) ? mContext.getString(R.string.common_empty_tips) : msg);
        // The empty state never offers retry.
        mRetry.setVisibility(View.GONE);
        // Resets any top offset left by an earlier network error view.
        mRoot.setPadding(0, 0, 0, 0);
        mRoot.setVisibility(View.VISIBLE);
        setNormalVisible(false);
    }

    @Override
    public void showNetErrorView() {
        // A full-page error is the top-offset variant with an offset of 0.
        showTopNetErrorView(0);
    }

    @Override
    public void showTopNetErrorView(int height) {
        String msg = mData.getErrorTipMsg();
        mImage.setImageResource(R.drawable.common_ic_net_error);
        mTips.setText(TextUtils.isEmpty(msg) ? mContext.getString(R.string.common_net_error_tips) : msg);
        String retry = mData.getRetryText();
        mRetry.setText(TextUtils.isEmpty(retry) ? mContext.getString(R.string.common_retry) : retry);
        // The retry button appears only when a retry listener has been supplied.
        mRetry.setVisibility(mData.getRetryListener() == null ? View.GONE : View.VISIBLE);
        // Negative heights are clamped: -20 gives 0 padding, and 120 gives 120 pixels above the
        // overlay content.
        mRoot.setPadding(0, Math.max(height, 0), 0, 0);
        mRoot.setVisibility(View.VISIBLE);
        setNormalVisible(false);
    }

    @Override
    public void showNormalView() {
        mRoot.setVisibility(View.GONE);
        setNormalVisible(true);
    }

    @Override
    public View getView() {
        return mRoot;
    }

    @Override
    public void setData(ErrorData data, View view) {
        // A null data object is replaced with an empty one, so later getters never see null.
        mData = data == null ? ErrorData.builder() : data;
        mNormalView = view;
    }

    private void setNormalVisible(boolean visible) {
        if (mNormalView != null) {
            mNormalView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
