/*
 * Shows a pay-success screen: a header built from a ResponseOrderInfo with status text, consignee,
 * phone and the amount paid, above the product rows inherited from BaseOrderDetailAdapter. Binding
 * the header stores the response in orderInfo. The header's query-order button later reads that
 * field to decide where to navigate, while the go-on button opens the local-life screen. Clicks
 * reach queryOrderDetail and goOn through the view-binding class for HeaderViewHolder.
 */
package com.evmetro.znj.mine.order.detail.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class PaySuccessAdapter extends BaseOrderDetailAdapter<ResponseOrderInfo> {

    private Context mContext;

    private ResponseOrderInfo orderInfo;
    private List<OrderInfo> itemList;

    public PaySuccessAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_pay_success, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header must be set before this bind, since getHeader's result is dereferenced at
        // once.
        orderInfo = getHeader();
        itemList = orderInfo.getOrderInfoList();
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.mPayStatus.setText(Util.getString(R.string.order_detail_pay_success));
            headerViewHolder.mPhone.setText(orderInfo.getConsigneePhone());
            headerViewHolder.mRecipient.setText(orderInfo.getConsignee());
            // Reset comes first because pieces accumulate; without it a rebind would append a
            // second label, unit and amount.
            headerViewHolder.mBuyerPayAmount.reset();
            // The paid amount is shown as three styled pieces in order: a grey label, a red
            // currency unit in small text, and the red amount at the font_size_20 dimension.
            BabushkaText.Piece labelPiece = new BabushkaText.Piece.Builder(Util.getString(R.string.order_detail_real_fee))
                    .textColor(Util.resolveColor(R.color.font_color_333333_gray))
                    .textSize(Util.getDimensionPixelSize(R.dimen.font_size_normal))
                    .build();
            BabushkaText.Piece unitPiece = new BabushkaText.Piece.Builder(Util.getString(R.string.rmb))
                    .textColor(Util.resolveColor(R.color.font_color_e52f17_red))
                    .textSize(Util.getDimensionPixelSize(R.dimen.font_size_small))
                    .build();
            String amount = Tool.getString(orderInfo.getAmountAllPay());
            BabushkaText.Piece amountPiece = new BabushkaText.Piece.Builder(amount)
                    .textColor(Util.resolveColor(R.color.font_color_e52f17_red))
                    .textSize(Util.getDimensionPixelSize(R.dimen.font_size_20))
                    .build();
            headerViewHolder.mBuyerPayAmount.addPiece(labelPiece);
            headerViewHolder.mBuyerPayAmount.addPiece(unitPiece);
            headerViewHolder.mBuyerPayAmount.addPiece(amountPiece);
            headerViewHolder.mBuyerPayAmount.display();
        }
    }


    /**
     * Not static, so it can read the adapter's mContext and orderInfo fields.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        BabushkaText mBuyerPayAmount;
        TextView mRecipient;
        TextView mPhone;
        ImageView payStatusImg;
        TextView mPayStatus;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The status background is set in code once per holder, not on each bind.
            ViewUtils.setBackgroundDrawable(payStatusImg, DrawableUtils.getDrawable(mContext, R.drawable.bg_pay_status));
        }

        void queryOrderDetail() {
            // Nothing happens until a header has been bound with a non-empty order list.
            if (orderInfo != null && !ListUtils.isEmpty(orderInfo.getOrderInfoList())) {
                // Exactly one sub-order opens the physical order detail by its order id, while two
                // or more open the combined order detail keyed by the parent order sn; for
                // example, a list of 2 passes getParentOrderSn.
                if (orderInfo.getOrderInfoList().size() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_order_id", orderInfo.getOrderInfoList().get(0).getOrderId());
                    NavigationUtil.toPhysicalOrderDetail(mContext, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_key_parnet_order_sn", orderInfo.getParentOrderSn());
                    NavigationUtil.toOrderDetail(mContext, bundle);
                }
            }
        }

        void goOn() {
            NavigationUtil.toLocalLife(mContext);
        }
    }
}
