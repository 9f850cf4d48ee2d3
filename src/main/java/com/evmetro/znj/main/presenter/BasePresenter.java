package com.evmetro.znj.main.presenter;

import com.evmetro.lib.base.RxPresenter;

/**
 * 持有订阅、页面解绑时统一取消的 Presenter(即 {@link RxPresenter}), 子类实现 {@link #getData()}
 */
public abstract class BasePresenter extends RxPresenter {

    @Override
    public abstract void getData();
}
