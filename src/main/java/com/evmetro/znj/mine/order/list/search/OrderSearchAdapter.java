/*
 * Binds the order-search list: one header row holding the search box, a clear-history icon, a
 * cancel button and a history title block, followed by one text row per saved keyword. The adapter
 * has no search logic of its own. The click listener and editor-action listener passed to the
 * constructor receive the header's events, which reach them through the inner header holder
 * reading the adapter's fields. The history title block is hidden whenever the adapter holds no
 * keywords.
 */
package com.evmetro.znj.mine.order.list.search;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.util.Util;

public class OrderSearchAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, String, String, Void> {
    /**
     * Receives clicks from both the clear-history icon and the cancel button, so the handler must
     * tell them apart by view id; when null, those clicks do nothing.
     */
    private View.OnClickListener onClickListener;
    /**
     * Receives the search box's editor actions; when null, the box still consumes the action but
     * nothing else happens.
     */
    private TextView.OnEditorActionListener onEditorActionListener;

    public OrderSearchAdapter(View.OnClickListener onClickListener,
                              TextView.OnEditorActionListener onEditorActionListener) {
        this.onClickListener = onClickListener;
        this.onEditorActionListener = onEditorActionListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_order_search_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // Evaluated on each header bind, so the title block disappears once the keyword list
            // is empty, e.g. after clearing, as soon as the header is bound again.
            viewHolder.mHistoryHeaderLayout.setVisibility(ListUtils.isEmpty(getAll()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_order_search, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.mTextView.setText(getItem(position));
        }
    }

    /**
     * Static because a keyword row needs nothing from the adapter beyond the text set in
     * onBindItemViewHolder.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.item_order_search);
        }
    }

    /**
     * Inner rather than static so its listeners read the adapter's onClickListener and
     * onEditorActionListener fields when an event fires, not when the holder is built.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout mHistoryHeaderLayout;
        private final ClearEditText mClearEditText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            mHistoryHeaderLayout = (LinearLayout) itemView.findViewById(R.id.order_search_history_layout);
            mClearEditText = (ClearEditText) itemView.findViewById(R.id.order_search_edit_text);
            // Gives the search box a rounded, filled background built from a theme color and a
            // corner-size dimension.
            ViewUtils.setBackgroundDrawable(mClearEditText, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_f5f5f5_white),
                    Util.getDimensionPixelSize(R.dimen.dp_10)));
            itemView.findViewById(R.id.search_history_clear_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (onEditorActionListener != null) {
                        onEditorActionListener.onEditorAction(v, actionId, event);
                    }
                    // Returning true marks the action handled even when no listener is set, so the
                    // text view performs no default handling for it; the outer listener's own
                    // return value is ignored.
                    return true;
                }
            });
            itemView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
        }
    }
}
