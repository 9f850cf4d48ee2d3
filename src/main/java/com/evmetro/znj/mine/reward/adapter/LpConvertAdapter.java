/*
 * Drives the exchange page list: one header showing the available cat food count from an
 * LpConvertHeadBean, then one row per ConvertGoodsBean with image, name and cost. Header and rows
 * use different holder classes. The holder type parameter is therefore the shared
 * RecyclerView.ViewHolder, and each bind method casts to the class its matching create method
 * built.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.LpConvertHeadBean;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 猫粮兑换：头部为可用猫粮数，两列商品
 */
public class LpConvertAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ConvertGoodsBean, LpConvertHeadBean, Void> {

    private final LayoutInflater mInflater;

    public LpConvertAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.layout_lp_convert_header, parent, false));
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no header bean set, the count shows 0 instead of throwing.
        LpConvertHeadBean header = getHeader();
        ((HeaderViewHolder) holder).count.setText(String.valueOf(header == null ? 0 : header.getCatFoodCount()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.item_lp_convert_goods, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConvertGoodsBean bean = getItem(position);
        // The cast holds because onCreateItemViewHolder only returns ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.image.setImageURI(bean.getImgUrl());
        itemHolder.name.setText(bean.getName());
        // Uses the same cost format resource as the exchange record list.
        itemHolder.catFood.setText(Util.getString(R.string.lp_convert_cat_food_num, bean.getCatFood()));
    }

    /**
     * Holds the header's single count view.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView count;

        HeaderViewHolder(View itemView) {
            super(itemView);
            count = (TextView) itemView.findViewById(R.id.lp_convert_header_count);
        }
    }

    /**
     * Caches the image, name and cost views of one goods row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        TextView name;
        TextView catFood;

        ItemViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.lp_convert_goods_img);
            name = (TextView) itemView.findViewById(R.id.lp_convert_goods_name);
            catFood = (TextView) itemView.findViewById(R.id.lp_convert_goods_cat_food);
        }
    }
}
