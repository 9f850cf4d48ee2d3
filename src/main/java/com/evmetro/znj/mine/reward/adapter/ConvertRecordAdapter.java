/*
 * Binds ConvertRecordBean rows to the exchange record item layout, showing image, name, cat food
 * cost and creation time. There are no header or footer rows, since both of those type parameters
 * are Void. Each ViewHolder looks up its four views once, when its row is inflated.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 兑换记录
 */
public class ConvertRecordAdapter extends RecyclerArrayAdapter<ConvertRecordAdapter.ViewHolder, ConvertRecordBean, Void, Void> {

    private final LayoutInflater mInflater;

    public ConvertRecordAdapter(Context context) {
        // The inflater is taken once from the context and reused for every row.
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(mInflater.inflate(R.layout.item_convert_record, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        ConvertRecordBean bean = getItem(position);
        holder.image.setImageURI(bean.getImgUrl());
        holder.name.setText(bean.getName());
        // The cost is formatted through a string resource that takes the number as its argument.
        holder.catFood.setText(Util.getString(R.string.lp_convert_cat_food_num, bean.getCatFood()));
        // createTime is a String passed to TimeUtils.formatTime with the pattern yyyy-MM-dd HH:mm,
        // which shows minutes but no seconds.
        holder.time.setText(TimeUtils.formatTime(bean.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Caches the four child views so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView catFood;
        TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.convert_record_img);
            name = (TextView) itemView.findViewById(R.id.convert_record_name);
            catFood = (TextView) itemView.findViewById(R.id.convert_record_cat_food);
            time = (TextView) itemView.findViewById(R.id.convert_record_time);
        }
    }
}
