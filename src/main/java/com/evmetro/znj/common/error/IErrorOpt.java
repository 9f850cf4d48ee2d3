package com.evmetro.znj.common.error;

import android.view.View;

/**
 * 页面的空数据/网络错误提示
 */
public interface IErrorOpt {

    /**
     * 没有数据
     */
    void showEmptyView();

    /**
     * 网络错误(整页)
     */
    void showNetErrorView();

    /**
     * 网络错误, 提示放在距顶部 height 像素处
     */
    void showTopNetErrorView(int height);

    /**
     * 隐藏提示, 显示正常内容
     */
    void showNormalView();

    View getView();

    /**
     * @param data 提示文字和重试的回调
     * @param view 正常内容的 View, 出现提示时隐藏, 可为 null
     */
    void setData(ErrorData data, View view);
}
