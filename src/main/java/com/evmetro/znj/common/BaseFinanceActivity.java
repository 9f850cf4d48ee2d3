/*
 * Marks the window secure, so the system blocks screenshots and hides the content in recent tasks,
 * for screens that show money details.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.view.WindowManager;

import com.evmetro.lib.base.BasePresenter;

/**
 * 涉及资金的页面(余额、充值、退款、签到收益...): 禁止截屏和在最近任务中显示内容
 */
public abstract class BaseFinanceActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, so the flag is already set when BaseActivity.onCreate sets
        // the layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }
}
