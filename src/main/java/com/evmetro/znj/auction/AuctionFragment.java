/*
 * Shows a paged list of auction items for one auction type and goods category. It loads pages of
 * ten through the presenter, and loadAuctionList either replaces the adapter's items or appends to
 * them as results arrive. currentPage is shared state: pull-down and event 1115 reset it to 1,
 * only a non-empty page advances it, and fetchData reads it for the next request. The type and
 * category come from the fragment arguments, which are read when the list adapter is created, and
 * tapping an item opens one of two detail screens chosen by type.
 */
package com.evmetro.znj.auction;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionContract;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * @description 竞拍列表
 */
public class AuctionFragment extends BaseRecyclerViewFragment<AuctionContract.Presenter> implements AuctionContract.View{

    /**
     * Stays -1 until getBundle copies the argument value; it is also passed to the adapter and
     * forwarded to the detail screens.
     */
    private int auctionType = -1;
    private int goodsTypeId;
    private AuctionContract.Presenter mPresenter;
    private int currentPage = 1;

    /**
     * Stores both values in the arguments bundle, from which getBundle later reads them.
     */
    public static AuctionFragment newInstance(int type,int goodsTypeId){
        AuctionFragment auctionFragment = new AuctionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_type", type);
        bundle.putInt("key_goodsTypeId",goodsTypeId);
        auctionFragment.setArguments(bundle);
        return auctionFragment;
    }
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that eventHandle, fetchData and onDestroy can use it; setPresenter
        // replaces it if called.
        mPresenter = new AuctionPresenter(this);
    }

    @Override
    public void eventHandle(EventBean eventBean) {
        super.eventHandle(eventBean);
        if (eventBean != null){
            // 1115: reload the auction list from the first page
            if (1115 == eventBean.getEventCode()){
                currentPage = 1;
                mPresenter.getAuctionList(auctionType,goodsTypeId,1,10);
            }
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }
    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Drawable divider = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0x00, 0x00, Util.resolveColor(R
                .color.transparent));
        return new ComposeDividerItemDecoration(divider, divider);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // The arguments are read only here, so requests built from auctionType and goodsTypeId
        // rely on the adapter having been created first.
        getBundle();
        return new AuctionAdapter(getContext(),auctionType);
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        super.onItemClicked(parent, position, view);
        AuctionInfoItem item = ((AuctionAdapter)mAdapter).getItem(position);
        if (item != null){
            Bundle bundle = new Bundle();
            bundle.putInt("key_auction_id",item.getGoodsId());
            bundle.putInt("key_auction_type", auctionType);
            // Types 1 and 3 open the standard detail screen and 11 and 12 open the rising-price
            // one; a tap on any other type does nothing.
            switch (auctionType){
                case 1:
                case 3:
                    NavigationUtil.toAuctionDetailActivity(getActivity(),bundle);
                    break;
                case 11:
                case 12:
                    NavigationUtil.toAuctionRiseDetailActivity(getActivity(),bundle);
                    break;
            }
        }
    }

    @Override
    public void loadAuctionList(List<AuctionInfoItem> list) {
        // Page 1 replaces the shown data through addAll, and later pages are appended.
        if (currentPage == 1){
            mAdapter.addAll(list);
        }else{
            mAdapter.appendAll(list);
        }
        // Because the page advances only on a non-empty reply, the next pull-up asks for the page
        // after the last one that had data. For example, ten items on page 1 move currentPage to
        // 2, and an empty reply for page 2 leaves it at 2.
        if (!ListUtils.isEmpty(list)) {
            currentPage++;
        }
        // An empty first page leaves currentPage at 1 and skips the toast, so the no-more-data
        // message appears only when a later page comes back empty.
        if (currentPage > 1 && ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        super.showContentOrEmptyView();
    }

    private void getBundle(){
        Bundle bundle = getArguments();
        if (bundle != null){
            goodsTypeId = bundle.getInt("key_goodsTypeId");
            auctionType = bundle.getInt("key_auction_type");
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Reset before prepareFetchData so that the reply takes the replace branch of
        // loadAuctionList.
        currentPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Requests currentPage as already advanced by the last non-empty load.
        fetchData();
    }

    @Override
    public void setPresenter(AuctionContract.Presenter presenter) {
        super.setPresenter(presenter);
        mPresenter = presenter;
    }

    @Override
    public void fetchData() {
        mPresenter.getAuctionList(auctionType,goodsTypeId,currentPage,10);
    }
}
