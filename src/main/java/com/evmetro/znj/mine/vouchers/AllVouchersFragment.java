/*
 * Shows a paged list of voucher items for one status, using the shared recycler-fragment base and
 * AllVouchersPresenter. The status comes from the arguments set by newInstance and is passed to
 * both the adapter and every presenter request. curPage drives the paging: pull-down resets it to
 * 1, pull-up fetches the current page, and showContent advances it only when a page returns data.
 * The presenter is unsubscribed when the view is destroyed.
 */
package com.evmetro.znj.mine.vouchers;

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
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class AllVouchersFragment extends BaseRecyclerViewFragment<AllVouchersContract.Presenter> implements AllVouchersContract.View{

    private AllVouchersPresenter mPresenter;
    private int status;
    /**
     * Next page to request; it starts at 1 and only showContent moves it forward.
     */
    private int curPage = 1;

    public static AllVouchersFragment newInstance(int status) {
        AllVouchersFragment fragment = new AllVouchersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status is read before the superclass onCreate runs, so it is already set for
        // anything that call triggers.
        this.status = getArguments().getInt("intent_key_status");
        super.onCreate(savedInstanceState);
        mPresenter = new AllVouchersPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int dimen = Util.getDimensionPixelSize(R.dimen.dp_10);
        // Adds dp_10 padding on the left, right and bottom but none on top.
        mRecyclerView.setPadding(dimen, 0, dimen, dimen);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // A transparent dp_10 divider serves as both the horizontal and the vertical divider, so
        // it only spaces the cards apart.
        Drawable horizontal = DrawableUtils.makeDividerHorizontal(
                Util.getDimensionPixelSize(R.dimen.dp_10),
                0,
                0,
                Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(horizontal, horizontal);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        return new AllVouchersAdapter(getContext(), status);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    @Override
    public void fetchData() {
        // Requests a page size of 10 for the current status and curPage.
        mPresenter.getVouchersList(status, curPage, 10);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also stops the pull-to-refresh indicator, whichever direction started the load.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        VouchersItem vouchersItem = ((AllVouchersAdapter)mAdapter).getItem(position);
        Bundle bundle = new Bundle();
        // Only the order id is passed on to the virtual order detail screen.
        bundle.putInt("intent_key_order_id", vouchersItem.getOrderId());
        NavigationUtil.toVirtualOrderDetail(getContext(), bundle);
    }

    @Override
    public void showContent(List<VouchersItem> data) {
        // Page 1 goes through addAll and later pages through appendAll. For example, page 1
        // returns 10 items, so curPage becomes 2. A pull-up then asks for page 2, and if it
        // returns nothing curPage stays 2 and the no-more-data toast shows. An empty page 1 leaves
        // curPage at 1 and shows no toast.
        if (curPage == 1) {
            mAdapter.addAll(data);
        } else {
            mAdapter.appendAll(data);
        }
        if (!ListUtils.isEmpty(data)) {
            curPage ++;
        }
        if (curPage > 1 && ListUtils.isEmpty(data)) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        }
        super.showContentOrEmptyView();
    }

    @Override
    public void onDestroyView() {
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

}
