/*
 * Lists the user's subscribed businesses, one row per item, with a logo chosen from the item's
 * code, its conditions, and whether it renews. Rows flagged 0 get an enabled button that asks for
 * confirmation and then passes the item's medal id to the presenter. Rows flagged 1 get a disabled
 * label with no listener. setData replaces the whole list and redraws every row.
 */
package com.evmetro.znj.mine.business.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.business.presenter.contract.MyBusinessContract;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;

import java.util.List;

/**
 * @describe 我的业务列表
 */
public class MyBusinessAdapter extends RecyclerView.Adapter<MyBusinessAdapter.MyBusinessItemViewHolder> {

    /**
     * Null until setData is called; getItemCount treats null as an empty list.
     */
    private List<BusinessItemBean> mData;

    private final MyBusinessContract.Presenter mPresenter;

    public void setData(List<BusinessItemBean> data) {
        this.mData = data;
        // The list reference is swapped rather than diffed, so every row is rebound.
        notifyDataSetChanged();
    }

    public MyBusinessAdapter(final MyBusinessContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public MyBusinessItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the row to the RecyclerView.
        View view = layoutInflater.inflate(R.layout.layout_my_business_item, parent, false);
        return new MyBusinessItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyBusinessItemViewHolder holder, int position) {
        // The holder reads mData itself by position.
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    /**
     * Rows are recycled, so both branches of bindViewHolder set the button's enabled state, text
     * and listener and the description text. Nothing from the previous item survives in those
     * views.
     */
    class MyBusinessItemViewHolder extends AbstractItemViewHolder {
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.conditions)
        TextView conditions;
        @BindView(R.id.desc)
        TextView desc;
        @BindView(R.id.unSubscribe)
        AwesomeTextView unSubscribe;

        public MyBusinessItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindViewHolder(int position) {
            // Declared final so the click callback below captures this row's item rather than a
            // position that may change.
            final BusinessItemBean itemBean = mData.get(position);
            MedalType type;
            if (null != itemBean.getCode()) {
                try {
                    // Any exception from the code lookup or the resource call is caught, so the
                    // row still binds its text and button and keeps whatever logo it had.
                    type = MedalType.getMedalType(itemBean.getCode());
                    logo.setImageResource(type.getLogoResId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            conditions.setText(itemBean.getConditions());
            //是否可退订 1：不可退订 0：可退订
            if (itemBean.getIsUnsubscribe() == 1) {
                unSubscribe.setEnabled(false);
                unSubscribe.setText("已退订");
                // Clears the listener a recycled view may still hold from an unsubscribable row.
                unSubscribe.setOnClickListener(null);
                desc.setText("到期不再续费");
            } else {
                unSubscribe.setEnabled(true);
                unSubscribe.setText("退订");
                unSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter is only called from the dialog's confirm callback, so
                        // dismissing the dialog changes nothing.
                        DialogUtil.showConfirmDialog(itemView.getContext(), "确认退订当前业务吗？", new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                // The medal id, not the code, identifies the subscription to
                                // cancel.
                                mPresenter.unsubscribeBusiness(itemBean.getMedalId());
                            }
                        });
                    }
                });
                desc.setText("到期自动续费");
            }
        }
    }
}
