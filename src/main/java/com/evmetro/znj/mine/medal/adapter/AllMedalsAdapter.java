package com.evmetro.znj.mine.medal.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部勋章：未达成的显示条件，可领取的可领取，VIP 勋章可去开通，已拥有的标明
 */
public class AllMedalsAdapter extends RecyclerView.Adapter<AllMedalsAdapter.ViewHolder> {

    private final MedalContract.Presenter mPresenter;
    private final Fragment mFragment;
    private final List<MedalItemBean> mData = new ArrayList<>();

    public AllMedalsAdapter(MedalContract.Presenter presenter, Fragment fragment) {
        mPresenter = presenter;
        mFragment = fragment;
    }

    public void setData(List<MedalItemBean> data) {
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
        final MedalType type = MedalType.getMedalType(item.getCode() == null ? "" : item.getCode());
        holder.logo.setImageResource(type.getLogoResId());
        holder.name.setText(item.getName());
        holder.condition.setText(item.getConditions());
        holder.action.setVisibility(View.VISIBLE);
        holder.action.setOnClickListener(null);
        if (item.getStatus() == 2) {
            holder.action.setText(R.string.mine_medal_owned);
            holder.action.setEnabled(false);
        } else if (item.getStatus() == 1) {
            holder.action.setText(R.string.mine_medal_receive);
            holder.action.setEnabled(true);
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.receiveMedal(item);
                }
            });
        } else if (MedalType.isPayType(type.getCode())) {
            holder.action.setText(R.string.mine_open_medal);
            holder.action.setEnabled(true);
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toOpenMedal(mFragment, openedVipFlags());
                }
            });
        } else if (type == MedalType.Foodie) {
            holder.action.setText(R.string.mine_medal_go_buy);
            holder.action.setEnabled(true);
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getFoodieGoods();
                }
            });
        } else {
            holder.action.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_medal_code", type.getCode());
                bundle.putInt("key_medal_id", item.getMedalId());
                NavigationUtil.toMedalDetail(v.getContext(), bundle);
            }
        });
    }

    /**
     * 已开通的 VIP 勋章，位标志：0x1 普通，0x10 银卡，0x100 金卡
     */
    private int openedVipFlags() {
        int flags = 0;
        for (MedalItemBean bean : mData) {
            if (bean.getStatus() != 2 || bean.getCode() == null) {
                continue;
            }
            if (bean.getCode().equals(MedalType.Normal.getCode())) {
                flags |= 0x1;
            } else if (bean.getCode().equals(MedalType.Silver.getCode())) {
                flags |= 0x10;
            } else if (bean.getCode().equals(MedalType.Gold.getCode())) {
                flags |= 0x100;
            }
        }
        return flags;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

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
