/*
 * Renders one order item as a bordered row with its thumbnail, name, quantity and line total, and
 * opens a detail page when its goods area is tapped. Views are bound in onFinishInflate, so the
 * row must come from XML inflation before setData is called. setType then picks which detail
 * screen the tap opens. setData also collects the item's goods cards with status 0 into
 * canUseVouchers.
 */
package com.evmetro.znj.mine.order.detail;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.vouchers.VouchersInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderNOVoucherLayout extends LinearLayout {

    @BindView(R.id.detail_voucher_image)
    SimpleDraweeView voucherImg;
    @BindView(R.id.detail_voucher_product_name)
    TextView productName;
    @BindView(R.id.detail_voucher_total_fee)
    TextView totlaFee;
    @BindView(R.id.detail_voucher_total_num)
    TextView totalNum;

    private List<VouchersInfo> canUseVouchers;
    private OrderItem orderItem;
    /**
     * Stays -1 until setType runs; at that value a tap opens the product detail page.
     */
    private int type = -1;

    public OrderNOVoucherLayout(Context context) {
        super(context);
        // Both constructors create the list, so setData can add to it whichever constructor the
        // inflater used.
        canUseVouchers = new ArrayList<>();
    }

    public OrderNOVoucherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        canUseVouchers = new ArrayList<>();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens here rather than in a constructor because the child views exist only
        // after inflation finishes.
        ButterKnife.bind(this);
        // Gives the row a rounded white background with a 1 dp border.
        ViewUtils.setBackgroundDrawable(this, DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), Util.resolveColor(R.color.color_cccccc_white), 1, 0, Util.getDimensionPixelSize(R.dimen.dp_1)));
    }

    public void setData(OrderItem orderItem) {
        // A null item leaves the earlier text and orderItem unchanged.
        if (orderItem == null) {
            return;
        }
        this.orderItem = orderItem;
        voucherImg.setImageURI(orderItem.getThumbnail());
        productName.setText(orderItem.getGoodsName());
        totalNum.setText("x" + orderItem.getNum());
        Double price = orderItem.getProductPrice();
        // The line total is unit price times quantity, for example 12.5 × 3 = 37.5, formatted by
        // Tool.getString; the price is unboxed, so it must not be null.
        totlaFee.setText("总计：" + getResources().getString(R.string.rmb) + Tool.getString(price * orderItem.getNum()));
        List<VouchersInfo> vouchersInfos = orderItem.getGoodsCardList();
        if (ListUtils.isEmpty(vouchersInfos)) {
            return;
        }
        for (VouchersInfo vouchersInfo : vouchersInfos) {
            if (vouchersInfo.getStatus() == 0) {
                canUseVouchers.add(vouchersInfo);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    @OnClick(R.id.linear_goods_detail)
    void toGoodsDetail() {
        Bundle bundle = new Bundle();
        // Type 4 opens the auction detail with auction type 1, type 14 opens the rising-auction
        // detail with type 11, and any other type opens product detail; all three pass the item's
        // goods id, so setData must have run first.
        switch (type) {
            case 4:
                bundle.putInt("key_auction_type", 1);
                bundle.putInt("key_auction_id", orderItem.getGoodsId());
                NavigationUtil.toAuctionDetailActivity(getContext(), bundle);
                break;
            case 14:
                bundle.putInt("key_auction_type", 11);
                bundle.putInt("key_auction_id", orderItem.getGoodsId());
                NavigationUtil.toAuctionRiseDetailActivity(getContext(), bundle);
                break;
            default:
                bundle.putInt("intent_key_goods_id", orderItem.getGoodsId());
                NavigationUtil.toProductDetail(getContext(), bundle);
                break;
        }
    }
}
