/*
 * Supplies single-line TextViews for a flipping list of ad headlines. Each row shows the ad title,
 * or the name when the title is empty, cut with an ellipsis at the end, in the configured color
 * and optional pixel size. setData swaps the list and notifies. setTextSize and setTextColor only
 * take effect as rows are built in getView.
 */
package com.evmetro.znj.main.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.znj.advert.model.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地生活头条(上下翻动的公告)的每一条: 单行的广告标题
 */
public class FlipperAdapter extends BaseAdapter {

    private List<AdInfo> mData = new ArrayList<>();
    /**
     * -1 means the TextView keeps its current size, so a recycled row keeps whatever size it had.
     */
    private int mTextSize = -1;
    /**
     * Opaque dark gray in ARGB form.
     */
    private int mTextColor = 0xFF333333;

    /**
     * @param textSize 像素
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setData(List<AdInfo> data) {
        // A null list becomes an empty one, so getCount never dereferences null. A non-null list
        // is kept as given, not copied.
        mData = data == null ? new ArrayList<AdInfo>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AdInfo getItem(int position) {
        // Out-of-range positions return null here, whereas getView indexes the list directly.
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; the styling is reapplied to every
        // row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextColor(mTextColor);
        if (mTextSize != -1) {
            // Pixel units keep the value from being scaled again as sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        }
        AdInfo info = mData.get(position);
        textView.setText(TextUtils.isEmpty(info.getAdTitle()) ? info.getName() : info.getAdTitle());
        return textView;
    }
}
