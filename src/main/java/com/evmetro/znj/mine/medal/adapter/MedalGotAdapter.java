/*
 * Shows medals in RecyclerView rows of logo, name, condition text and action label. setData copies
 * the list into mData, and each row resolves a MedalType from the medal code to pick its logo. A
 * bindState hook, which subclasses override, fills the condition and action, and tapping a row
 * opens the medal detail page.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已获得的勋章
 */
public class MedalGotAdapter extends RecyclerView.Adapter<MedalGotAdapter.ViewHolder> {

    protected final List<MedalItemBean> mData = new ArrayList<>();

    public void setData(List<MedalItemBean> data) {
        // Copies the given entries into the adapter's own list; null leaves the adapter empty, and
        // the whole list is redrawn either way.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MedalItemBean item = mData.get(position);
        // A null code is looked up as an empty string, so getMedalType never receives null.
        final MedalType type = MedalType.getMedalType(item.getCode() == null ? "" : item.getCode());
        holder.logo.setImageResource(type.getLogoResId());
        holder.name.setText(item.getName());
        bindState(holder, item, type);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The detail page gets the resolved type's code, not the raw item code, plus the
                // medal id.
                bundle.putString("key_medal_code", type.getCode());
                bundle.putInt("key_medal_id", item.getMedalId());
                NavigationUtil.toMedalDetail(v.getContext(), bundle);
            }
        });
    }

    /**
     * 勋章的说明与操作：已获得的显示有效期，不带操作
     */
    protected void bindState(ViewHolder holder, MedalItemBean item, MedalType type) {
        holder.condition.setText(item.getEffectiveType());
        holder.action.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Caches the four row views found in item_medal, so binding does no view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;
        TextView condition;
        TextView action;

        ViewHolder(View itemView) {
            super(itemView);
            logo = (ImageView) itemView.findViewById(R.id.medal_item_logo);
            name = (TextView) itemView.findViewById(R.id.medal_item_name);
            condition = (TextView) itemView.findViewById(R.id.medal_item_condition);
            action = (TextView) itemView.findViewById(R.id.medal_item_action);
        }
    }
}
