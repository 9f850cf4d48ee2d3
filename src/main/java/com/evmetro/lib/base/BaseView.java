package com.evmetro.lib.base;

/**
 * MVP 的 View
 *
 * @param <T> 对应的 Presenter
 */
public interface BaseView<T> {

    void setPresenter(T presenter);

    void showLoading();

    void hideLoading();

    /**
     * 请求出错时的处理(提示等)
     */
    void showErrorCallback(Throwable e);
}
