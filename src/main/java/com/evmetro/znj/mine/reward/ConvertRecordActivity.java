/*
 * Lists the user's past redemptions in a paged pull-to-refresh list. onCreate builds the presenter
 * and initView wires the list, then starts the first load. The presenter calls showContent with
 * each page and a flag that says whether to replace or append. Pull-down resets paging and
 * reloads, pull-up fetches the next page, and tapping a row opens the detail screen for that
 * record's exchange id.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.reward.adapter.ConvertRecordAdapter;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

import butterknife.BindView;

public class ConvertRecordActivity extends BaseActivity<ConvertRecordContract.Presenter> implements ConvertRecordContract.View,
        PullToRefreshBase.OnRefreshListener2,ItemClickSupport.OnItemClickListener{
    @BindView(R.id.recyclerView_convert_record)
    PullToRefreshRecyclerView mptrRecyclerView;
    @BindView(R.id.toolbar_convert_record)
    ToolbarActionbar toolbar;

    /**
     * The RecyclerView inside the pull-to-refresh wrapper, taken from getRefreshableView.
     */
    RecyclerView mRecyclerView;
    ConvertRecordAdapter mAdapter;

    ConvertRecordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initView, because initView ends by calling getData.
        mPresenter = new ConvertRecordPresenter(this,this);
        initView();
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView(){
        toolbar.setTitle(R.string.lp_convert_record);
        mptrRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mptrRecyclerView.getRefreshableView();
        //设置适配器
        mAdapter = new ConvertRecordAdapter(mContext);
        //设置LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置ItemDecoration
        DividerItemDecoration divider = new DividerItemDecoration(
                new ColorDrawable(Util.resolveColor(R.color.divide_eeeeee)), 1, true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(divider);
        // Row taps go to onItemClicked.
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.getData();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_convert_record);
    }

    @Override
    public void showContent(List<ConvertRecordBean> beans,boolean isLoadMore) {
        // The first page (isLoadMore false) goes through addAll and later pages through appendAll.
        if (!isLoadMore) {
            mAdapter.addAll(beans);
        } else {
            mAdapter.appendAll(beans);
        }
        // The base class picks the content or the empty view, using hasContent.
        super.showContentOrEmptyView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The reset must come first so getData asks for page 1 again.
        mPresenter.reSetPage();
        mPresenter.getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No reset here, so the presenter's page counter gives the next page.
        mPresenter.getData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends the pull-to-refresh animation whenever the base class hides loading.
        mptrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if(mAdapter == null){
            return;
        }
        ConvertRecordBean item = mAdapter.getItem(position);
        Bundle bundle = new Bundle();
        // Uses the same key that ConvertDetailActivity.getBundle reads.
        bundle.putInt("key_convert_id",item.getExchangeId());
        NavigationUtil.toConvertDetail((Activity) mContext,bundle);
    }

    @Override
    protected void onRetryFetchData() {
        // The retry starts again from the first page, the same as a pull-down.
        mPresenter.reSetPage();
        mPresenter.getData();
    }

    @Override
    protected boolean hasContent() {
        // An empty adapter counts as no content, so the empty view is shown.
        return mAdapter.getItemCount() > 0 ;
    }

}
