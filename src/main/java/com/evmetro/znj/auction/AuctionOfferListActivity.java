/*
 * Shows the bid records of one auction in a pull-to-refresh list, ten per page, using the auction
 * id from the launching intent. Pages are collected in offerItems: page 1 clears it, later pages
 * add to it, and the whole list goes to the adapter each time. The first page is requested in
 * onResume, so returning to this screen reloads from page 1.
 */
package com.evmetro.znj.auction;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.presenter.AuctionOfferPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionOfferContract;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 出价记录
 */
public class AuctionOfferListActivity extends BaseActivity<AuctionOfferContract.Presenter> implements AuctionOfferContract.View {

    /**
     * Both views are dereferenced in initView, so they must be set before onCreate reaches that
     * call.
     */
    ToolbarActionbar mTool;
    PullToRefreshRecyclerView refreshRecyclerView;
    private RecyclerView recyclerView;
    private AuctionOfferListAdapter mAdapter;
    private AuctionOfferContract.Presenter mPresenter;
    private String id;
    private int currentPage = 1;
    private List<AuctionOfferItem> offerItems = new ArrayList<AuctionOfferItem>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AuctionOfferPresenter(this);
        initView();
    }

    private void initView() {
        mTool.setTitle("出价记录");
        recyclerView = refreshRecyclerView.getRefreshableView();
        refreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                currentPage = 1;
                mPresenter.getAuctionOfferList(id,currentPage,10);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is advanced before the request, whether or not the previous page had
                // data.
                currentPage ++;
                mPresenter.getAuctionOfferList(id,currentPage,10);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AuctionOfferListAdapter(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        id = getIntent().getStringExtra("key_auction_id");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_offerlist);
    }

    @Override
    public void showAuctionOfferList(List<AuctionOfferItem> list) {
        refreshRecyclerView.onRefreshComplete();
        // An empty reply leaves both offerItems and the adapter unchanged.
        if (!ListUtils.isEmpty(list)){
            if (currentPage == 1) {
                if (!ListUtils.isEmpty(offerItems)) {
                    offerItems.clear();
                }
            }
            // For example, ten items on page 1 and four on page 2 leave fourteen in offerItems,
            // and all fourteen are passed to addAll.
            offerItems.addAll(list);
            mAdapter.addAll(offerItems);
        }
    }
    @Override
    public void hideLoading(){
        super.hideLoading();
        // Stops the pull indicator on this path too, as well as in showAuctionOfferList.
        refreshRecyclerView.onRefreshComplete();
    }
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        mPresenter.getAuctionOfferList(id,currentPage,10);
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
