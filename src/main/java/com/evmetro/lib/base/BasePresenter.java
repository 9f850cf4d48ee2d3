package com.evmetro.lib.base;

/**
 * MVP 的 Presenter
 */
public interface BasePresenter {

    /**
     * 加载页面数据
     */
    void getData();

    /**
     * 页面销毁时取消所有未完成的订阅
     */
    void unSubscribe();
}
