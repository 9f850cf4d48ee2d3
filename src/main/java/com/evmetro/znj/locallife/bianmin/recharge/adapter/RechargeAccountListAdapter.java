/*
 * Feeds a RecyclerView with saved recharge accounts from its own copy of the data, showing name,
 * account number and group on each row. A tap packs the recharge type given at construction plus
 * the row's account, group id and id into a Bundle and opens the payment screen. A long press asks
 * for confirmation and then passes the id to the presenter's deleteAccount. The rows only change
 * when setData is called again.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加的缴费户号：点击去缴费，长按删除
 */
public class RechargeAccountListAdapter extends RecyclerView.Adapter<RechargeAccountListAdapter.AccountViewHolder> {

    /**
     * Cast to Activity on tap, so the adapter must be built with an activity context.
     */
    private final Context mContext;
    private final RechargePresenter mPresenter;
    /**
     * Recharge type, forwarded unchanged under key_recharge_type to the payment screen.
     */
    private final int mType;
    /**
     * The adapter's own copy of the rows; setData replaces its contents, so later changes to the
     * caller's list do not show.
     */
    private final List<RechargeAccount> mData = new ArrayList<>();

    public RechargeAccountListAdapter(Context context, RechargePresenter presenter, int type) {
        mContext = context;
        mPresenter = presenter;
        mType = type;
    }

    /**
     * Clears, then copies; null counts as an empty list, and every row is redrawn.
     */
    public void setData(List<RechargeAccount> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recharge_account, parent, false));
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        // account is final so the listeners created below capture this row's object; a recycled
        // holder gets new listeners on each bind.
        final RechargeAccount account = mData.get(position);
        holder.name.setText(account.getAccountName());
        holder.account.setText(account.getAccount());
        holder.group.setText(account.getGroupName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_recharge_type", mType);
                bundle.putString("key_recharge_account", account.getAccount());
                bundle.putString("key_recharge_group_id", account.getGroupId());
                bundle.putInt("key_account_id", account.getId());
                NavigationUtil.toWaterPayActivity((Activity) mContext, bundle);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.bianmin_delete_account_tips), new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        mPresenter.deleteAccount(account.getId());
                    }
                });
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class AccountViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView account;
        TextView group;

        AccountViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.recharge_account_name);
            account = (TextView) itemView.findViewById(R.id.recharge_account_number);
            group = (TextView) itemView.findViewById(R.id.recharge_account_group);
        }
    }
}
