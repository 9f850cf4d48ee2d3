/*
 * Shared logic for error and empty pages. The subclass supplies the context, the parent
 * FrameLayout, the top margin, the content check, the empty text and the retry action. An
 * ErrorView is created on first need, added to fill the parent over the content below the title
 * bar, and then reused; clear drops the reference once the layout is gone. showError shows a
 * toast, then covers the page with the network error view only when nothing is shown yet. Retry
 * hides the cover before calling onRetryFetchData.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmetro.lib.http.ExceptionEngine;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.util.ToastUtil;

/**
 * 页面的出错/空数据提示, {@link BaseActivity} 与 {@link BaseFragment} 共用:
 * 请求出错时提示错误; 页面没有内容时在内容之上盖一层网络错误页(可重试)或空页面.
 */
abstract class PageStateHelper {

    /**
     * Created by obtainErrorView; it is null until first needed and again after clear.
     */
    private ErrorView mErrorView;

    /**
     * @return 页面是否已有内容
     */
    protected abstract boolean hasContent();

    /**
     * 空页面的提示文字
     */
    protected abstract String getEmptyText();

    /**
     * 点击错误页的重试
     */
    protected abstract void onRetryFetchData();

    /**
     * 错误页用的 Context, 页面不在时返回 null
     */
    protected abstract Context getContext();

    /**
     * 放错误页的布局(盖在页面内容之上), 还没有时返回 null
     */
    protected abstract FrameLayout getErrorParent();

    /**
     * 错误页上方留出的高度(标题栏)
     */
    protected abstract int getErrorTopMargin();

    /**
     * 提示错误; 页面没有内容时显示网络错误页
     */
    void showError(Throwable e) {
        // ExceptionEngine turns any throwable into an ApiException carrying a code and a display
        // message.
        ApiException exception = ExceptionEngine.handleException(e);
        int code = exception.getCode();
        String message = exception.getDisplayMessage();
        // No toast for codes 9001 and 200, or when the message is empty.
        if (code != 9001 && code != 200 && !StringUtils.isEmpty(message)) {
            ToastUtil.showShortToast(message);
        }
        // A page that already shows content keeps it; only an empty page gets the error cover.
        if (!hasContent()) {
            showNetErrorView();
        }
    }

    /**
     * 数据到达后: 有内容显示内容, 否则显示空页面
     */
    void showContentOrEmptyView() {
        if (hasContent()) {
            showNormalView();
        } else {
            showEmptyView();
        }
    }

    void showEmptyView() {
        // Checked again here because callers may reach this method directly.
        if (hasContent()) {
            showNormalView();
            return;
        }
        ErrorView errorView = obtainErrorView();
        // Null when the page is gone or has no parent yet; in that case nothing is shown.
        if (errorView != null) {
            errorView.setData(createErrorData(), null);
            errorView.showEmptyView();
        }
    }

    void showNetErrorView() {
        ErrorView errorView = obtainErrorView();
        if (errorView != null) {
            errorView.setData(createErrorData(), null);
            errorView.showNetErrorView();
        }
    }

    void showNormalView() {
        if (mErrorView != null) {
            mErrorView.showNormalView();
        }
    }

    /**
     * 页面布局销毁后忘掉错误页
     */
    void clear() {
        mErrorView = null;
    }

    private ErrorData createErrorData() {
        return ErrorData.builder()
                .setEmptyTipMsg(getEmptyText())
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cover is hidden before reloading; a new failure brings it back
                        // through showError.
                        showNormalView();
                        onRetryFetchData();
                    }
                });
    }

    private ErrorView obtainErrorView() {
        if (mErrorView == null) {
            Context context = getContext();
            FrameLayout parent = getErrorParent();
            if (context == null || parent == null) {
                return null;
            }
            mErrorView = new ErrorView(context);
            // Clickable so touches on the cover do not reach the content underneath.
            mErrorView.setClickable(true);
            mErrorView.setBackgroundColor(context.getResources().getColor(R.color.common_page_background));
            parent.addView(mErrorView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The top margin is applied again on every use so the title bar stays uncovered even if
        // the value changes. The cast works because FrameLayout.LayoutParams extends
        // MarginLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mErrorView.getLayoutParams();
        params.topMargin = getErrorTopMargin();
        mErrorView.setLayoutParams(params);
        return mErrorView;
    }
}
