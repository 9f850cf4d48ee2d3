/*
 * Shows one child view for each adapter item inside a FlexboxLayout, and rebuilds all of them
 * whenever the adapter reports a change. setAdapter moves the observer registration to the new
 * adapter and calls populate. populate empties the layout and asks the adapter for a fresh view at
 * every position, applying the optional shared layout params to each child.
 */
package com.evmetro.lib.widget.label;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evmetro.lib.widget.flexbox.FlexboxLayout;

/**
 * 标签流：由适配器给出每个标签的视图，排不下就换行；适配器数据变了会重新生成
 */
public class LabelLayout extends FlexboxLayout {

    private BaseAdapter mAdapter;
    /**
     * Null means each label keeps the layout params its own view already has.
     */
    private ViewGroup.LayoutParams mChildParams;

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

    public LabelLayout(Context context) {
        super(context);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        setAdapter(adapter, null);
    }

    /**
     * @param childParams 每个标签用的布局参数，null 时用标签视图自带的
     */
    public void setAdapter(BaseAdapter adapter, ViewGroup.LayoutParams childParams) {
        // Unregister first so the old adapter stops causing rebuilds. It also lets the same
        // adapter be set again, because DataSetObservable throws on an observer that is already
        // registered.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mChildParams = childParams;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        populate();
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    private void populate() {
        // No views are recycled and convertView is always null, so a change to one item recreates
        // every label; a count of 0 leaves the layout empty.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View view = mAdapter.getView(i, null, this);
            if (mChildParams != null) {
                addView(view, generateLayoutParams(mChildParams));
            } else {
                addView(view);
            }
        }
    }
}
