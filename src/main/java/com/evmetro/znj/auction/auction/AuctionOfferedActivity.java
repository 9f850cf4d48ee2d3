/*
 * Lists the user's auctions of type 13, optionally filtered by goods type, in pages of 10 with
 * pull-to-refresh. Pulling down reloads page 1, and pulling up asks for the next page. Results
 * come back through loadAuctionList, which updates the accumulated list. Tapping a row opens the
 * rise detail screen for that item's goods id.
 */
package com.evmetro.znj.auction.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.AuctionAdapter;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionContract;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

public class AuctionOfferedActivity extends BaseActivity<AuctionContract.Presenter> implements AuctionContract.View, ItemClickSupport.OnItemClickListener {

    private AuctionContract.Presenter mPresenter;
    private RecyclerView recyclerView;
    PullToRefreshRecyclerView refreshRecyclerView;
    ToolbarActionbar mTool;

    private AuctionAdapter mAdapter;
    private List<AuctionInfoItem> mList = new ArrayList<>();
    /**
     * A 1-based page number, reset by pull-down and raised by pull-up before each request.
     */
    private int currentPage = 1;
    private int auctionType = 13;
    /**
     * Read from the intent, -1 when absent, and sent with every list request.
     */
    private int goodsTypeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are set up before the presenter exists; the refresh listeners only reach the
        // presenter later, when the user pulls.
        initView();
        mPresenter = new AuctionPresenter(this);
        getAuctionList();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        goodsTypeId = getIntent().getIntExtra("key_goodsTypeId", -1);
    }

    private void getAuctionList() {
        mPresenter.getAuctionList(auctionType, goodsTypeId, currentPage, 10);
    }

    private void initView() {
        mTool.setTitle("我的拍卖");
        recyclerView = refreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                currentPage = 1;
                getAuctionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                currentPage++;
                getAuctionList();
            }
        });
        mAdapter = new AuctionAdapter(this, auctionType);
        recyclerView.setAdapter(mAdapter);
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(this);
    }

    @Override
    public void loadAuctionList(List<AuctionInfoItem> list) {
        // The refresh indicator stops even when the page is empty, and an empty page leaves the
        // list unchanged.
        refreshRecyclerView.onRefreshComplete();
        if (ListUtils.isEmpty(list)) return;
        // A first-page result replaces what was loaded, later pages are appended, and the whole
        // accumulated list is handed to the adapter.
        if (currentPage == 1 && !ListUtils.isEmpty(mList)) {
            mList.clear();
        }
        mList.addAll(list);
        mAdapter.addAll(mList);

    }
    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        // Detaches the click support added in initView.
        ItemClickSupport.removeFrom(recyclerView);
        super.onDestroy();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends any pull-to-refresh in progress.
        refreshRecyclerView.onRefreshComplete();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_offered);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_id", mList.get(position).getGoodsId());
        bundle.putInt("key_auction_type", 13);
        NavigationUtil.toAuctionRiseDetailActivity(this, bundle);
    }
}
