/*
 * Supplies the choices of the edit-profile single-choice dialogs as centred text rows, one per
 * string in the given array, with the array index as both position and id.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 编辑资料时的单选对话框(性别、婚否等)的选项
 */
public class UserInfoEditBaseAdapter extends BaseAdapter {

    private final String[] mItems;

    public UserInfoEditBaseAdapter(String[] items) {
        // A null array behaves as an empty one, so getCount returns 0 instead of throwing.
        mItems = items == null ? new String[0] : items;
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        // A recycled view is reused only if it is a TextView; centring is applied when inflating,
        // so reused rows already carry it.
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_user_info_edit_option, parent, false);
            textView.setGravity(Gravity.CENTER);
        }
        textView.setText(mItems[position]);
        return textView;
    }
}
