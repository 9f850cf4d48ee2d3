/*
 * Shows product search results, either within one shop or across all products, in a
 * pull-to-refresh list that can switch between a list and a two-column grid. Intent extras give
 * the search type, keyword and shop id. SearchResultPresenter runs each query and calls back into
 * showContent with either a first page or an extra page. Pulling down, a retry or a new sort
 * choice resets the page counter before searching again. Pulling up searches again without a
 * reset, so it asks for the page after the last one that returned items.
 */
package com.evmetro.znj.search.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.SpaceItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopAllGoodsAdapter;
import com.evmetro.znj.locallife.shop.ShopRadioLayout;
import com.evmetro.znj.search.widget.ResultRadioLayout;
import com.evmetro.znj.search.widget.ResultTitleLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class SearchResultActivity extends BaseActivity<SearchResultContract.Presenter>
        implements ItemClickSupport.OnItemClickListener, SearchResultContract.View, PullToRefreshBase.OnRefreshListener2 {
    ResultTitleLayout titleLayout;
    ResultRadioLayout resultRadioLayout;
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;

    SpaceItemDecoration spaceItemDecoration;
    private RecyclerView mRecyclerView;
    ShopAllGoodsAdapter goodsAdapter;
    private String shopId;
    private int type;
    private String keyword;
    /**
     * Sort order sent to the search as orderBy until the radio layout reports another selection.
     */
    private int sortType = 2;

    SearchResultPresenter resultPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView, because initView passes type, keyword and shopId to the
        // title bar and the first search.
        getBunble();
        initView();
    }

    public void initView(){
        resultPresenter = new SearchResultPresenter(this,this);
        goodsAdapter = new ShopAllGoodsAdapter(mContext);

        int margin = DensityUtils.getDimensionPixelSize(mContext, R.dimen.dp_5);
        // Spacing for the two-column grid, in pixels from a 5dp dimension resource; it is only
        // attached while the grid layout is active.
        spaceItemDecoration = new SpaceItemDecoration(margin, 2);

        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        // The screen starts as a single-column list; listChangeListener switches it to a grid
        // later.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(goodsAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        resultRadioLayout.setListChangeListener(listChangeListener);
        resultRadioLayout.setPresenter(resultPresenter);
        resultRadioLayout.setCheckPosition(0);

        showKeyword();
        // First query: the presenter's page counter starts at 1, so this result replaces the
        // adapter contents.
        resultPresenter.toSearch(type,keyword,sortType,shopId);
    }

    @Override protected void onDestroy() {
        // Releases the presenter's subscriptions before the activity goes away, so pending search
        // responses do not reach a destroyed view.
        resultPresenter.unSubscribe();
        super.onDestroy();
    }

    private void getBunble() {
        Bundle bundle = getIntent().getExtras();
        // A missing type defaults to 1, which is the only type for which the presenter actually
        // sends a request; keyword and shop id may be null.
        type = bundle.getInt("intent_key_type", 1);
        keyword = bundle.getString("key_keyword");
        shopId = bundle.getString("intent_key_store_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_result);
    }

    @Override public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Looks up the tapped item first and does nothing if it is null, then opens product detail
        // with that item's goods id.
        if(null != goodsAdapter && null != goodsAdapter.getItem(position)){
            ProductInfo productInfo = goodsAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_goods_id", productInfo.getGoodsId());
            NavigationUtil.toProductDetail(mContext, bundle);
        }
    }

    ShopRadioLayout.ListChangeListener listChangeListener = new ShopRadioLayout.ListChangeListener() {
        @Override
        public void onChange(int flag) {
            // Flag 0 selects a two-column grid with spacing; any other value goes back to a linear
            // list and removes the spacing, so grid gaps do not carry over into list mode.
            if(flag == 0){
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                mRecyclerView.addItemDecoration(spaceItemDecoration);
                goodsAdapter.setList(false);
            }else{
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.removeItemDecoration(spaceItemDecoration);
                goodsAdapter.setList(true);
            }

            // A full refresh is needed because switching the adapter's list mode changes how every
            // row is drawn.
            goodsAdapter.notifyDataSetChanged();
        }
        @Override
        public void onSelectChange(int selectIndex) {
            sortType = selectIndex;
            // The page is reset before the new search, so the re-sorted results replace the list
            // instead of being appended to it.
            resultPresenter.refreshPage();
            resultPresenter.toSearch(type,keyword,sortType,shopId);
        }
    };

    @Override
    public void setPresenter(SearchResultContract.Presenter presenter) {

    }

    @Override
    public void showKeyword() {
        titleLayout.setType(type);
        titleLayout.setShopId(shopId);
        titleLayout.setSearchKey(keyword);
    }

    @Override public void showContent(List<ProductInfo> list,boolean isLoadMore) {
        // A first page, where isLoadMore is false, goes through addAll; later pages go through
        // appendAll and are added after the current rows.
        if(!isLoadMore ) {
            goodsAdapter.addAll(list);
        }else {
            goodsAdapter.appendAll(list);
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The reset must come before toSearch, because the request reads curPage while it builds
        // its parameters.
        resultPresenter.refreshPage();
        resultPresenter.toSearch(type,keyword,sortType,shopId);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No reset here, so curPage is whatever handleData left it at after the last non-empty
        // page.
        resultPresenter.toSearch(type,keyword,sortType,shopId);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also closes the pull-to-refresh header or footer, so the gesture's spinner stops when
        // the loading state ends.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    protected boolean hasContent() {
        // An adapter with zero rows counts as no content, so an empty first page leads to the
        // empty view with the text below.
        return goodsAdapter.getItemCount() > 0;
    }

    @Override
    protected String getEmptyText() {
        return mContext.getString(R.string.empty_search_goods_text);
    }

    @Override
    protected void onRetryFetchData() {
        super.onRetryFetchData();
        // Retry starts over from page 1 with the current sort order.
        resultPresenter.refreshPage();
        resultPresenter.toSearch(type,keyword,sortType,shopId);
    }
}
