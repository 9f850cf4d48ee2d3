/*
 * Supplies the header of the coupon pay-success list: it inflates the header layout, shows the
 * amount actually paid from the ResponseOrderInfo header, and wires two buttons. The rest of the
 * list and the header bookkeeping come from BaseOrderDetailAdapter. HeaderViewHolder is an inner
 * class, so its click handlers read getHeader() and mContext from the adapter when clicked, not
 * when bound.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 券类订单支付成功: 头部为实付金额和"查看券码"/"继续逛逛", 下面是猜你喜欢
 */
public class PaySuccessCouponAdapter extends BaseOrderDetailAdapter<ResponseOrderInfo> {

    /**
     * Used for navigation from header clicks; inflation uses the parent view's context instead.
     */
    private final Context mContext;

    public PaySuccessCouponAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_pay_success_coupon, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResponseOrderInfo orderInfo = getHeader();
        // Binding is skipped until a header is set, or when the holder is of another type, so the
        // layout's default text stays.
        if (orderInfo == null || !(holder instanceof HeaderViewHolder)) {
            return;
        }
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The paid amount is formatted by Tool.getString before it fills the
        // pay_success_coupon_amount string.
        headerHolder.mPayAmount.setText(Util.getString(R.string.pay_success_coupon_amount, Tool.getString(orderInfo.getAmountAllPay())));
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mPayAmount;

        HeaderViewHolder(View itemView) {
            super(itemView);
            mPayAmount = (TextView) itemView.findViewById(R.id.pay_success_coupon_amount);
            itemView.findViewById(R.id.pay_success_coupon_query).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    queryVouchers();
                }
            });
            itemView.findViewById(R.id.pay_success_coupon_go_on).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toLocalLife(mContext);
                }
            });
        }

        /**
         * 查看券码: 打开第一个订单的详情
         */
        void queryVouchers() {
            ResponseOrderInfo orderInfo = getHeader();
            // Nothing happens when there is no header or its order list is empty, so a click
            // before data arrives is ignored.
            if (orderInfo == null || ListUtils.isEmpty(orderInfo.getOrderInfoList())) {
                return;
            }
            // Only the first order's detail is opened, even when the payment covered several
            // orders.
            OrderInfo info = orderInfo.getOrderInfoList().get(0);
            NavigationUtil.toOrderListDetail(mContext, 2, info.getOrderId());
        }
    }
}
