package com.evmetro.znj.main.ui;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.common.BaseActivity;

/**
 * 会弹对话框(支付、确认等)的页面: 让子页面(Fragment)能拿到页面的 Presenter, 页面销毁时关掉还开着的加载框
 */
public abstract class BaseWithDialogActivity<T extends BasePresenter> extends BaseActivity<T> {

    public T getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        ProgressUtils.dismiss();
        super.onDestroy();
    }
}
