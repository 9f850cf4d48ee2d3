/*
 * Shows the user's return and refund records as a paged list and lets them cancel a pending
 * return. getData asks the presenter for page curPage in pages of 10. The presenter answers
 * through showContent, which fills or extends the adapter and advances curPage. Pull-down resets
 * to page 1, and pull-up fetches the next page. A cancel tap goes from the adapter's listener to a
 * confirm dialog, then to the presenter, and showCancelSuccess finally updates the row in place.
 * The presenter is unsubscribed before the activity is destroyed.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.content.Intent;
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
import com.evmetro.znj.common.BaseRecyclerViewActiivty;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class ReturnGoodsListActivity extends BaseRecyclerViewActiivty<ReturnGoodsContract.Presenter> implements ReturnGoodsContract.View {

    ToolbarActionbar mToolbar;

    private ReturnGoodsPresenter mPresenter;
    /**
     * The next page to request. It starts at 1 and only moves forward when a page comes back
     * non-empty.
     */
    private int curPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.mine_refund);
        mPresenter = new ReturnGoodsPresenter(this);
        // The first load is page 1, since curPage has just been initialised.
        getData();
    }

    private void getData() {
        mPresenter.getRetruenGoodsList(curPage, 10);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_return_goods_list);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {

        // A transparent 10dp-high drawable, used for both divider slots, leaves empty gaps between
        // the cards.
        Drawable divideDrawable = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(divideDrawable, divideDrawable);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {

        return new ReturnGoodsListAdapter(this, new ReturnGoodsListAdapter.ClickListener() {
            @Override
            public void onClick(int position) {
                ReturnGoodsInfo orderRefundInfo = (ReturnGoodsInfo) mAdapter.getItem(position);
                // The refund record id goes into the orderId parameter, and the presenter cancels
                // by that id.
                showCancelReturnDialog(orderRefundInfo.getOrderRefundId(), position);
            }
        });
    }

    private void showCancelReturnDialog(final int orderId, final int position) {
        DialogUtil.showConfirmDialog(this, Util.getString(R.string.dialog_sure_return_goods_msg),
                Util.getString(R.string.confirm_1),
                new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        // Runs only after the user confirms. The position travels with the call so
                        // showCancelSuccess can update the same row.
                        mPresenter.cancelReturnGoods(orderId, position);
                    }
                });
    }

    @Override
    protected boolean hasContent() {
        return mAdapter.getItemCount() > 0;
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        onRefreshData();
    }

    private void onRefreshData() {
        curPage = 1;
        getData();
    }

    /**
     * If curPage is 1 the list goes through addAll, otherwise appendAll. For example, a first page
     * of 10 items moves curPage to 2. A later empty page leaves curPage at 2 and shows the
     * no-more-data toast. An empty first page leaves curPage at 1 with no toast.
     */
    @Override
    public void showContent(List<ReturnGoodsInfo> list) {
        if (curPage == 1) {
            mAdapter.addAll(list);
        } else {
            mAdapter.appendAll(list);
        }
        if (!ListUtils.isEmpty(list)) {
            curPage++;
        }
        if (curPage > 1 && ListUtils.isEmpty(list)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }
        showContentOrEmptyView();
    }

    @Override
    public void showCancelSuccess(int position) {
        ToastUtil.showShortToast(R.string.toast_returngoods_cancel_success);
        ReturnGoodsListAdapter adapter = (ReturnGoodsListAdapter) mAdapter;
        // Setting status to -1 makes ReturnGoodsStatusLayout hide the cancel button on rebind,
        // since it only shows that button for status 0 or 1.
        adapter.getItem(position).setStatus(-1);
        adapter.notifyItemChanged(position);

    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View view) {
        super.onItemClicked(parent, position, view);
        ReturnGoodsListAdapter adapter = (ReturnGoodsListAdapter) mAdapter;
        ReturnGoodsInfo retuenGoodsInfo = adapter.getItem(position);
        // Opens the order detail by goods type and order id, not by refund id.
        NavigationUtil.toOrderListDetail(this, retuenGoodsInfo.getGoodsType(), retuenGoodsInfo.getOrderId());
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull-to-refresh indicator whichever direction started the load.
        mPtrRecyclerView.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads from the first page, so the list reflects changes made in the
        // screen that returned.
        if (requestCode == 1) {
            onRefreshData();
        }
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super stops presenter callbacks from reaching a destroyed activity.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
