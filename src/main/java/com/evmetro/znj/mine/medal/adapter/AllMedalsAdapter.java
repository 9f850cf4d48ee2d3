/*
 * Reuses the owned-medal row but replaces its state binding: the condition text is shown, and the
 * action button's label, enabled state and click handler are chosen from the medal's status and
 * type. Receive and foodie clicks go to the presenter, and VIP clicks go to the open-medal page
 * along with a bit mask of the VIP medals this list shows as owned.
 */
package com.evmetro.znj.mine.medal.adapter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 全部勋章：未达成的显示条件，可领取的可领取，VIP 勋章可去开通，已拥有的标明
 */
public class AllMedalsAdapter extends MedalGotAdapter {

    private final MedalContract.Presenter mPresenter;
    private final Fragment mFragment;

    public AllMedalsAdapter(MedalContract.Presenter presenter, Fragment fragment) {
        mPresenter = presenter;
        mFragment = fragment;
    }

    @Override
    protected void bindState(ViewHolder holder, final MedalItemBean item, MedalType type) {
        holder.condition.setText(item.getConditions());
        // Visibility and listener are reset first because holders are recycled; a row bound
        // earlier as GONE, or with another click handler, would otherwise keep that state.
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
            // Example: owned Normal and Gold medals give 0x1 | 0x100 = 0x101. Medals that are not
            // owned, that have a null code, or that have any other code add nothing.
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
}
