/*
 * Binds each OrderInfo into an item_order card showing the store name, one product row per order
 * item, a fee summary, a status button bar and a status label. Which parts show, and how product
 * rows fill in, depends on fixed sets of order type and status numbers checked by isAppointOrder,
 * isCanceledOrder and isGdmmOrder. Button taps go one of two ways: some open another screen
 * straight from the adapter, while confirm-receipt, delete and pay go to the three ClickListener
 * callbacks passed to the constructor, each with the row's adapter position. commentCenterState
 * applies to every row: values 7 and 8 hide the fee summary and the status label.
 */
package com.evmetro.znj.mine.order.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class UserOrderListAdapter extends RecyclerArrayAdapter<UserOrderListAdapter.ViewHolder, OrderInfo, Void, Void> {

    private Context mContext;
    private ClickListener mConfirmClickListener;
    private ClickListener mDelClickListener;
    private ClickListener mPayClickListener;
    /**
     * Starts at -1. Only 7 and 8 change the layout here, and the value is also handed to each
     * row's status layout.
     */
    private int commentCenterState = -1;


    public UserOrderListAdapter(Context context,
                                ClickListener confirmClickListener,
                                ClickListener deleteClickListner,
                                ClickListener payClickListener) {
        this.mContext = context;
        this.mConfirmClickListener = confirmClickListener;
        this.mDelClickListener = deleteClickListner;
        this.mPayClickListener = payClickListener;
    }

    public void setCommentCenterState(int commentCenterState) {
        this.commentCenterState = commentCenterState;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        final OrderInfo item = getItem(position);
        holder.mStoreName.setText(item.getShopName());

        List<OrderItem> orderItemList = item.getOrderItemList();
        populateProcut(mContext, holder.mFlexboxLayout, item);

        int firstType;
        // An empty or null item list gives a null first item, so firstType falls back to 0 and
        // orderNum falls back to the order's product count.
        OrderItem orderItem = ListUtils.isEmpty(orderItemList) ? null : orderItemList.get(0);
        int orderNum;
        // With exactly one item the item's own quantity is shown. For example, one item with num 3
        // shows 3, while an order with two items shows getProductNum().
        if (orderItem != null && orderItemList.size() == 1) {
            orderNum = orderItem.getNum();
        } else {
            orderNum = item.getProductNum();
        }

        holder.mOrderFeeLayout.setData2(orderNum, item.getTotalAmount(), item.getTotalShippingFee());

        firstType = orderItem != null ? orderItem.getGoodsType() : 0;
        // Bit 0 of the first item's goods type controls the shipping fee. Goods type 3 gives 3 & 1
        // = 1 and shows the fee unless the order type is an appoint type; goods type 2 gives 0 and
        // hides it.
        boolean isShippingFeeItemVisible = (firstType & 1) == 1;
        if (isShippingFeeItemVisible && !isAppointOrder(item.getType())) {
            holder.mOrderFeeLayout.showShippingFee(true);
        } else {
            holder.mOrderFeeLayout.showShippingFee(false);
        }
        holder.mOrderFeeLayout.showOrHideOrderNum(item.getType());


        //评论中心状态值初始为 -1
        holder.mOrderFeeLayout.setVisibility(View.VISIBLE);
        if (commentCenterState == 7 ||
                commentCenterState == 8) {
            holder.mOrderFeeLayout.setVisibility(View.GONE);
            holder.mStatusLabel.setVisibility(View.GONE);
        }

        // A canceled status (20, 21, 22, 41 or 42) hides the fee summary even when
        // commentCenterState is not 7 or 8.
        if (isCanceledOrder(item.getStatus())) {
            holder.mOrderFeeLayout.setVisibility(View.GONE);
        }

        holder.mOrderStatusLayout.setRSource(1);
        holder.mOrderStatusLayout.setFromOrderlist(true);
        holder.mOrderStatusLayout.setStatus(item.getStatus(), firstType, commentCenterState);
        holder.mStatusLabel.setStatus(item.getStatus(), item.getType());
        boolean isGdmmOrder = isGdmmOrder(item.getType());
        // Orders of types 13, 9, 12, 3, 15 and 10 get no arrow, and the click handler checks the
        // type again so tapping their store name does nothing.
        holder.mStoreName.setRightDrawable(isGdmmOrder ? null : Util.getDrawable(R.drawable.icon_arrow_right_press));
        holder.mStoreName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isGdmmOrder(item.getType())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("intent_key_store_id", item.getShopId());
                NavigationUtil.toShopHome(mContext, bundle);
            }
        });
    }

    /**
     * Rebuilds the product rows from scratch, because a reused flexbox still holds the previous
     * order's views. A null or empty item list leaves it empty.
     */
    private void populateProcut(Context context, FlexboxLayout flexboxLayout, OrderInfo orderInfo) {
        List<OrderItem> orderItems = orderInfo.getOrderItemList();
        flexboxLayout.removeAllViews();
        if (orderItems == null || orderItems.isEmpty()) {
            return;
        }

        for (OrderItem item : orderItems) {
            Drawable itemDecoration = Util.makeLine(R.color.transparent, R.dimen.dp_5);
            // Each item becomes a full-width row 100dp tall, separated by a transparent 5dp
            // divider.
            flexboxLayout.addView(
                    inflateProductView(context, item, orderInfo),
                    new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_100))
            );
            flexboxLayout.setDividerDrawableHorizontal(itemDecoration);
        }
    }

    /**
     * Picks one of three ways to fill a product row. The appoint check runs first, so an
     * appoint-type order with status 21 or 22 still uses setData(item, orderInfo), not
     * setCancelData.
     */
    private View inflateProductView(Context context, OrderItem item, OrderInfo orderInfo) {
        // Inflated without a parent; populateProcut supplies the layout params when it adds the
        // view.
        OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_product, null);
        final int orderType = orderInfo.getType();
        final int orderStatus = orderInfo.getStatus();

        if (isAppointOrder(orderType)) {
            productLayout.setData(item, orderInfo);
        } else if (orderStatus == 22 ||
                orderStatus == 21) {
            productLayout.setCancelData(item, orderInfo);
        } else {
            productLayout.setData(item);
        }
        productLayout.showOrHideStandard(orderType);
        return productLayout;
    }

    /**
     * Listeners are attached once per holder, so each one looks up the row's current item through
     * getAdapterPosition at tap time and not when the row was bound.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imb_store_name)
        TextImageView mStoreName;
        @BindView(R.id.flexbox_product_list)
        FlexboxLayout mFlexboxLayout;
        @BindView(R.id.slayout_order_fee)
        SingleOrderFeeLayout mOrderFeeLayout;
        @BindView(R.id.orderlist_status_layout)
        OrderStatusLayout mOrderStatusLayout;
        @BindView(R.id.ostatus_label)
        OrderStatusLabelView mStatusLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            mOrderStatusLayout.setQueryLogisticsListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final OrderInfo item = getItem(getAdapterPosition());
                    NavigationUtil.toLogisticsDetail(mContext, item.getOrderId());
                }
            });

            mOrderStatusLayout.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDelClickListener != null) {
                        mDelClickListener.onClick(getAdapterPosition());
                    }
                }
            });

            mOrderStatusLayout.setOnReturnGoodsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    OrderInfo item = getItem(getAdapterPosition());
                    data.putParcelable("key_order_info", item);
                    // Requires mContext to be an Activity.
                    NavigationUtil.toReturnGoods((Activity) mContext, data);
                }
            });

            mOrderStatusLayout.setOnPayListener(v -> {
                if (mPayClickListener != null) {
                    mPayClickListener.onClick(getAdapterPosition());
                }
            });

            mOrderStatusLayout.setConfirmReceiptListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mConfirmClickListener != null) {
                        mConfirmClickListener.onClick(getAdapterPosition());
                    }
                }
            });


            // Opens the comment detail for the order, passing the first item as the product only
            // when the list is non-empty and that item is not null.
            mOrderStatusLayout.setOnLookCommentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo item = getItem(getAdapterPosition());
                    List<OrderItem> orderItems = item.getOrderItemList();
                    Bundle data = new Bundle();
                    data.putInt("intent_key_order_id", item.getOrderId());
                    if (!ListUtils.isEmpty(orderItems) && orderItems.get(0) != null) {
                        data.putParcelable("intent_key_key_product_id", orderItems.get(0));
                    }
                    NavigationUtil.toCommentDetail(mContext, data);
                }
            });

            mOrderStatusLayout.setAppendCommentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo item = getItem(getAdapterPosition());
                    List<OrderItem> orderItems = item.getOrderItemList();
                    Bundle data = new Bundle();
                    data.putInt("intent_key_order_id", item.getOrderId());
                    // The cast requires the order's item list to be an ArrayList at runtime. This
                    // listener and the comment listener below also require mContext to be a
                    // BaseActivity.
                    data.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) orderItems);
                    // The same post-comment screen as the plain comment action, marked as an
                    // additional evaluation.
                    data.putBoolean("intent_key_additional_evaluation", true);
                    NavigationUtil.toPostCommentActivity((BaseActivity) mContext, data);
                }
            });

            mOrderStatusLayout.setCommentListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderInfo item = getItem(getAdapterPosition());
                    List<OrderItem> orderItems = item.getOrderItemList();
                    Bundle data = new Bundle();
                    data.putParcelableArrayList("intent_key_order_list", (ArrayList<? extends Parcelable>) orderItems);
                    // intent_key_boolean is set whenever a confirm-receipt callback was given to
                    // the constructor, whatever the order.
                    if (mConfirmClickListener != null) {
                        data.putBoolean("intent_key_boolean", true);
                    }
                    data.putInt("intent_key_order_id", item.getOrderId());
                    NavigationUtil.toPostCommentActivity((BaseActivity) mContext, data);
                }
            });
        }
    }


    /**
     * Types 9, 12, 15, 3 and 10 also count as Gdmm orders; 11 is only an appoint type, and 13 is
     * only a Gdmm type.
     */
    public boolean isAppointOrder(int orderType) {
        return orderType == 11 ||
                orderType == 9 ||
                orderType == 12 ||
                orderType == 15 ||
                orderType == 3 ||
                orderType == 10;
    }

    public boolean isCanceledOrder(int orderStatus) {
        return orderStatus == 20 ||
                orderStatus == 22 ||
                21 == orderStatus ||
                41 == orderStatus ||
                42 == orderStatus;
    }

    public boolean isGdmmOrder(int orderType) {
        return orderType == 13 ||
                orderType == 9 ||
                orderType == 12 ||
                orderType == 3 ||
                orderType == 15 ||
                orderType == 10;
    }

    /**
     * Receives the adapter position of the row whose button was tapped.
     */
    public interface ClickListener {
        void onClick(int pos);
    }
}
