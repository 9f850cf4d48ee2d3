/*
 * Shows one status page of the user's orders. The status comes from the fragment arguments, and
 * the presenter is asked for pages of 10 matching that status and an optional search keyword.
 * Results come back through showContent, which fills the first page and appends later ones;
 * curPage moves forward only when a page returns items. Confirm receipt, delete and pay start in
 * the adapter's callbacks. Confirm receipt and delete first ask the user to confirm in a dialog,
 * then call the presenter, and their success callbacks remove the row. For pay, the presenter
 * returns payment parameters that are sent to WeChat Pay, Alipay or UnionPay, and a PayCallback
 * opens a success screen.
 */
package com.evmetro.znj.mine.order.list;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseRecyclerViewFragment;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订单列表
 */
public class UserOrderListFragment extends BaseRecyclerViewFragment<OrderListContract.Presenter>
        implements OrderListContract.View, ItemClickSupport.OnItemClickListener {

    /**
     * Both the default status and the pager index of the all-orders tab.
     */
    private static final int ALL_ORDER_INDEX = 0;
    /**
     * 1-based number of the next page to request. onRefreshData and onSearchOrder reset it to 1.
     */
    private int curPage = 1;
    private int status;
    /**
     * Null until onSearchOrder sets it; after that it stays in every later fetch, including
     * pull-up loads.
     */
    private String keyword;
    private OrderListContract.Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new OrderListPresenter(this);
        Bundle arguments = getArguments();
        // Requires arguments, which newInstance always sets.
        status = arguments.getInt("intent_key_status", ALL_ORDER_INDEX);
    }

    public static UserOrderListFragment newInstance(int status) {
        UserOrderListFragment fragment = new UserOrderListFragment();
        Bundle data = new Bundle();
        data.putInt("intent_key_status", status);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The activity creates pages with statuses 0 to 5; a status of -1 marks the fragment
        // visible at once.
        if (status == -1) {
            isVisibleToUser = true;
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        Drawable itemDecoration = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0, Util.resolveColor(R.color.transparent));
        return new ComposeDividerItemDecoration(itemDecoration, itemDecoration);
    }

    @Override
    protected RecyclerArrayAdapter createListAdapter() {
        // The three lambdas fill the constructor's confirm, delete and pay slots, in that order.
        return new UserOrderListAdapter(getContext(),
                (pos) -> {
                    showConfirmReceiptGoodsDialog(pos);
                },
                (pos) -> {
                    showConfirmDeleteDialog(pos);
                },
                (pos) -> {
                    UserOrderListAdapter orderListAdapter = (UserOrderListAdapter) mAdapter;
                    OrderInfo item = orderListAdapter.getItem(pos);
                    // Type 1 counts as physical, which later decides between the pay-success
                    // screen and the voucher success screen.
                    boolean isPhysical = item.getType() == 1;
                    mPresenter.queryPayPrams(item.getParentOrderSn(), item.getPayMethodId(), item.getOrderId(), item.getCreateTime(), pos, isPhysical);
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        onRefreshData();
    }

    public void onRefreshData() {
        // Resetting before the fetch makes showContent treat the result as the first page.
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Requests curPage, which the last non-empty result already advanced.
        fetchData();
    }

    @Override
    public void fetchData() {
        Logger.d("status = %d", status);
        mPresenter.queryOrderList(status, keyword, curPage, 10);
    }

    @Override
    public void setPresenter(OrderListContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showContent(List<OrderInfo> orderList) {
        // Example: a first load of 10 orders goes through addAll and sets curPage to 2. A pull-up
        // that returns nothing goes through appendAll with an empty list, leaves curPage at 2 and
        // shows the no-more-data toast. An empty first page shows no toast, because curPage is
        // still 1.
        if (curPage == 1) {
            mAdapter.addAll(orderList);
        } else {
            mAdapter.appendAll(orderList);
        }

        if (!ListUtils.isEmpty(orderList)) {
            ++curPage;
        }

        if (curPage > 1 && ListUtils.isEmpty(orderList)) {
            ToastUtil.showShortToast(Util.getString(R.string.toast_no_more_data));
        }

        super.showContentOrEmptyView();
    }

    public void showConfirmReceiptGoodsDialog(final int position) {
        DialogUtil.showConfirmDialog(
                getContext(),
                Util.getString(R.string.dialog_sure_receipt_msg),
                Util.getString(R.string.confirm_1),
                () -> {
                    UserOrderListAdapter adapter = (UserOrderListAdapter) mAdapter;
                    // The position is captured when the dialog opens, and the item is looked up
                    // only when the user confirms.
                    OrderInfo orderInfo = adapter.getItem(position);
                    mPresenter.confirmReceiptGoods(position, orderInfo.getOrderId());
                });
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(int position, List<ProductInfo> likeProductList) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.user_order_confirm_receive_success));
        UserOrderListAdapter adapter = (UserOrderListAdapter) mAdapter;
        // Read before removeItem, so the order id and items belong to the tapped row.
        OrderInfo order = adapter.getItem(position);
        Bundle data = new Bundle();
        data.putInt("intent_key_order_id", order.getOrderId());
        // Both casts require the lists to be ArrayLists at runtime.
        data.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) order.getOrderItemList());
        data.putParcelableArrayList("you_like", (ArrayList<? extends Parcelable>) likeProductList);
        NavigationUtil.toTradingSuccess(getContext(), data);
        removeItem(position);
        super.showEmptyView();
    }

    public void showConfirmDeleteDialog(final int pos) {
        DialogUtil.showConfirmDialog(
                getContext(),
                Util.getString(R.string.dialog_sure_delete_msg),
                Util.getString(R.string.confirm),
                () -> {
                    UserOrderListAdapter orderListAdapter = (UserOrderListAdapter) mAdapter;
                    OrderInfo item = orderListAdapter.getItem(pos);
                    mPresenter.deleteOrder(pos, item.getOrderId());
                });
    }

    @Override
    public void showDeleteOrderSuccess(int pos) {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_success));
        removeItem(pos);
        super.showEmptyView();
    }

    @Override
    public void showExpiredTips(int position) {
        DialogUtil.showConfirmDialog(getActivity(),
                Util.getString(R.string.reorder_tip),
                Util.getString(R.string.confirm),
                false, () -> {
                    removeItem(position);
                    // Code 1 makes UserOrderListActivity.eventHandle reload its current page. The
                    // fragment then switches the pager to the all-orders tab.
                    EventBusUtil.postEvent(new EventBean<>(1));
                    // getActivity returns null once the fragment is detached, so the tab switch is
                    // skipped then.
                    if (getActivity() != null) {
                        ((UserOrderListActivity) getActivity()).showCurrentPager(ALL_ORDER_INDEX);
                    }
                    showEmptyView();
                }, null);
    }

    /**
     * Removes by the item found at the position, not by the index itself.
     */
    private void removeItem(int position) {
        UserOrderListAdapter adapter = (UserOrderListAdapter) mAdapter;
        OrderInfo orderInfo = adapter.getItem(position);
        adapter.remove(orderInfo);
    }

    public void onSearchOrder(String query) {
        keyword = query;
        curPage = 1;
        prepareFetchData(true);
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        OrderInfo order = ((UserOrderListAdapter) mAdapter).getItem(position);
        // Orders that are null or have no items do not open the detail screen.
        if (order != null && !ListUtils.isEmpty(order.getOrderItemList())) {
            NavigationUtil.toOrderListDetail(getActivity(), order);
        }
    }

    /**
     * Holds the parent order number and the physical flag so that a successful payment opens the
     * matching success screen with that number.
     */
    class PayCallback extends SimplePayCallback {
        boolean isPhysical;
        String parentId;

        public PayCallback(String parentId, boolean isPhysical) {
            this.isPhysical = isPhysical;
            this.parentId = parentId;
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            Bundle data = new Bundle();
            data.putString("intent_key_parnet_order_sn", parentId);
            if (isPhysical) {
                NavigationUtil.toPaySuccess(UserOrderListFragment.this.getContext(), data);
            } else {
                NavigationUtil.toPaySuccessVoucher(UserOrderListFragment.this.getContext(), data);
            }
        }

    }

    @Override
    public void showQueryPayParmsSuccess(PayParamItem data, String parentOrderSn, int payMethod, boolean isPhysical) {
        PayCallback payCallback = new PayCallback(parentOrderSn, isPhysical);
        // Method 11 goes to WeChat Pay with the app id, 8 to Alipay with the sign, and 3 to
        // UnionPay with the tn value. Any other method starts no payment.
        switch (payMethod) {
            case 11:
                PayFactory.wxpay(getContext(), data.getAppid(), data, payCallback);
                break;
            case 8:
                PayFactory.alipay(getContext(), data.getSign(), payCallback);
                break;
            case 3:
                PayFactory.unionPay(getContext(), data.getTn(), payCallback);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the presenter before the fragment is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
