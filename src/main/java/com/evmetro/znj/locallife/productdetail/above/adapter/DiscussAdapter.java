/*
 * Backs a list of discussion posts: appendItems swaps in a new list, and getView fills one reused
 * or newly inflated row per post with its title, nickname and creation time formatted as
 * "yyyy-MM-dd HH:mm".
 */
package com.evmetro.znj.locallife.productdetail.above.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.DiscussInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品讨论区的帖子列表
 */
public class DiscussAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The adapter's own list; appendItems copies elements in, so later changes to the caller's
     * list do not reach the view.
     */
    private final List<DiscussInfo> mData = new ArrayList<>();

    public DiscussAdapter(Context context) {
        mContext = context;
    }

    /**
     * 换成给出的帖子
     */
    public void appendItems(List<DiscussInfo> list) {
        // Clearing first keeps repeated calls from piling up, and a null list leaves the adapter
        // empty.
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated with attachToRoot false so it
        // takes the parent's layout params without being added to it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_goods_discuss, parent, false);
        DiscussInfo info = mData.get(position);
        ((TextView) view.findViewById(R.id.item_discuss_title)).setText(info.getTitle());
        ((TextView) view.findViewById(R.id.item_discuss_name)).setText(info.getNickName());
        ((TextView) view.findViewById(R.id.item_discuss_time)).setText(
                TimeUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        return view;
    }
}
