/*
 * Lists the shops that match a keyword, in a pull-to-refresh list. The search type and keyword
 * come from the intent through parserIntent. The first search is started in initView. Pulling down
 * and retrying call refreshPage before searching, while pulling up only searches again, so paging
 * is left to ShopResultPresenter. Results come back through showContent, and hideLoading closes
 * the refresh indicator.
 */
package com.evmetro.znj.search.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.search.adapter.ShopResultAdapter;
import com.evmetro.znj.search.widget.ResultTitleLayout;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ShopResultActivity extends BaseActivity<ShopResultContract.Presenter> implements ShopResultContract.View ,ItemClickSupport.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    ResultTitleLayout titleLayout;
    PullToRefreshRecyclerView pullToRefreshRecyclerView;
    RecyclerView mRecyclerView;

    ShopResultAdapter mAdapter;
    ShopResultPresenter mPresenter;

    /**
     * Starts at 0; parserIntent overwrites it with the intent's type, which defaults to 1, and it
     * is only used to set the title bar type.
     */
    private int searchType = 0;

    private String keyWord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override protected void parserIntent() {
        super.parserIntent();
        Bundle bundle = getIntent().getExtras();
        // A missing type defaults to 1; the keyword may be null and is passed on to the search as
        // it is.
        searchType = bundle.getInt("intent_key_type", 1);
        keyWord = bundle.getString("key_keyword");
    }

    private void initView() {
        mPresenter = new ShopResultPresenter(this , this);
        mAdapter = new ShopResultAdapter(mContext);
        // The request is sent before the recycler is set up; this works because the adapter it
        // fills already exists.
        mPresenter.searchShopByKeyword(keyWord);
        mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        pullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A transparent 10dp divider only adds space between shop rows; nothing is drawn there.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(new ColorDrawable(Util.resolveColor(R.color.transparent)), DensityUtils.dpToPixel(mContext, 10), false);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        showKeyword();
    }

    public void showKeyword(){
        titleLayout.setType(searchType);
        titleLayout.setSearchKey(keyWord);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shop_result);
    }
    @Override public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // refreshPage comes first, so the presenter can restart its paging before the keyword
        // search is sent.
        mPresenter.refreshPage();
        mPresenter.searchShopByKeyword(keyWord);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Unlike pull-down, there is no reset here, so the presenter keeps its current paging
        // state for a further page.
        mPresenter.searchShopByKeyword(keyWord);
    }

    @Override
    public void showContent(List<ShopInfoBean> list,boolean isLoadMore) {
        // The first page goes through addAll and later pages through appendAll, the same split the
        // product results screen uses.
        if(!isLoadMore ) {
            mAdapter.addAll(list);
        }else {
            mAdapter.appendAll(list);
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void loadComplete() {
        pullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ending the loading state also ends any pull-to-refresh gesture in progress, so its
        // spinner does not stay visible.
        loadComplete();
    }

    @Override protected void onRetryFetchData() {
        super.onRetryFetchData();
        mPresenter.refreshPage();
        mPresenter.searchShopByKeyword(keyWord);
    }

    @Override protected boolean hasContent() {
        // Zero adapter rows counts as no content, which lets an empty search fall back to the shop
        // empty text below.
        return mAdapter.getItemCount() > 0;
    }

    @Override
    protected String getEmptyText() {
        return mContext.getString(R.string.empty_search_shop_text);
    }
}
