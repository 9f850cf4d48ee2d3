/*
 * Shared base for fragments that act as the view in a presenter contract. It builds its own root:
 * a vertical layout with a status-bar spacer on top and a FrameLayout that holds the subclass
 * layout and serves as the parent for the error and empty pages. Views are bound and released
 * together with the view hierarchy, while EventBus registration and presenter unsubscription
 * follow the fragment's own create and destroy, so events can arrive while there is no view.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 的基类
 * <p>
 * 布局由 {@link #getLayoutId()} 给出, 外面包一层: 顶部状态栏占位({@link #showStatusBarHolder(boolean)}),
 * 内容之上的错误/空数据提示. 控件在 onViewCreated 中用 ButterKnife 绑定, onDestroyView 解绑.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView<T> {

    protected T mPresenter;
    protected ProgressUtils mProgressUtil = ProgressUtils.instance();

    /**
     * These three are set from onCreateView or onViewCreated until onDestroyView and are null
     * outside that span.
     */
    private Unbinder mUnbinder;
    private View mStatusBarHolder;
    private FrameLayout mContentContainer;

    /**
     * 错误页盖在内容之上, 页面自带的标题栏({@link #getActionBarSize()})之下
     */
    private final PageStateHelper mPageState = new PageStateHelper() {
        @Override
        protected boolean hasContent() {
            return BaseFragment.this.hasContent();
        }

        @Override
        protected String getEmptyText() {
            return BaseFragment.this.getEmptyText();
        }

        @Override
        protected void onRetryFetchData() {
            BaseFragment.this.onRetryFetchData();
        }

        @Override
        protected Context getContext() {
            // Returns the hosting activity through the override below, which is null when the
            // fragment is detached.
            return BaseFragment.this.getContext();
        }

        @Override
        protected FrameLayout getErrorParent() {
            // Null after onDestroyView, when no view exists.
            return mContentContainer;
        }

        @Override
        protected int getErrorTopMargin() {
            return getActionBarSize();
        }
    };

    /**
     * @return 页面布局
     */
    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so it spans view recreation and eventHandle
        // can run while the view is null.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        mStatusBarHolder = new View(inflater.getContext());
        mStatusBarHolder.setVisibility(View.GONE);
        // Starts at height 0 and hidden, so by default the content begins at the top.
        root.addView(mStatusBarHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        mContentContainer = new FrameLayout(inflater.getContext());
        // Inflated with the FrameLayout as parent but not attached, so the root layout params of
        // the XML resolve as FrameLayout params.
        View content = inflater.inflate(getLayoutId(), mContentContainer, false);
        mContentContainer.addView(content);
        // Height 0 with weight 1 makes the container fill all height left below the spacer.
        root.addView(mContentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound on the whole root, so ids inside the subclass layout are found through the wrapper
        // views.
        mUnbinder = ButterKnife.bind(this, view);
    }

    /**
     * 所在的 Activity
     */
    @Override
    public FragmentActivity getContext() {
        // Narrowed to FragmentActivity; the value is null when the fragment is not attached.
        return getActivity();
    }

    /**
     * 页面顶部留出状态栏的高度(状态栏透明时)
     */
    protected void showStatusBarHolder(boolean show) {
        // Skips the call before onCreateView or after onDestroyView, when no spacer exists.
        if (mStatusBarHolder == null) {
            return;
        }
        if (show) {
            ViewGroup.LayoutParams params = mStatusBarHolder.getLayoutParams();
            // Example: with a 72 px status bar the spacer becomes 72 px tall, and the weighted
            // content area shrinks by 72 px.
            params.height = BarUtils.getStatusBarHeight(mStatusBarHolder.getContext());
            mStatusBarHolder.setLayoutParams(params);
            mStatusBarHolder.setVisibility(View.VISIBLE);
        } else {
            mStatusBarHolder.setVisibility(View.GONE);
        }
    }

    /**
     * @return 是否接收 EventBus 的 {@link EventBean} 事件(见 {@link #eventHandle(EventBean)})
     */
    public boolean isRegisterEventBus() {
        return false;
    }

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
        // getActivity is null after detach, so the dialog is only shown while attached.
        if (getActivity() != null) {
            ProgressUtils.showProgressDialog(getActivity(), getString(R.string.common_loading), true);
        }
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
        hideLoading();
        mPageState.showError(e);
    }

    /**
     * @return 页面是否已有内容, 没有时出错显示错误页、数据为空显示空页面
     */
    protected boolean hasContent() {
        // The default treats the page as already showing content, so subclasses override it to get
        // error and empty pages.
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

    /**
     * 页面自带标题栏的高度: 错误页、空页面显示在它下面
     */
    protected int getActionBarSize() {
        // The default 0 places error and empty pages at the very top of the content area.
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null if the view was never created; it is cleared after unbinding so it is not unbound
        // twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // The helper is cleared and the view fields are dropped, so the fragment keeps no
        // reference to the discarded views while it lives on without a view.
        mPageState.clear();
        mContentContainer = null;
        mStatusBarHolder = null;
    }

    @Override
    public void onDestroy() {
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
        // Cancels the presenter's requests only when the fragment itself is destroyed, not when
        // just its view is.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}
