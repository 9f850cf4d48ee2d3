/*
 * A wrap-content popup from layout_anonymous_pop whose text can be set and which closes itself
 * when its content is tapped.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 发帖时点"匿名"后在按钮上方弹出的提示(匿名发表/取消匿名)
 */
public class MyAnonymousPopupWindow extends MyPopupWindow {

    private TextView mText;

    public MyAnonymousPopupWindow(Context context) {
        // The base constructor only inflates. The popup, the text view and the click listener are
        // set up here, and setText needs initViews to have run first.
        super(context, R.layout.layout_anonymous_pop);
        initPopupWindowWrap();
        initViews();
        bindLisener();
    }

    @Override
    public void initViews() {
        mText = (TextView) view.findViewById(R.id.anonymous_pop_text);
    }

    @Override
    public void bindLisener() {
        view.setOnClickListener(v -> onDismiss());
    }

    public void setText(String text) {
        mText.setText(text);
    }
}
