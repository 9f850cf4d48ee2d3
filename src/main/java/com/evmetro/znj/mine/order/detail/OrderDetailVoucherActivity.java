/*
 * Shows the detail page of one order whose items may carry vouchers. The order id is read from the
 * launch intent and a presenter is created with it. Every resume asks the presenter for the order,
 * which comes back through showContent. refreshData then fills in the shop, amounts, times and
 * status bar, splits the items into those with and without goods cards, and inflates one row per
 * item into two flexbox containers. For unpaid orders a countdown observer drives the timer text,
 * and its disposed state decides whether pay and cancel clicks go ahead or show the time dialog.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.DividerTextImageView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.map.ShopMapBean;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailContract;
import com.evmetro.znj.mine.order.detail.presenter.OrderDetailPresenter;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailVoucherActivity extends BaseActivity<OrderDetailContract.Presenter> implements OrderDetailContract.View {

    @BindView(R.id.supplier_logo)
    SimpleDraweeView supplierLogo;
    @BindView(R.id.detail_supplier_name)
    TextView supplierName;
    @BindView(R.id.detail_supplier_phone)
    DividerTextImageView phone;
    @BindView(R.id.detail_supplier_address)
    DividerTextImageView address;
    @BindView(R.id.layout_pay_status)
    View statusContainer;
    @BindView(R.id.pay_status_bg_img)
    ImageView payImg;
    @BindView(R.id.pay_status)
    TextView payStatus;
    @BindView(R.id.pay_count_down)
    TextView payCountTimer;
    @BindView(R.id.order_detail_no)
    TextView orderNo;
    @BindView(R.id.order_detail_pay_time)
    TextView payTime;
    @BindView(R.id.tv_time_type)
    TextView timeType;
    @BindView(R.id.order_detail_pay_category)
    TextView payCate;
    @BindView(R.id.order_amount_container)
    SummaryAmountLayout amountLayout;
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.real_fee)
    MoneyTextView realFee;
    @BindView(R.id.tv_product_num)
    TextView goodsNum;
    @BindView(R.id.flex_box_layout)
    FlexboxLayout mFlexboxLayout;
    @BindView(R.id.no_flex_box_layout)
    FlexboxLayout mNoFlexboxLayout;
    @BindView(R.id.order_status_layout)
    OrderStatusLayout statusLayout;

    /**
     * Built in onCreate; the click handlers use it both to reload the order and to show dialogs,
     * pay, cancel, delete and place calls.
     */
    private OrderDetailPresenter mPresenter;

    /**
     * Latest order returned by the presenter; it stays null until the first showContent, and toMap
     * and contactSupplier return early while it is null.
     */
    private OrderDetailInfo detailInfo;
    private int orderId;
    /**
     * Current countdown subscription, replaced by each showCountDown call; once it is disposed, by
     * completion or by onPause, pay and cancel clicks show the time dialog instead.
     */
    private SimpleDisposableObserver observer;
    /**
     * Copied from the order status in refreshData and passed to statusLayout.setStatus; it is -1
     * before any order arrives.
     */
    private int orderStatus = -1;

    /**
     * Items whose goods card list is non-empty, rebuilt by initList on every refresh and rendered
     * as OrderVoucherLayout rows.
     */
    private List<OrderItem> haveVoucher;
    /**
     * Items with a null or empty goods card list, rendered as OrderNOVoucherLayout rows.
     */
    private List<OrderItem> noVoucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The presenter gets orderId as an int copy, so the id has to be read from the intent
        // before this line runs.
        mPresenter = new OrderDetailPresenter(this, orderId, this);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        // A missing extra yields 0 as the order id.
        orderId = intent.getIntExtra("intent_key_order_id", 0);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_order_detail_voucher);
    }

    /**
     * Fresh lists are built on each call, so a second refresh keeps no items from the first; every
     * item lands in exactly one of the two lists.
     */
    private void initList(List<OrderItem> orderItems) {
        haveVoucher = new ArrayList<>();
        noVoucher = new ArrayList<>();
        for (OrderItem item : orderItems) {
            if (!ListUtils.isEmpty(item.getGoodsCardList())) {
                haveVoucher.add(item);
            } else {
                noVoucher.add(item);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the order on every resume, which also restarts the countdown that onPause
        // disposed, because the reply reaches refreshData again.
        mPresenter.queryOrderDetail();
    }

    private void showCountDown(long length) {
        // The subscription is stored so that the pay and cancel listeners and onPause can check or
        // dispose it later.
        observer = RxCountDownUtil.countTime(length).subscribeWith(new SimpleDisposableObserver<Long>() {
            @Override
            public void onNext(Long o) {
                super.onNext(o);
                String time = TimeUtils.getDayTime(o);
                payCountTimer.setText(time);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Disposing on completion marks the observer disposed, and that is how the pay and
                // cancel listeners learn the payment window has run out.
                if (observer != null && !observer.isDisposed()) {
                    observer.dispose();
                }
            }
        });
    }

    private void initView() {
        mToolbar.setTitle(R.string.title_order_title);
        mToolbar.hideDivider();
    }

    @Override
    public void showContent(OrderDetailInfo orderDetail) {
        if (orderDetail != null) {
            this.detailInfo = orderDetail;
            refreshData();
        }
    }

    /**
     * initList must run before the two populate calls at the end, because they read the lists it
     * builds.
     */
    private void refreshData() {
        if (detailInfo != null) {
            if (detailInfo.getStatus() == 1) {
                statusContainer.setVisibility(View.VISIBLE);
                ViewUtils.setBackgroundDrawable(payImg, DrawableUtils.getDrawable(this, R.drawable.bg_trade_wait_pay));
                payStatus.setText(Util.getString(R.string.wait_pay));
                payCountTimer.setVisibility(View.VISIBLE);
                // Remaining payment time, clamped to the 15-minute window
                long nowTime = 15 * 60 - (this.detailInfo.getServerTime() - this.detailInfo.getCreateTime());
                // Example: server time minus create time of 300 leaves 600; a gap of 1000 gives
                // -100, clamped to 0; a negative gap gives more than 900, clamped to 900.
                nowTime = nowTime < 0 ? 0 : nowTime;
                nowTime = nowTime > 15 * 60 ? 15 * 60 : nowTime;
                showCountDown(nowTime);
            } else {
                // Any status other than 1 hides the pay status bar and starts no countdown.
                statusContainer.setVisibility(View.GONE);
            }

            initList(detailInfo.getOrderItemList());

            payStatus.setText(Util.getString(R.string.wait_pay));
            supplierLogo.setImageURI(detailInfo.getShopImgUrl());
            orderStatus = detailInfo.getStatus();
            // The listeners are set again on each refresh, and they read detailInfo when clicked,
            // so they act on the latest order.
            statusLayout.setCommentListener(view -> {
                Bundle bundle = new Bundle();
                // The order id string must parse as a decimal int or parseInt throws
                // NumberFormatException; the cast on the next line needs the item list to be an
                // ArrayList.
                bundle.putInt("intent_key_order_id", Integer.parseInt(detailInfo.getOrderId()));
                bundle.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) detailInfo.getOrderItemList());
                NavigationUtil.toPostCommentActivity(this, bundle);
            });
            statusLayout.setDeleteListener(view -> mPresenter.showDeleteOrderDialog(this));
            statusLayout.setOnPayListener(view -> {
                if (observer.isDisposed()) {
                    mPresenter.showTimeDialog(this);
                } else {
                    mPresenter.pay(this, detailInfo.getOrderId(), detailInfo.getPayMethodId(), false, detailInfo.getParentOrderSn());
                }
            });
            statusLayout.setOnCancelListener(view -> {
                if (observer.isDisposed()) {
                    mPresenter.showTimeDialog(this);
                } else {
                    mPresenter.showCancelOrderDialogs(this);
                }
            });
            statusLayout.setStatus(orderStatus, 2, -1);
            mFlexboxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));

            amountLayout.isShow(true);
            amountLayout.setTotalAmount(detailInfo.getAmount());
            amountLayout.setRedEnvelopeAmount(detailInfo.getRedAmount());
            amountLayout.setCouponsAmount(detailInfo.getCouponAmount());
            realFee.setAmount(detailInfo.getAmountPay());

            // Adds up the quantities of all items; for example, items with quantities 2 and 3 show
            // a count of 5.
            int num = 0;
            for (OrderItem item : detailInfo.getOrderItemList()) {
                num += item.getNum();
            }
            goodsNum.setText(Util.getString(R.string.user_order_num, num));
            supplierName.setText(detailInfo.getShopName());
            phone.setText(detailInfo.getShopPhone());
            address.setText(detailInfo.getShopAddress());
            orderNo.setText(detailInfo.getOrderSn());

            // Status 1 or 20 shows the creation-time label and value; every other status shows the
            // pay time.
            boolean showPayTime = detailInfo.getStatus() != 1 && detailInfo.getStatus() != 20;
            timeType.setText(showPayTime ? Util.getString(R.string.order_detail_pay_time) : Util.getString(R.string.order_detail_create_time));
            long time = showPayTime ? detailInfo.getPayTime() : detailInfo.getCreateTime();
            // The numeric time is turned into a string before TimeUtils formats it with the given
            // pattern.
            payTime.setText(TimeUtils.formatTime(time + "", "yyyy.MM.dd HH:mm"));
            payCate.setText(detailInfo.getPayMethodName());

            // Both containers are hidden first and shown again only when their list has items, so
            // an order whose items all fall on one side shows only that section.
            mNoFlexboxLayout.setVisibility(View.GONE);
            mFlexboxLayout.setVisibility(View.GONE);

            if (!ListUtils.isEmpty(noVoucher)) {
                mNoFlexboxLayout.setVisibility(View.VISIBLE);
                populateNoVouchers();
            }

            if (!ListUtils.isEmpty(haveVoucher)) {
                mFlexboxLayout.setVisibility(View.VISIBLE);
                populateVouchers();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Null before the first countdown; disposing here stops timer updates while the page is
        // off screen.
        if (observer != null) {
            observer.dispose();
        }
    }

    @Override
    public void showDeleteOrderSuccess() {
        ToastUtil.showShortToast(R.string.toast_delete_success);
        // Posts an event carrying 1 on the event bus, then closes this page.
        EventBusUtil.postEvent(new EventBean<>(1));
        finish();
    }

    @Override
    public void showConfirmReceiptGoodsSuccess(List<ProductInfo> productInfos) {
    }

    @Override
    public void onCancel() {
        NavigationUtil.toOrderList(this, 1);
    }

    @OnClick(R.id.detail_supplier_address)
    void toMap() {
        if (detailInfo == null) {
            return;
        }
        Bundle bundle = new Bundle();
        ShopMapBean bean = new ShopMapBean();
        // Latitude is taken from getWestWay and longitude from getEastWay.
        bean.setLatitude(detailInfo.getWestWay());
        bean.setLongitude(detailInfo.getEastWay());
        bean.setShopAddr(detailInfo.getShopAddress());
        bean.setShopName(detailInfo.getShopName());
        bean.setShopTell(detailInfo.getShopPhone());
        bundle.putParcelable("intent_key_store_map", bean);
        NavigationUtil.toShopMap(this, bundle);
    }

    @OnClick(R.id.detail_supplier_connect_supplier)
    void contactSupplier() {
        if (detailInfo == null || StringUtils.isEmpty(detailInfo.getShopPhone())) {
            return;
        }
        // Splits the phone field with Util.slipStringByDh and hands the resulting list, with the
        // activity context, to the presenter.
        List<String> telString = Util.slipStringByDh(detailInfo.getShopPhone());
        mPresenter.toTell(mContext, telString);
    }

    @Override
    protected void onDestroy() {
        // Presenter subscriptions are released before the base class tears the activity down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returned screen that reports RESULT_OK triggers a fresh query, whatever the request
        // code.
        if (resultCode == RESULT_OK) {
            mPresenter.queryOrderDetail();
        }
    }

    private void populateVouchers() {
        if (ListUtils.isEmpty(haveVoucher)) {
            return;
        }
        // Clearing first keeps repeated refreshes from stacking duplicate rows.
        mFlexboxLayout.removeAllViews();
        for (final OrderItem orderItem : haveVoucher) {
            // Each row is inflated with no parent, so the LayoutParams given to addView make it
            // full width and as tall as its content; the cast requires the root of item_voucher to
            // be an OrderVoucherLayout.
            OrderVoucherLayout layout = (OrderVoucherLayout) LayoutInflater.from(mContext).inflate(R.layout.item_voucher, null);
            layout.setData(orderItem);
            layout.setType(detailInfo.getType());
            mFlexboxLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void populateNoVouchers() {
        if (ListUtils.isEmpty(noVoucher)) {
            return;
        }
        mNoFlexboxLayout.removeAllViews();
        for (final OrderItem orderItem : noVoucher) {
            // Same pattern as populateVouchers, with item_no_voucher rows whose root must be an
            // OrderNOVoucherLayout.
            OrderNOVoucherLayout layout = (OrderNOVoucherLayout) LayoutInflater.from(mContext).inflate(R.layout.item_no_voucher, null);
            layout.setData(orderItem);
            layout.setType(detailInfo.getType());
            mNoFlexboxLayout.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
