/*
 * Places every adapter item as a direct child of a vertical LinearLayout, with no scrolling and no
 * recycling. setAdapter registers a DataSetObserver, so any change reruns populate. populate
 * rebuilds all children, sets click handling for enabled positions, and then chooses between
 * showing this view and showing the optional empty view.
 */
package com.evmetro.lib.widget.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 不滚动的列表：把适配器的每一项直接放进 LinearLayout，适合嵌在 ScrollView 里；
 * 没有数据时显示 emptyView
 */
public class LinearListView extends LinearLayout {

    private ListAdapter mAdapter;
    private View mEmptyView;
    private OnItemClickListener mOnItemClickListener;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }

        @Override
        public void onInvalidated() {
            populate();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(LinearListView parent, View view, int position, long id);
    }

    public LinearListView(Context context) {
        // Delegates so the vertical orientation is set in one constructor.
        this(context, null);
    }

    public LinearListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        populate();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        updateEmptyStatus();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void populate() {
        removeAllViews();
        if (mAdapter != null) {
            // Each change builds every position again with a null convertView, so the cost grows
            // with the item count.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                final View child = mAdapter.getView(i, null, this);
                // Copied to a final local so each click listener keeps its own position instead of
                // the loop counter.
                final int position = i;
                // Disabled positions get no click listener, so taps on them never reach
                // mOnItemClickListener.
                if (mAdapter.isEnabled(i)) {
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so it may be set before or after
                            // the adapter.
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(LinearListView.this, v, position,
                                        mAdapter.getItemId(position));
                            }
                        }
                    });
                }
                addView(child);
            }
        }
        updateEmptyStatus();
    }

    private void updateEmptyStatus() {
        // A null adapter counts as empty. Without an empty view this view stays visible even when
        // empty; with one, exactly one of the two is shown.
        boolean empty = mAdapter == null || mAdapter.isEmpty();
        if (mEmptyView != null) {
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        }
        setVisibility(empty && mEmptyView != null ? GONE : VISIBLE);
    }
}
