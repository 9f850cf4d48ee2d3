/*
 * Shows a list of TradeInfo records, one row per trade. Each row gets a title made from the trade
 * name and order number, a signed amount colored by direction, and a date. The sign and color come
 * from comparing the price with -0.00, and the amount is always shown as a positive number next to
 * a separate "+" or "-" text.
 */
package com.evmetro.znj.mine.balance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.balance.entity.TradeInfo;
import com.evmetro.znj.util.Util;

public class UserBalanceAdapter extends RecyclerArrayAdapter<UserBalanceAdapter.ViewHolder,TradeInfo ,Void,Void> {


    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_balance_trade, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(UserBalanceAdapter.ViewHolder holder, int position) {
        TradeInfo info = getItem(position);
        String cname = info.getCname();
        String order = info.getOrderSn();

        // The order number is appended only when it is non-empty. Otherwise the title is just the
        // trade name.
        String orderInfo = !StringUtils.isEmpty(order) ? cname.concat(order) : cname;

        holder.mOrderName.setText(orderInfo);
        double amount = info.getTprice();
        // Double.compare orders 0.0 above -0.0, so 0.0 counts as positive, while -0.0 and anything
        // below it count as negative. For example, -12.5 is shown in red as 12.5 after a "-".
        boolean isPositive = Double.compare(amount, -0.00) > 0;
        int amountColor =  Util.resolveColor(
                isPositive ? R.color.font_color_99cc33_green : R.color.font_color_ff6666_red);
        holder.mTradeAmount.setAmount(isPositive ? amount : amount * -1);
        holder.mTradeAmount.setBaseColor(amountColor);
        holder.mTradeAmount.setSymbolColor(amountColor);
        holder.mTradeAmount.setDecimalsColor(amountColor);
        holder.mPlusOrMinus.setText(isPositive ? "+" : "-");
        holder.mPlusOrMinus.setTextColor(amountColor);

        holder.mDate.setText(info.getDateStr());
    }

    /**
     * The row's view fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView mOrderName;
        MoneyTextView mTradeAmount;
        TextView mPlusOrMinus;
        TextView mDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
