/*
 * Adapter for one coupon list that binds each CouponsInfo into a CouponsItemLayout, together with
 * the status it was built with, and shows a single text footer. Item clicks are forwarded by
 * adapter position to an optional Callback. The footer text comes from the base adapter's footer
 * value and is hidden while the list is empty. A host can refresh one visible row's obtain button
 * without rebinding the whole list.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.util.Util;

/**
 * 优惠券列表适配器
 */
public class CouponsListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, CouponsInfo, Void, String> {

    /**
     * Receives the adapter position of a tapped item; the position can be negative when the holder
     * is no longer bound, so implementers must check it.
     */
    public interface Callback {
        void obtainCoupons(int position);
    }

    /**
     * Stays null until setCallback is called, and clicks are ignored while it is null.
     */
    private Callback callback;
    // 优惠券列表类型 (获取,未使用,已使用,已过期)
    private int status;

    public CouponsListAdapter(int status) {
        super();
        this.status = status;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_coupons, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            CouponsInfo couponsInfo = getItem(position);
            // The same status goes to every row, so one adapter instance renders a single kind of
            // list.
            itemViewHolder.mLayout.setData(couponsInfo, status);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_through_line, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.mTextView.setText(getFooter());
            // Hiding the footer when there are no items keeps an empty list from showing only the
            // footer text.
            boolean isHide = ListUtils.isEmpty(getAll());
            footerViewHolder.mTextView.setVisibility(isHide ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Updates the row in place. findViewHolderForAdapterPosition returns null for a row that is
     * not laid out, and then nothing happens.
     */
    public void updateObtainStatusButton(RecyclerView recyclerView, int position) {
        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && viewHolder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            itemViewHolder.mLayout.updateObtainButtonStatus();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Static because it needs no adapter state; vertical padding is added here, once per created
     * footer view.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            int padding = Util.getDimensionPixelSize(R.dimen.dp_20);
            itemView.setPadding(0, padding, 0, padding);
            mTextView = (TextView) itemView.findViewById(R.id.textview);
        }
    }

    /**
     * Non-static so its click listener can read the adapter's current callback field at click
     * time, not at creation time.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        CouponsItemLayout mLayout;

        public ItemViewHolder(View view) {
            super(view);
            mLayout = (CouponsItemLayout) view.findViewById(R.id.item_coupons_container);
            mLayout.setClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // getAdapterPosition is read on each click, so a recycled or moved holder
                        // reports its current position.
                        callback.obtainCoupons(getAdapterPosition());
                    }
                }
            });
        }
    }

}
