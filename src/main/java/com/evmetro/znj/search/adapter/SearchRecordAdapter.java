/*
 * Feeds a ListView with saved search words, one TextView row per DbSearchWord. setList swaps in
 * the data and triggers a redraw. getView inflates item_search_record only when no recycled row is
 * given and then fills its text.
 */
package com.evmetro.znj.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.search.model.DbSearchWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史列表
 */
public class SearchRecordAdapter extends BaseAdapter {

    private Context mContext;
    private int type;
    private List<DbSearchWord> mList = new ArrayList<>();

    public SearchRecordAdapter(Context context) {
        mContext = context;
    }

    /**
     * 历史记录的类别(商品、论坛、资讯...)
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setList(ArrayList<DbSearchWord> list) {
        // Null becomes an empty list. A non-null list is kept by reference, not copied, so later
        // changes by the caller show up at the next notify.
        mList = list == null ? new ArrayList<DbSearchWord>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView offers one, and inflates only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_record, parent, false);
        }
        // The lookup runs on every call, because no view holder is cached.
        TextView wordTv = (TextView) convertView.findViewById(R.id.search_record_tv);
        wordTv.setText(mList.get(position).getSearchWord());
        return convertView;
    }
}
