/*
 * Three flags gate loading. The view flag is set in onActivityCreated, the visibility flag in
 * setUserVisibleHint, and the data flag after fetchData runs. Both events call prepareFetchData,
 * so loading happens on whichever comes last. onDestroyView resets the view and data flags so a
 * rebuilt view loads again.
 */
package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.lib.base.BasePresenter;

/**
 * 懒加载的 Fragment: 视图已建好且对用户可见(ViewPager 中被选中)时才加载数据({@link #fetchData()}), 只加载一次,
 * 需要再次加载时调用 {@link #prepareFetchData(boolean)} 传 true.
 */
public abstract class LazyFragment<T extends BasePresenter> extends BaseFragment<T> {

    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;
    protected boolean isDataInitiated;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    /**
     * 加载数据
     */
    public abstract void fetchData();

    public boolean prepareFetchData() {
        return prepareFetchData(false);
    }

    /**
     * @param forceUpdate 已加载过也重新加载
     * @return 是否加载了
     */
    public boolean prepareFetchData(boolean forceUpdate) {
        // For example, if the visible hint comes first, nothing loads because the view is not
        // ready. onActivityCreated then loads and sets the data flag. A later visible hint does
        // not reload unless forced.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {
            fetchData();
            // Set once fetchData is called, so it means a load was started, not that it succeeded.
            isDataInitiated = true;
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }
}
