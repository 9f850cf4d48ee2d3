/*
 * Shows empty, network-error and normal states through a replaceable IErrorOpt, adding that
 * delegate's view inside this FrameLayout. All three constructors install ErrorDefautOpt, and
 * setErrorOpt swaps in another. Each show call first sets this container's own visibility (visible
 * for the error states, gone for the normal one) and then forwards to the delegate.
 */
package com.evmetro.znj.common.error;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ErrorView extends FrameLayout implements IErrorOpt {

    private IErrorOpt errorView;

    public ErrorView(Context context) {
        super(context);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        errorView = new ErrorDefautOpt(context);
        addView(errorView.getView());
    }

    /**
     * Clears every child before adding the new delegate's view, so the previous error layout is
     * not left stacked underneath.
     */
    public void setErrorOpt(IErrorOpt errorOpt) {
        this.errorView = errorOpt;
        removeAllViews();
        addView(errorView.getView());
    }

    @Override
    public void showEmptyView() {
        setVisibility(VISIBLE);
        errorView.showEmptyView();
    }

    @Override
    public void showNetErrorView() {
        setVisibility(VISIBLE);
        errorView.showNetErrorView();
    }

    @Override
    public void showTopNetErrorView(int height) {
        setVisibility(VISIBLE);
        errorView.showTopNetErrorView(height);
    }

    @Override
    public void showNormalView() {
        setVisibility(GONE);
        errorView.showNormalView();
    }

    /**
     * Returns the delegate's view, not this container.
     */
    @Override
    public View getView() {
        return errorView.getView();
    }

    @Override
    public void setData(ErrorData data, View view) {
        errorView.setData(data, view);
    }
}
