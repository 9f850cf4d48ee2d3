/*
 * Shows one physical order. It reads the order id from the intent and has OrderDetailPresenter
 * load the details. The result fills the list header and the bottom status buttons, and each
 * button goes either to the presenter or to another screen. detailInfo starts null and is set only
 * in showContent, so pay and comment do nothing until a load has returned. Presenter callbacks
 * reload the page after a cancel and close it after a delete or a confirmed receipt.
 */
package com.evmetro.znj.mine.order.detail;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.detail.adapter.PhysicalOrderDetailAdapter;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 实物订单详情: 收货人、商品、金额、退货进度, 底部为按订单状态的操作(付款、取消、查物流、确认收货、删除、评价)
 */
public class PhysicalOrderDetailActivity extends BaseOrderActivity<OrderDetailContract.Presenter>
        implements OrderDetailContract.View {

    @BindView(R.id.order_detail_status_layout)
    OrderStatusLayout mOrderStatusLayout;

    private int orderId;
    private OrderDetailPresenter mOrderPresenter;
    private PhysicalOrderDetailAdapter mAdapter;
    private OrderDetailInfo detailInfo;

    @Override
    protected void parserIntent() {
        // If the extra is missing, orderId stays -1 and is passed on unchanged to the presenter
        // and to the logistics and comment screens.
        orderId = getIntent().getIntExtra("intent_key_order_id", -1);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_physical_order_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.order_detail);
        mAdapter = new PhysicalOrderDetailAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The presenter takes orderId at construction, so orderId must already hold the intent
        // value here.
        mOrderPresenter = new OrderDetailPresenter(this, orderId, this);
        setPresenter(mOrderPresenter);
        bindListener();
        mOrderPresenter.getData();
    }

    private void bindListener() {
        mOrderStatusLayout.setOnPayListener(v -> {
            if (detailInfo != null) {
                // Pays with the loaded order's own id, pay method and parent order number, not
                // with the id from the intent.
                mOrderPresenter.pay(this, detailInfo.getOrderId(), detailInfo.getPayMethodId(), true, detailInfo.getParentOrderSn());
            }
        });
        mOrderStatusLayout.setOnCancelListener(v -> mOrderPresenter.showCancelOrderDialogs(this));
        mOrderStatusLayout.setConfirmReceiptListener(v -> mOrderPresenter.showConfirmReceiptGoodsDialog(this));
        mOrderStatusLayout.setDeleteListener(v -> mOrderPresenter.showDeleteOrderDialog(this));
        // Logistics needs only orderId, so this button works even before the detail has loaded.
        mOrderStatusLayout.setQueryLogisticsListener(v -> NavigationUtil.toLogisticsDetail(this, orderId));
        mOrderStatusLayout.setCommentListener(v -> toComment());
    }

    private void toComment() {
        if (detailInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        bundle.putBoolean("intent_key_additional_evaluation", false);
        // The item list is copied into an ArrayList because Bundle stores parcelable lists only as
        // ArrayList.
        bundle.putParcelableArrayList("intent_key_order_list", new ArrayList<Parcelable>(detailInfo.getOrderItemList()));
        NavigationUtil.toPostCommentActivity(this, bundle);
    }

    @Override
    public void showContent(OrderDetailInfo orderDetail) {
        // Kept so the pay and comment handlers can read the loaded order; each reload replaces it.
        detailInfo = orderDetail;
        mAdapter.setHeader(orderDetail);
        mOrderStatusLayout.setRSource(2);
        mOrderStatusLayout.setStatus(orderDetail.getStatus(), 1, 0);
    }

    @Override
    public void showDeleteOrderSuccess() {
        finish();
    }

    @Override
    public void onCancel() {
        // After a cancel the detail is fetched again, so the header and buttons show the new
        // status.
        mOrderPresenter.queryOrderDetail();
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> deliveryModelList) {
        Bundle data = new Bundle();
        data.putInt("intent_key_order_id", orderId);
        if (detailInfo != null) {
            data.putParcelableArrayList("intent_key_order_list", new ArrayList<Parcelable>(detailInfo.getOrderItemList()));
        }
        // If either list is absent, its key is left out of the bundle.
        if (deliveryModelList != null) {
            data.putParcelableArrayList("you_like", new ArrayList<Parcelable>(deliveryModelList));
        }
        NavigationUtil.toTradingSuccess(this, data);
        // finish comes after navigation, so this detail screen leaves the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        mOrderPresenter.unSubscribe();
        super.onDestroy();
    }
}
