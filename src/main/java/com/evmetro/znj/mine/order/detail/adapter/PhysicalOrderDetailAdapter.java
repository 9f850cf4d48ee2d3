/*
 * Renders the single header row of a physical order's detail screen from the OrderDetailInfo
 * returned by getHeader. onBindHeaderViewHolder fills in the recipient, store, status banner,
 * product list, amounts, refund summary and order time. The order status decides the banner text
 * and background, whether a countdown runs, whether each product gets a return button, and whether
 * refunds are counted for the whole order or summed per item. The bound order, the index of the
 * last item that has refunds, and the countdown subscription are kept in fields, so click
 * listeners and getObserver see whatever the most recent bind stored.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RxCountDownUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class PhysicalOrderDetailAdapter extends BaseOrderDetailAdapter<OrderDetailInfo> {

    /**
     * Used for inflating views and for navigation; the return-goods listeners cast it to Activity,
     * so those clicks need an Activity here.
     */
    private Context mContext;
    /**
     * Set on every header bind; the product, shop and refund click listeners read this field when
     * they run, not when they are created.
     */
    private OrderDetailInfo detailInfo;
    /**
     * Countdown subscription from the most recent bind with status 1; null until such a bind
     * happens.
     */
    private SimpleDisposableObserver observer;
    /**
     * Index of the last order item whose refund list is non-empty, found during the per-item
     * refund count; -1 means none has been found.
     */
    private int pos = -1;

    public PhysicalOrderDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_ attributes on the root of the XML are not
        // applied to the header view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_physical_order_detail_header, null);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stored before anything else, because listeners created later in this bind and in
        // populateProduct read the field.
        detailInfo = getHeader();
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.nickName.setText(detailInfo.getConsignee() + "   " + detailInfo.getConsigneePhone());
            headerHolder.address.setText("收货地址:" + detailInfo.getRegionName() + detailInfo.getConsigneeAddress());
            String remarkText = detailInfo.getRemar();
            // The note row is hidden when the remark is null or empty, and shown otherwise.
            headerHolder.noteContainer.setVisibility(StringUtils.isEmpty(remarkText) ? View.GONE : View.VISIBLE);
            headerHolder.remark.setText(remarkText);
            // The refuse reason and the countdown start hidden on each bind because holders are
            // reused; only the branches below turn them back on.
            headerHolder.refuseReason.setVisibility(View.GONE);
            headerHolder.storeName.setText(detailInfo.getShopName());
            headerHolder.orderStatusLabelView.setStatus(detailInfo.getStatus(), 1);
            headerHolder.statusCountTime.setVisibility(View.GONE);

            if (detailInfo == null) {
                return;
            }
            int orderStatus = detailInfo.getStatus();
            String status = "";
            boolean isCompleted = false;
            boolean isOrderLevelRefunds = false;
            boolean isHandleRefundsMenu = false;
            int iconRes = R.drawable.bg_pay_status;
            // Statuses 10, 11, 20 and 21 count refunds for the whole order, while 10, 20 and 21
            // also show the first refund's status when there are several; statuses 0 and 30–32 add
            // a return button under each product; any other status keeps the default banner and
            // empty text.
            switch (orderStatus) {
                case 10:
                    status = Util.getString(R.string.payed);
                    isHandleRefundsMenu = true;
                    isOrderLevelRefunds = true;
                    break;
                case 1:
                    headerHolder.statusCountTime.setVisibility(View.VISIBLE);
                    status = Util.getString(R.string.wait_pay);
                    iconRes = R.drawable.bg_trade_wait_pay;
                    // payment window of 15 minutes counted from order creation
                    long diffTime = 15 * 60 - (detailInfo.getServerTime() - detailInfo.getCreateTime());
                    // Example: 300 elapsed leaves 900 - 300 = 600; 1000 elapsed gives -100, which
                    // is raised to 0 here; an elapsed of -60 gives 960, which the next line caps
                    // at 900.
                    if (diffTime < 0) {
                        diffTime = 0;
                    }
                    diffTime = diffTime > (15 * 60) ? 15 * 60 : diffTime;
                    // Each value emitted by RxCountDownUtil.countTime is formatted with
                    // TimeUtils.getDayTime and shown as the countdown text.
                    observer = RxCountDownUtil.countTime(diffTime)
                            .subscribeWith(new SimpleDisposableObserver<Long>() {
                                @Override
                                public void onNext(Long remainingSeconds) {
                                    super.onNext(remainingSeconds);
                                    String strTime = TimeUtils.getDayTime(remainingSeconds);
                                    headerHolder.statusCountTime.setText(strTime);
                                }

                                @Override
                                public void onComplete() {
                                    super.onComplete();
                                    // Disposes the stored subscription once the countdown
                                    // finishes, unless it has already been disposed.
                                    if (observer != null && !observer.isDisposed()) {
                                        observer.dispose();
                                    }
                                }
                            });
                    break;
                case 11:
                    status = Util.getString(R.string.payed);
                    isOrderLevelRefunds = true;
                    break;
                case 0:
                case 30:
                case 31:
                case 32:
                    status = Util.getString(R.string.trade_complete);
                    isCompleted = true;
                    break;
                case 20:
                case 21:
                    status = Util.getString(R.string.trade_closed);
                    iconRes = R.drawable.bg_trade_close;
                    isOrderLevelRefunds = true;
                    isHandleRefundsMenu = true;
                    break;
                default:
                    break;
            }
            ViewUtils.setBackgroundDrawable(headerHolder.statusImg, Util.getDrawable(iconRes));
            // Adds "!" only when a status string was chosen; statuses outside the switch get empty
            // text.
            headerHolder.statusText.setText(!TextUtils.isEmpty(status) ? status + "!" : "");

            List<OrderItem> list = detailInfo.getOrderItemList();
            // Removes the product views from an earlier bind, then adds one per item; null items
            // produce no view and are skipped.
            if (!ListUtils.isEmpty(list)) {
                headerHolder.mFlexBoxLayout.removeAllViews();
                for (OrderItem product : list) {
                    View view = populateProduct(mContext, product, isCompleted);
                    if (view != null) {
                        headerHolder.mFlexBoxLayout.addView(view, new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
            }
            // A transparent 10dp line between product views works as vertical spacing.
            headerHolder.mFlexBoxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));
            headerHolder.pay.setAmount(detailInfo.getAmountPay());
            headerHolder.fee.setTxt(Tool.getString(detailInfo.getShippingFee()));
            // The summary shows the coupon, red-envelope, total and shipping amounts; the shipping
            // fee is also shown in the separate fee field above.
            headerHolder.amountLayout.isShow(true);
            headerHolder.amountLayout.setCouponsAmount(detailInfo.getCouponAmount());
            headerHolder.amountLayout.setRedEnvelopeAmount(detailInfo.getRedAmount());
            headerHolder.amountLayout.setTotalAmount(detailInfo.getAmount());
            headerHolder.amountLayout.setTotalLogisticsAmount(detailInfo.getShippingFee());
            headerHolder.amountLayout.showShippingFee(true);

            // The refund count drives everything below: 0 hides the return row, 1 shows that
            // refund's status, and more than 1 shows a summary.
            int orderRefundListLength = 0;
            if (isOrderLevelRefunds) {
                orderRefundListLength = detailInfo.getGdmmOrderRefundList().size();
            } else {
                // Example: items with refund lists of sizes 0, 2 and 1 give a count of 3 and pos =
                // 2, the last item that has refunds.
                for (int i = 0; i < detailInfo.getOrderItemList().size(); i++) {
                    OrderItem orderItem = detailInfo.getOrderItemList().get(i);
                    orderRefundListLength += orderItem.getGdmmOrderRefundList().size();
                    if (!ListUtils.isEmpty(orderItem.getGdmmOrderRefundList())) {
                        pos = i;
                    }
                }
            }
            headerHolder.returnGoodsContainer.setVisibility(orderRefundListLength > 0 ? View.VISIBLE : View.GONE);
            // The arrow appears only for per-item refunds, the only case in which a click listener
            // is attached below.
            headerHolder.rightArrow.setVisibility(orderRefundListLength > 0 && !isOrderLevelRefunds ? View.VISIBLE : View.GONE);
            if (orderRefundListLength > 1) {
                // True only for statuses 10, 20 and 21; it shows the first order-level refund's
                // status, plus its refuse reason when that status is 2.
                if (isHandleRefundsMenu) {
                    List<OrderItem> orderRefundList = detailInfo.getGdmmOrderRefundList();
                    if (setRefundStr(headerHolder.peroidTv, orderRefundList.get(0).getStatus())) {
                        headerHolder.refuseReason.setVisibility(View.VISIBLE);
                        headerHolder.refuseReason.setText("拒绝原因： " + orderRefundList.get(0).getRefunseReason());
                    }
                } else {
                    headerHolder.peroidTv.setText("多条退货记录,点击查看");
                }
                // Only per-item refunds are clickable; with several of them the click opens the
                // after-sale list.
                if (!isOrderLevelRefunds) {
                    headerHolder.returnGoodsContainer.setOnClickListener(v -> NavigationUtil.toAfterSale(mContext));
                }

            } else if (orderRefundListLength == 1) {
                // The reason and status come from the order's own refund list, or from the first
                // refund of the item at pos.
                String refundStr;
                if (isOrderLevelRefunds) {
                    refundStr = detailInfo.getGdmmOrderRefundList().get(0).getRefunseReason();
                } else if (pos != -1) {
                    refundStr = detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getRefunseReason();
                } else {
                    refundStr = "";
                }
                // When no item index was found, -2 goes to setRefundStr's default branch, so the
                // text shows an unknown status and no refuse reason.
                if (setRefundStr(headerHolder.peroidTv, isOrderLevelRefunds ? detailInfo.getGdmmOrderRefundList().get(0).getStatus()
                        : pos != -1 ? detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getStatus() : -2)) {
                    headerHolder.refuseReason.setVisibility(View.VISIBLE);
                    headerHolder.refuseReason.setText("拒绝原因： " + refundStr);
                }
                if (!isOrderLevelRefunds) {
                    headerHolder.returnGoodsContainer.setOnClickListener(v -> {
                        Bundle bundle = new Bundle();
                        // The order refund id is read from the item at pos when the click happens,
                        // not when the listener is set.
                        bundle.putInt("intent_key_order_id", detailInfo.getOrderItemList().get(pos).getGdmmOrderRefundList().get(0).getOrderRefundId());
                        NavigationUtil.toReturnGoodsDetail((Activity) mContext, bundle);
                    });
                }
            }

            headerHolder.orderNo.setText(detailInfo.getOrderSn());
            // statuses 1 and 20 show the creation time instead of the pay time
            headerHolder.timeType.setText((detailInfo.getStatus() == 1 || detailInfo.getStatus() == 20) ? Util.getString(R.string.order_detail_create_time) : Util.getString(R.string.order_detail_pay_time));
            long showTime = 0;
            if (detailInfo.getStatus() == 1 || detailInfo.getStatus() == 20) {
                showTime = detailInfo.getCreateTime();
            } else {
                showTime = detailInfo.getPayTime();
            }
            // The timestamp is turned into a String for TimeUtils.formatTime, which lays it out as
            // yyyy.MM.dd HH:mm.
            headerHolder.payTime.setText(TimeUtils.formatTime(showTime + "", "yyyy.MM.dd HH:mm"));
            headerHolder.payStyle.setText(detailInfo.getPayMethodName());
        }
    }

    /**
     * Writes the text for a refund status code into the given view and returns true only for
     * status 2, the one case in which callers show the refuse reason; -1 through 5 have their own
     * text, and any other code gets the unknown-status text.
     */
    private boolean setRefundStr(TextView peroidTv, int status) {
        String statusStr = "";
        boolean hasRefuse = false;
        switch (status) {
            case -1:
                statusStr = "退货申请已撤销";
                break;
            case 0:
                statusStr = "申请中";
                break;
            case 1:
                statusStr = "掌柜同意退货";
                break;
            case 2:
                statusStr = "退货申请被拒绝";
                hasRefuse = true;
                break;
            case 3:
                statusStr = "退货商品运输中";
                break;
            case 4:
                statusStr = "融伙伴确认收货";
                break;
            case 5:
                statusStr = "退货成功";
                break;
            default:
                statusStr = "未知状态";
                break;
        }
        peroidTv.setText(statusStr);
        return hasRefuse;
    }

    /**
     * Returns null for a null item; otherwise returns a container holding a 100dp product row,
     * plus a 50dp return-button row when isCompleted is true.
     */
    private View populateProduct(Context context, OrderItem orderItem, boolean isCompleted) {
        if (orderItem == null) {
            return null;
        }
        LinearLayout container = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_empty_container, null);
        OrderProductLayout view = (OrderProductLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_product, null);
        view.setData(orderItem);
        view.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Chosen by the order type when clicked: type 4 opens auction detail with auction type
            // 1, type 14 opens the rise auction detail with type 11, and any other type opens
            // product detail, each keyed by the item's goods id.
            switch (detailInfo.getType()) {
                case 4:
                    bundle.putInt("key_auction_type", 1);
                    bundle.putInt("key_auction_id", orderItem.getGoodsId());
                    NavigationUtil.toAuctionDetailActivity(mContext, bundle);
                    break;
                case 14:
                    bundle.putInt("key_auction_type", 11);
                    bundle.putInt("key_auction_id", orderItem.getGoodsId());
                    NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);
                    break;
                default:
                    bundle.putInt("intent_key_goods_id", orderItem.getGoodsId());
                    NavigationUtil.toProductDetail(mContext, bundle);
                    break;
            }
        });
        container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_100)));
        if (isCompleted) {
            container.addView(makeBtnView(context, orderItem), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_50)));
        }
        return container;
    }

    /**
     * Builds a button row with only the right button visible; it looks active and works only when
     * the item still allows a return.
     */
    private View makeBtnView(Context context, OrderItem orderItem) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_status_button, null);

        RelativeLayout btnContainer = view.findViewById(R.id.order_status_button_container);
        ViewUtils.setBackgroundColor(btnContainer, Util.resolveColor(R.color.bg_color_f5f5f5_white));
        AwesomeTextView rightButton = view.findViewById(R.id.item_order_right_button);
        AwesomeTextView leftButton = view.findViewById(R.id.item_order_left_button);
        leftButton.setVisibility(View.GONE);
        AwesomeTextView middleButton = view.findViewById(R.id.item_order_middle_button);
        middleButton.setVisibility(View.GONE);
        FrameLayout fmDivider = view.findViewById(R.id.fm_divider);
        fmDivider.setVisibility(View.GONE);

        rightButton.setText("申请退货");

        // Requires canBackgoods == 1 and some quantity not yet in a refund: num 3, refunding 1,
        // refunded 1 leaves 1 and allows a return; refunded 2 instead leaves 0 and disables it.
        boolean canApplyRefunds = orderItem.getCanBackgoods() == 1 && orderItem.getNum() - orderItem.getRefundingNum() - orderItem.getRefundedNum() > 0;
        if (canApplyRefunds) {
            rightButton.setDefaultColor(R.color.color_333333_gray, R.color.color_cccccc_white);
        } else {
            rightButton.setDefaultColor(R.color.color_cccccc_white, R.color.color_cccccc_white);
        }
        // A disabled button still takes clicks but ignores them; an enabled one opens the return
        // screen with the item as a Parcelable.
        rightButton.setOnClickListener(v -> {
            if (!canApplyRefunds) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("intent_key_order_item", orderItem);
            NavigationUtil.toReturnGoods((Activity) context, bundle);
        });
        return view;
    }

    /**
     * Returns the countdown subscription described at its field, or null if none has been started.
     */
    public SimpleDisposableObserver getObserver() {
        return observer;
    }

    /**
     * Inner class, so goToShopHome can read the adapter's mContext and its current detailInfo.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pay_status_bg_img)
        ImageView statusImg;
        @BindView(R.id.pay_status)
        TextView statusText;
        @BindView(R.id.pay_count_down)
        TextView statusCountTime;
        @BindView(R.id.recipient_nickname)
        TextView nickName;
        @BindView(R.id.recipient_address)
        TextView address;
        @BindView(R.id.recipient_arrow)
        ImageView arrow;
        @BindView(R.id.buy_note)
        LinearLayout noteContainer;
        @BindView(R.id.payed_buyer_note)
        TextView remark;
        @BindView(R.id.order_store_name)
        TextImageView storeName;
        @BindView(R.id.order_status_label)
        OrderStatusLabelView orderStatusLabelView;
        @BindView(R.id.linear_return_goods)
        LinearLayout returnGoodsContainer;
        @BindView(R.id.peroid)
        TextView peroidTv;
        @BindView(R.id.iv_right_icon)
        ImageView rightArrow;
        @BindView(R.id.tv_refuse_reason)
        TextView refuseReason;
        @BindView(R.id.order_detail_no)
        TextView orderNo;
        @BindView(R.id.order_detail_pay_time)
        TextView payTime;
        @BindView(R.id.tv_time_type)
        TextView timeType;
        @BindView(R.id.order_detail_pay_category)
        TextView payStyle;
        @BindView(R.id.flex_box_layout)
        FlexboxLayout mFlexBoxLayout;
        @BindView(R.id.real_fee)
        MoneyTextView pay;
        @BindView(R.id.order_logistics_fee)
        PlaceHolderTextView fee;
        @BindView(R.id.order_amount_container)
        SummaryAmountLayout amountLayout;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field and attaches the click handler, so the fields must be
            // bound before the arrow is hidden on the next line.
            ButterKnife.bind(this, itemView);
            arrow.setVisibility(View.GONE);
        }

        /**
         * Opens the shop home for the shop id of the order bound most recently, through the
         * adapter's detailInfo field.
         */
        @OnClick(R.id.rel_shop_title)
        void goToShopHome() {
            Bundle bundle = new Bundle();
            bundle.putInt("intent_key_store_id", detailInfo.getShopId());
            NavigationUtil.toShopHome(mContext, bundle);
        }

    }
}
