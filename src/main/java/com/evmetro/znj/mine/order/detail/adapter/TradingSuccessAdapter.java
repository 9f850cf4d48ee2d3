/*
 * Builds the header row of an order-detail list for a completed trade, with two buttons: one opens
 * the comment screen and one opens the physical order detail screen. onCreateHeaderViewHolder
 * inflates the header layout into a HeaderViewHolder. onBindHeaderViewHolder reads the header bean
 * from the base adapter, sets the button labels and colour, and attaches click listeners that both
 * parse the bean's order id into an int. It then hands the holder to the base class binding.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.detail.TradeSuccessHeaderBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

public class TradingSuccessAdapter extends BaseOrderDetailAdapter<TradeSuccessHeaderBean> {
    /**
     * Must be an Activity, because the evaluate listener casts it before navigating.
     */
    private Context mContext;
    public TradingSuccessAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_trading_success, parent, false);
        return new HeaderViewHolder(inflate);
    }


    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read once per bind and captured by both listeners, so a click uses the bean that was
        // current when this holder was last bound.
        final TradeSuccessHeaderBean detailInfo = getHeader();
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.mQueryOrder.setText("立即评价");
            // Only the evaluate button gets the red colour; the other button keeps its layout
            // default.
            headerHolder.mQueryOrder.setDefaultColor(R.color.bg_color_e52f17_red, R.color.bg_color_e52f17_red);
            headerHolder.mGoon.setText("订单详情");
            headerHolder.mQueryOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle=new Bundle();
                    // The order id must be a numeric string, because Integer.parseInt throws
                    // NumberFormatException for anything else, including null.
                    bundle.putInt("intent_key_order_id",Integer.parseInt(detailInfo.getOrderId()));
                    // The comment screen is told this is not an additional evaluation, and the
                    // third key is always passed as true.
                    bundle.putBoolean("intent_key_additional_evaluation", false);
                    bundle.putBoolean("intent_key_boolean",true);
                    // This raw cast needs the bean's item list to actually be an ArrayList of
                    // Parcelable items, otherwise the click throws ClassCastException.
                    bundle.putParcelableArrayList("intent_key_order_list", (ArrayList) detailInfo.getOrderItemList());
                    NavigationUtil.toPostCommentActivity((Activity) mContext,bundle);
                }
            });
            headerHolder.mGoon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id",Integer.parseInt(detailInfo.getOrderId()));
                    NavigationUtil.toPhysicalOrderDetail(mContext,bundle);
                }
            });
        }
        // The base binding runs after the listeners are attached, for every holder type.
        super.onBindHeaderViewHolder(holder, position);
    }

    /**
     * ButterKnife fills the two button fields from the inflated header view when the holder is
     * constructed.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.quer_order)
        AwesomeTextView mQueryOrder;
        @BindView(R.id.go_on)
        AwesomeTextView mGoon;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(HeaderViewHolder.this, view);
        }
    }
}
