/*
 * Lists recharge groups for WaterRechargeGroupChooseActivity from its own copy of the data. Each
 * row shows the group name, and groups whose isSystem is 1 hide their edit and delete buttons.
 * Select, edit and delete taps pass the holder's current adapter position to the activity's
 * selectGroupItem, editGroupItem and delGroupItem, which do the actual work.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费分组：点击选中，编辑、删除（系统分组由页面拦下）
 */
public class RechargeGroupListAdapter extends RecyclerView.Adapter<RechargeGroupListAdapter.GroupViewHolder> {

    private final WaterRechargeGroupChooseActivity mActivity;
    private final List<RechargeGroup> mData = new ArrayList<>();

    public RechargeGroupListAdapter(WaterRechargeGroupChooseActivity activity) {
        mActivity = activity;
    }

    /**
     * null is treated as an empty list; the whole list is redrawn.
     */
    public void setData(List<RechargeGroup> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_recharge_group, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        RechargeGroup group = mData.get(position);
        holder.name.setText(group.getName());
        // Visibility is set on every bind in both directions, so a recycled row that came from a
        // system group gets its buttons back for a user group. Example: isSystem 1 gives GONE; 0
        // or any other value gives VISIBLE.
        int editVisibility = group.getIsSystem() == 1 ? View.GONE : View.VISIBLE;
        holder.edit.setVisibility(editVisibility);
        holder.delete.setVisibility(editVisibility);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, not at bind time, so the index stays
                // correct after inserts or removals. It is NO_POSITION (-1) while a layout update
                // is pending, and the activity receives that value as it is.
                mActivity.selectGroupItem(holder.getAdapterPosition());
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.editGroupItem(holder.getAdapterPosition());
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.delGroupItem(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class GroupViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView edit;
        TextView delete;

        GroupViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.recharge_group_name);
            edit = (TextView) itemView.findViewById(R.id.recharge_group_edit);
            delete = (TextView) itemView.findViewById(R.id.recharge_group_delete);
        }
    }
}
