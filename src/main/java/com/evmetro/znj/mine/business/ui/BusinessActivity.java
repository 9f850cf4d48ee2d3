/*
 * Shows the user's business subscriptions. The screen creates the presenter and the adapter,
 * requests data, and then shows either the list or an empty placeholder depending on what
 * showContent receives. When an unsubscribe completes, showWhenUnsubscribe requests the whole list
 * again so the affected row is redrawn. The presenter is released when the activity is destroyed.
 */
package com.evmetro.znj.mine.business.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.business.adapter.MyBusinessAdapter;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.business.presenter.MyBusinessPresenter;
import com.evmetro.znj.mine.business.presenter.contract.MyBusinessContract;

import java.util.List;

/**
 * @describe 我的业务交易管理
 */
public class BusinessActivity extends BaseActivity<MyBusinessContract.Presenter> implements MyBusinessContract.View {
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.my_business_no_data)
    View noData;
    @BindView(R.id.my_business_recycler_box)
    View hasData;
    @BindView(R.id.my_business_recycler)
    RecyclerView mRecyclerView;
    private MyBusinessAdapter mAdapter;
    private MyBusinessPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first because initView attaches mAdapter, which initData creates; in
        // the other order the RecyclerView would get a null adapter.
        initData();
        initView();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_business);
    }

    private void initData() {
        mPresenter = new MyBusinessPresenter(this);
        mAdapter = new MyBusinessAdapter(mPresenter);
        // The request starts before the list is configured; results only reach the screen through
        // showContent.
        mPresenter.getData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_my_business);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a light grey divider between rows.
        DividerItemDecoration divider = new DividerItemDecoration(DrawableUtils.makeDivider(0, Color.parseColor("#EEEEEE")), 1);
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void showContent(List<BusinessItemBean> datas) {
        //页面销毁时，数据请求成功后视图销毁
        if (hasData == null) {
            return;
        }
        // A null or empty result shows the placeholder and leaves the adapter's data untouched.
        if (datas != null && datas.size() > 0) {
            hasData.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            mAdapter.setData(datas);
        } else {
            hasData.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWhenUnsubscribe() {
        // Reloads the full list rather than editing one row, so the unsubscribed item's flag comes
        // from fresh data.
        mPresenter.getData();
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null only if onCreate stopped before initData.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }

        super.onDestroy();
    }
}
