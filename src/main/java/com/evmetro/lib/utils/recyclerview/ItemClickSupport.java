/*
 * Adds item click and long click callbacks to a RecyclerView by handing each child view shared
 * listeners as the child attaches. One instance per RecyclerView is kept in the view's tag under
 * item_click_support, which is why addTo returns the existing one. The shared listeners map the
 * clicked view back to its adapter position through its view holder before calling the item
 * listener.
 */
package com.evmetro.lib.utils.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.R;

/**
 * 给 RecyclerView 的条目加点击、长按监听
 */
public class ItemClickSupport {

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The holder's adapter position can be NO_POSITION while adapter changes are
                // pending or the item is being removed; in that case the click is dropped.
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
                }
            }
        }
    };

    private final View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    return mOnItemLongClickListener.onItemLongClicked(mRecyclerView, position, v);
                }
            }
            // Returning false when there is no listener or no position leaves the long click
            // unconsumed.
            return false;
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The listener fields are read at attach time, so a child that attached before a
            // listener was set gets nothing here; bindAttachedChildren covers those children.
            if (mOnItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            if (mOnItemLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The tag lets addTo and removeFrom find this instance again from the RecyclerView alone.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(mAttachListener);
    }

    /**
     * Calling addTo twice on the same view returns the same instance and does not register a
     * second attach listener.
     */
    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    public static ItemClickSupport removeFrom(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support != null) {
            // Only the attach listener and the tag are removed. Children that already hold
            // mOnClickListener keep it, and it still checks the listener fields on each click.
            // Returns null when nothing was attached.
            support.detach(view);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        // Children already on screen attached before the listener existed, and would otherwise
        // stay unclickable until they were recycled.
        bindAttachedChildren();
        return this;
    }

    private void bindAttachedChildren() {
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mAttachListener.onChildViewAttachedToWindow(mRecyclerView.getChildAt(i));
        }
    }

    private void detach(RecyclerView view) {
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        view.setTag(R.id.item_click_support, null);
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
