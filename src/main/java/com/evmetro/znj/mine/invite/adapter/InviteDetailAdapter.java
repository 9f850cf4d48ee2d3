/*
 * Shows a list of RecommonedBean entries in a RecyclerView, one row per entry, with a masked phone
 * number as the title and the registration time below it. Row views are inflated from
 * item_invite_detail and wrapped in ItemViewHolder, whose ButterKnife bindings find the two text
 * views. Header creation and binding go straight to RecyclerArrayAdapter.
 */
package com.evmetro.znj.mine.invite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.util.Tool;

/**
 * 邀请明细适配器
 */
public class InviteDetailAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, RecommonedBean, Void, Void> {

    Context mContext;

    public InviteDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_detail, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The holder is typed as the base ViewHolder, so the cast is guarded and holders of any
        // other type are left unbound.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            RecommonedBean m = getItem(position);
            // The phone number is shown only after Tool.hidePhoneBy4 transforms it.
            String itemTitle = Tool.hidePhoneBy4(m.getPhone());
            itemHolder.mTitle.setText(itemTitle);//标题
            // The registration time is formatted with the pattern "yyyy-MM-dd HH:mm", so it shows
            // minutes but not seconds.
            itemHolder.mTime.setText(TimeUtils.formatTime(m.getRegTime(), "yyyy-MM-dd HH:mm"));//时间
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int type) {
        return super.onCreateHeaderViewHolder(parent, type);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    //内容块ViewHolder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_title)
        TextView mTitle;

        @BindView(R.id.item_rank_level)
        TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor so mTitle and mTime are set before
            // onBindItemViewHolder writes to them.
            ButterKnife.bind(this, itemView);
        }
    }

}
