/*
 * Shared base for screens that act as the view in a presenter contract. Page states such as empty,
 * error and normal go through a PageStateHelper whose callbacks are routed back to hooks that
 * subclasses can override. The lifecycle methods pair setup with teardown: EventBus registration
 * is undone in onDestroy, and the presenter's subscriptions are cancelled there.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 页面的基类
 * <p>
 * onCreate 中依次: {@link #parserIntent()} 解析 Intent, {@link #setContentView()} 设置布局, ButterKnife 绑定控件,
 * 需要时注册 EventBus({@link #isRegisterEventBus()}). Presenter 通过 {@link #setPresenter} 关联, 页面销毁时取消订阅.
 * 加载中/出错/空数据的提示见 {@link #showLoading()}, {@link #showErrorCallback(Throwable)},
 * {@link #showContentOrEmptyView()}.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView<T> {

    /**
     * Set at the start of onCreate, so parserIntent and later hooks can use it.
     */
    protected Context mContext;
    protected T mPresenter;
    protected ProgressUtils mProgressUtil = ProgressUtils.instance();

    /**
     * 错误页盖在内容之上, 标题栏(R.id.toolbar)之下
     */
    private final PageStateHelper mPageState = new PageStateHelper() {
        @Override
        protected boolean hasContent() {
            return BaseActivity.this.hasContent();
        }

        @Override
        protected String getEmptyText() {
            return BaseActivity.this.getEmptyText();
        }

        @Override
        protected void onRetryFetchData() {
            BaseActivity.this.onRetryFetchData();
        }

        @Override
        protected Context getContext() {
            return BaseActivity.this;
        }

        @Override
        protected FrameLayout getErrorParent() {
            View content = findViewById(android.R.id.content);
            // Null when the content root is not a FrameLayout.
            return content instanceof FrameLayout ? (FrameLayout) content : null;
        }

        @Override
        protected int getErrorTopMargin() {
            View toolbar = findViewById(R.id.toolbar);
            // Example: a visible toolbar from y 0 to 168 px gives a margin of 168; a missing or
            // hidden toolbar gives 0. Before layout, getBottom is still 0.
            return toolbar != null && toolbar.getVisibility() == View.VISIBLE ? toolbar.getBottom() : 0;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Runs before setContentView(), so a subclass can pick its layout from the Intent.
        parserIntent();
        setContentView();
        // Binding needs the layout in place, so it must come after setContentView().
        ButterKnife.bind(this);
        if (isRegisterEventBus()) {
            // isRegisterEventBus must give the same answer here and in onDestroy, or registration
            // and unregistration will not match.
            EventBusUtil.register(this);
        }
    }

    /**
     * 解析启动页面的 Intent, 在 {@link #setContentView()} 之前调用
     */
    protected void parserIntent() {
    }

    /**
     * 设置页面布局: 在这里调用 setContentView(R.layout.xxx)
     */
    protected abstract void setContentView();

    /**
     * @return 是否接收 EventBus 的 {@link EventBean} 事件(见 {@link #eventHandle(EventBean)})
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * Declared in the base class, so a subclass that opts in always has a subscriber method even
     * if it adds none of its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(EventBean event) {
        eventHandle(event);
    }

    /**
     * 收到 EventBus 事件
     */
    public void eventHandle(EventBean eventBean) {
    }

    @Override
    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading() {
        ProgressUtils.showProgressDialog(this, getString(R.string.common_loading), true);
    }

    @Override
    public void hideLoading() {
        ProgressUtils.dismiss();
    }

    /**
     * 请求出错: 关闭加载框, 提示错误; 页面没有内容时显示网络错误页(可重试, 见 {@link #onRetryFetchData()})
     */
    @Override
    public void showErrorCallback(Throwable e) {
        // The dialog is closed first so it does not stay open over the error state.
        hideLoading();
        mPageState.showError(e);
    }

    /**
     * @return 页面是否已有内容, 没有时出错显示错误页、数据为空显示空页面
     */
    protected boolean hasContent() {
        // The default treats the page as already showing content; list pages override it to check
        // their item count.
        return true;
    }

    /**
     * 空页面的提示文字
     */
    protected String getEmptyText() {
        return getString(R.string.common_empty_tips);
    }

    /**
     * 点击错误页的重试
     */
    protected void onRetryFetchData() {
    }

    /**
     * 数据到达后: 有内容显示内容, 否则显示空页面
     */
    protected void showContentOrEmptyView() {
        mPageState.showContentOrEmptyView();
    }

    /**
     * 没有内容时显示空页面
     */
    protected void showEmptyView() {
        mPageState.showEmptyView();
    }

    protected void showNetErrorView() {
        mPageState.showNetErrorView();
    }

    protected void showNormalView() {
        mPageState.showNormalView();
    }

    @Override
    protected void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Null when setPresenter was never called, or was overridden without setting the field.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        // super runs last, after unregistration and unsubscription.
        super.onDestroy();
    }
}
