/*
 * Shows an order's sub-orders as cards, one per OrderInfo, each listing its products in a
 * FlexboxLayout with shop name, status label and fee summary. A footer then sums coupon,
 * red-envelope and total amounts from a ResponseOrderInfo. populateProcut and inflateProductView
 * rebuild the product rows on every bind. Tapping a shop title opens that shop's home, and tapping
 * a product opens its order detail through NavigationUtil; the Context given to the constructor
 * serves these navigations and the footer inflation.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.SummaryAmountLayout;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.mine.order.list.OrderStatusLayout;
import com.evmetro.znj.mine.order.list.SingleOrderFeeLayout;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class OrderDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, OrderInfo, String, ResponseOrderInfo> {

    private Context mContext;
    private ResponseOrderInfo info;

    public OrderDetailAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item rows are expected to be ViewHolder; any other holder is left untouched, and a null
        // item at the position is skipped.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final OrderInfo item = getItem(position);
            if (item == null) {
                return;
            }
            if (!StringUtils.isEmpty(item.getShopName())) {
                viewHolder.mStoreName.setText(item.getShopName());
            }
            viewHolder.mStatusLabel.setStatus(item.getStatus(), item.getType());
            populateProcut(mContext, viewHolder.mFlexboxLayout, item.getOrderItemList());
            Drawable dividerDrawable = DrawableUtils.makeDividerHorizontal(Util.getDimensionPixelSize(R.dimen.dp_10), 0, 0,
                    Util.resolveColor(R.color.white));
            //设置每一个item间的竖向分割线
            viewHolder.mFlexboxLayout.setDividerDrawable(dividerDrawable);
            //去除订单总金额布局
            viewHolder.mOrderStatusLayout.setVisibility(View.GONE);
            //设置商品列表横向分割线
            viewHolder.mFlexboxLayout.setDividerDrawableHorizontal(Util.makeLine(R.color.transparent, R.dimen.dp_10));
            // The shipping fee is shown only for orders whose type equals 1; every other type
            // hides it.
            viewHolder.mOrderFeeLayout.showShippingFee(item.getType() == 1);
            viewHolder.mOrderFeeLayout.setFeeData(item.getProductNum(), item.getTotalAmount(), item.getTotalShippingFee());

            // The listener is replaced on every bind and captures this bind's item, so a recycled
            // card opens the shop of the order it now shows.
            viewHolder.shopTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_store_id", item.getShopId());
                    NavigationUtil.toShopHome(mContext, bundle);
                }
            });
        }

    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer data is read into the info field each time the footer is bound.
        info = getFooter();
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder headerViewHolder = (FooterViewHolder) holder;
            headerViewHolder.amountLayout.isShow(true);
            headerViewHolder.amountLayout.setCouponsAmount(info.getCouponAmountAll());
            headerViewHolder.amountLayout.setRedEnvelopeAmount(info.getRedAmountAll());
            headerViewHolder.amountLayout.setTotalAmount(info.getAmountAll());
            headerViewHolder.amountLayout.setTotalLogisticsAmount(info.getAmountAllPay());
            headerViewHolder.amountLayout.showShippingFee(true);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the adapter's own Context, with the parent passed only for layout params
        // and not attached.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_footer, parent, false);
        return new FooterViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mStoreName;
        OrderStatusLabelView mStatusLabel;
        FlexboxLayout mFlexboxLayout;
        OrderStatusLayout mOrderStatusLayout;
        SingleOrderFeeLayout mOrderFeeLayout;
        RelativeLayout shopTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds only the summary layout that onBindFooterViewHolder fills.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        SummaryAmountLayout amountLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Clearing first keeps a recycled card from piling up product views of earlier orders, and a
     * null or empty list leaves it empty. Each product is added as a full-width row 100dp high, so
     * three items give three stacked rows.
     */
    private void populateProcut(Context context, FlexboxLayout flexboxLayout, List<OrderItem> orderItemList) {
        flexboxLayout.removeAllViews();
        if (orderItemList == null || orderItemList.isEmpty()) {
            return;
        }
        for (OrderItem orderItem : orderItemList) {
            flexboxLayout.addView(inflateProductView(context, orderItem),
                    new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_100)));
        }
    }

    private View inflateProductView(Context context, final OrderItem orderItem) {
        // Inflated with no parent, so its layout params are the ones populateProcut passes to
        // addView.
        OrderProductLayout productLayout = (OrderProductLayout) LayoutInflater.from(context).inflate(R.layout.layout_order_product, null);
        productLayout.setData(orderItem);
        productLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail for this product's order, passing the goods type and order id
                // captured when the view was built.
                NavigationUtil.toOrderListDetail(mContext, orderItem.getGoodsType(), orderItem.getOrderId());
            }
        });
        return productLayout;

    }
}
