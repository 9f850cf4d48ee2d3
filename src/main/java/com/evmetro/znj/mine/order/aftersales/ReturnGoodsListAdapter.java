/*
 * Binds ReturnGoodsInfo records to item_order_return_goods rows. Each row shows the shop name, the
 * product area, the status buttons and a status label. Each ViewHolder wires three actions once
 * when it is built. Query progress opens the return detail, the shop name opens the shop home, and
 * cancel hands the row position back to the activity's ClickListener.
 */
package com.evmetro.znj.mine.order.aftersales;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.list.OrderProductLayout;
import com.evmetro.znj.mine.order.list.OrderStatusLabelView;
import com.evmetro.znj.util.NavigationUtil;

public class ReturnGoodsListAdapter extends RecyclerArrayAdapter<ReturnGoodsListAdapter.ViewHolder, ReturnGoodsInfo, Void, Void> {

    /**
     * The query-progress click casts this to Activity, so the adapter must be built with an
     * Activity context.
     */
    private Context mContext;
    /**
     * Called with the row position when the row's cancel button is tapped. The activity then shows
     * its confirm dialog.
     */
    private ClickListener cancelReturnListener;

    public ReturnGoodsListAdapter(Context context, ClickListener cancelReturnListener) {
        this.mContext = context;
        this.cancelReturnListener = cancelReturnListener;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_return_goods, parent, false);
        ReturnGoodsListAdapter.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        ReturnGoodsInfo orderListItem = getItem(position);
        holder.mStoreName.setText(orderListItem.getShopName());
        holder.mProductLayout.setReturnGoodsData(orderListItem);
        int orderStatus = orderListItem.getStatus();
        // The same status drives both the button row and the label, so they stay consistent for
        // every record.
        holder.mOrderStatusLayout.setStatus(orderStatus);
        holder.mStatusLabel.setStatus(orderStatus);
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        TextView mStoreName;

        OrderProductLayout mProductLayout;

        ReturnGoodsStatusLayout mOrderStatusLayout;

        OrderStatusLabelView mStatusLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are attached once per holder and read getAdapterPosition at click time, so
            // a recycled holder always acts on the record it currently shows.
            mOrderStatusLayout.setQueryProgressListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnGoodsInfo orderListItem = getItem(getAdapterPosition());
                    Bundle bundle = new Bundle();
                    // The return detail is keyed by the refund record id, even though the key is
                    // named for an order id.
                    bundle.putInt("intent_key_order_id", orderListItem.getOrderRefundId());
                    NavigationUtil.toReturnGoodsDetail((Activity) mContext, bundle);
                }
            });

            mStoreName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReturnGoodsInfo info = getItem(getAdapterPosition());
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_store_id", info.getShopId());
                    NavigationUtil.toShopHome(mContext, bundle);
                }
            });
            mOrderStatusLayout.setCancelReturnGoodsListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed; the activity fetches the item itself.
                    cancelReturnListener.onClick(getAdapterPosition());
                }
            });
        }
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
