/*
 * Fills the upper part of a product detail screen from one ProductDetailInfo: the name with an
 * optional activity badge, the description, prices, stock, freight, labels, refund options,
 * coupons, the secondary zone, and whether the purchase-instruction row appears. Views are bound
 * in onFinishInflate, so setData and the other fillers may only run after inflation. setData runs
 * every filler once, and setAdditionalData re-runs only freight, labels and coupons for a later
 * update. Most switches test bit 0 of an integer flag. Several fillers read the default
 * ProductInfo and skip their work when it is null. Clicks on five rows are passed to the one
 * listener set by setClickListener, with the clicked view as the argument.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.List;

public class ProductInfoLayout extends LinearLayout {

    @BindView(R.id.product_detail_name)
    BabushkaText mProductName;
    @BindView(R.id.product_detail_share)
    TextImageView mShare;
    @BindView(R.id.product_detail_desc)
    TextView mProductDesc;
    @BindView(R.id.product_detail_price_container)
    LinearLayout mPriceContainer;
    @BindView(R.id.product_detail_market_price)
    MoneyTextView mMarketPrice;
    @BindView(R.id.product_detail_original_price)
    StrikeThruTextView mOriginalPrice;

    @BindView(R.id.product_detail_freight_fee_container)
    RelativeLayout mFreightFeeContainer;
    @BindView(R.id.product_detail_freight_fee)
    PlaceHolderTextView mFreightFee;
    @BindView(R.id.product_detail_free_shipping)
    PlaceHolderTextView mFreeShipping;

    @BindView(R.id.product_detail_physical_stock)
    PlaceHolderTextView mPhysicalStock;
    @BindView(R.id.product_detail_virtual_stock)
    PlaceHolderTextView mVirtualStock;

    @BindView(R.id.product_detail_coupons)
    TextImageView mCoupons;
    @BindView(R.id.product_detail_coupons_layout)
    RelativeLayout mCouponsContainer;

    @BindView(R.id.product_detail_label_layout)
    LabelLayout mLabelLayout;
    @BindView(R.id.product_detail_label_container)
    LinearLayout mLabelContainer;

    @BindView(R.id.product_detail_selected_count)
    TextImageView mSelectCountTextView;
    @BindView(R.id.product_detail_purchase_info)
    TextImageView mPurchaseInstructionTextView;
    @BindView(R.id.product_detail_purchase_container)
    LinearLayout mPurchaseInstructionContainer;

    @BindView(R.id.product_detail_can_refund)
    TextImageView mCanRefundTextView;
    @BindView(R.id.product_detail_can_expired_refund)
    TextImageView mExpiredCanRefundTextView;
    @BindView(R.id.product_detail_can_expired_auto_refund)
    TextImageView mExpiredCanAutoRefundTextView;
    @BindView(R.id.product_detail_selected_label)
    TextView mSelectedTextView;

    @BindView(R.id.product_detail_secondary_zone_name)
    TextView mSecondaryZoneName;
    @BindView(R.id.product_detail_secondary_zone_more)
    TextView mMoreSecondaryZone;

    /**
     * The single receiver for all five row clicks; while it is null, clicks do nothing.
     */
    private View.OnClickListener listener;

    /**
     * Holds the screen x and y of mSelectedTextView, rewritten on every window focus change.
     */
    int[] location = new int[2];

    public ProductInfoLayout(Context context) {
        super(context);
    }

    public ProductInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductInfoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ButterKnife.bind must come before any use of the bound fields. The label layout then gets a
     * transparent divider whose two size arguments both come from dp_10, so the divider adds
     * spacing without a visible colour.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        int padding = Util.getDimensionPixelSize(R.dimen.dp_10);
        mLabelLayout.setDividerDrawable(DrawableUtils.makeLine(padding, padding, Util.resolveColor(R.color.transparent)));
    }

    /**
     * Passes position and value straight to the selection row's setTxt; nothing is stored in this
     * class.
     */
    public void setCheckedStandardAndNum(int position, String value) {
        mSelectCountTextView.setTxt(position, value);
    }

    /**
     * A null info leaves every view as it was. Each filler reads only its own fields, so their
     * order does not change the result.
     */
    public void setData(ProductDetailInfo info) {
        if (info == null) {
            return;
        }
        showProductNameAndDesc(info);
        showFreightFeeContent(info);
        showProductPrice(info);
        showProductStock(info);
        showSecondaryZone(info);

        showProductLabel(info);
        showRefundOptions(info);
        setEnableForStandard(info);
        showEnableCoupons(info);
        showOrHidePurchaseInstructions(info);
    }

    private void showSecondaryZone(ProductDetailInfo info) {
        mSecondaryZoneName.setText(info.getSecondAreaName());
    }

    /**
     * Refreshes only freight, labels and coupons. Unlike setData it has no null check, and
     * showFreightFeeContent dereferences info first, so info must not be null here.
     */
    public void setAdditionalData(ProductDetailInfo info) {
        showFreightFeeContent(info);
        showProductLabel(info);
        showEnableCoupons(info);
    }

    private void showProductNameAndDesc(ProductDetailInfo info) {
        mProductName.reset();
        // The prefix gets one space on each side so its red, rounded background reaches past the
        // text.
        if (!StringUtils.isEmpty(info.getActivityPrefix())) {
            mProductName.addPiece(
                    new BabushkaText.Piece.Builder(" " + info.getActivityPrefix() + " ")
                            .backgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red))
                            .textColor(Util.resolveColor(R.color.font_color_white))
                            .textSize(Util.getDimensionPixelSize(R.dimen.font_size_medium_small))
                            .corner(Util.getDimensionPixelSize(R.dimen.dp_2))
                            .build());
        }
        String nameStr;
        // Two leading spaces open a gap between the badge and the name; with no prefix the name
        // starts flush. For example, prefix "A" and name "B" give the pieces " A " and "  B".
        if (!StringUtils.isEmpty(info.getActivityPrefix())) {
            nameStr = "  " + info.getName();
        } else {
            nameStr = info.getName();
        }
        mProductName.addPiece(Util.createPiece(nameStr, R.color.font_color_333333_gray, R.dimen.font_size_big));
        // reset at the top of the method clears pieces from earlier calls, so calling setData
        // again does not append the name a second time.
        mProductName.display();

        mProductDesc.setText(info.getDesc());
    }

    private void showProductPrice(ProductDetailInfo info) {
        // Category 18 hides the whole price row. setEnableForStandard uses the same test to make
        // the selection row unclickable.
        boolean isStandard = (info.getCatId() == 18);
        // The original price shows when bit 0 of the flag is clear. Flag 2 gives 2&1=0, so it is
        // visible; flag 3 gives 1, so it is INVISIBLE, which keeps its space in the row, unlike
        // GONE.
        boolean showOriPrice = ((info.getShowOriginalPrice() & 0x01) != 1);
        mPriceContainer.setVisibility(isStandard ? View.GONE : View.VISIBLE);
        mOriginalPrice.setVisibility(showOriPrice ? View.VISIBLE : View.INVISIBLE);

        ProductInfo productInfo = info.getDefaultProductInfo();
        // Without a default product, both price views keep their earlier text.
        if (productInfo != null) {
            mMarketPrice.setAmount(productInfo.getPrice());
            mOriginalPrice.setDefaultSymbolTexet(Tool.getDouble(productInfo.getOriginalPrice(), 2));
        }
    }

    private void showProductStock(ProductDetailInfo info) {
        // A clear bit 0 means stock is shown. In that case only the virtual stock view's
        // visibility is set here, and the physical stock view keeps whatever visibility it already
        // had.
        boolean showStock = (info.getShowStock() & 0x0001) != 1;
        // Bit 0 of the goods type is the same bit showFreightFeeContent uses to decide whether the
        // freight row is visible.
        boolean virtual = (info.getGoodsType() & 0x01) == 1;
        if (!showStock) {
            //如果不显示库存，库存和剩余可领券数都不显示
            mPhysicalStock.setVisibility(View.GONE);
            mVirtualStock.setVisibility(View.GONE);
        } else {
            mVirtualStock.setVisibility(virtual ? View.GONE : View.VISIBLE);
        }
        ProductInfo productInfo = info.getDefaultProductInfo();
        // Both views get the same count whatever their visibility, so a view shown later already
        // holds the current value.
        if (productInfo != null) {
            int stock = productInfo.getStock();
            mPhysicalStock.setTxt(stock);
            mVirtualStock.setTxt(stock);
        }
    }

    private void showFreightFeeContent(ProductDetailInfo info) {
        mFreightFee.setTxt(Tool.getString(info.getFreightPrice()));
        mFreeShipping.setTxt(Tool.getString(info.getFreePrice()));
        // The freight row is visible only when bit 0 of the goods type is set: type 1 shows it,
        // while 0 or 2 hide it. Both fee texts are written first, even when the row ends up
        // hidden.
        boolean hasFreightFee = (info.getGoodsType() & 0x01) == 1;
        mFreightFeeContainer.setVisibility(hasFreightFee ? View.VISIBLE : View.GONE);
    }

    private void showProductLabel(ProductDetailInfo info) {
        ProductInfo productInfo = info.getDefaultProductInfo();
        if (productInfo == null) {
            return;
        }
        List<Label> list = productInfo.getLabelList();
        // An empty or null list hides the container, but the adapter is still replaced, so labels
        // from an earlier product are dropped.
        mLabelContainer.setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
        mLabelLayout.setAdapter(new StringLabelAdapter(getContext(), list));
    }

    private void setEnableForStandard(ProductDetailInfo info) {
        boolean isStandard = info.getCatId() == 18;
        mSelectCountTextView.setClickable(!isStandard);
    }

    private void showRefundOptions(ProductDetailInfo info) {
        ProductInfo productInfo = info.getDefaultProductInfo();
        if (productInfo == null) {
            return;
        }
        // When refund is not allowed, the quality-only text is shown and both expiry rows are
        // hidden whatever their own flags say. For example, canBackgoods 0 with canExpireback 1
        // still hides the expired-refund row.
        boolean canRefund = (productInfo.getCanBackgoods() & 0x01) == 1;
        mCanRefundTextView.setText(canRefund ? R.string.product_detail_can_refund : R.string.product_detail_refund_for_quality);
        if (!canRefund) {
            mExpiredCanRefundTextView.setVisibility(View.GONE);
            mExpiredCanAutoRefundTextView.setVisibility(View.GONE);
            return;
        }
        boolean canExpireRefund = (productInfo.getCanExpireback() & 0x01) == 1;
        mExpiredCanRefundTextView.setVisibility(canExpireRefund ? View.VISIBLE : View.GONE);
        boolean canExpirebackAuto = (productInfo.getCanExpirebackAuto() & 0x01) == 1;
        mExpiredCanAutoRefundTextView.setVisibility(canExpirebackAuto ? View.VISIBLE : View.GONE);
    }

    /**
     * Public so the coupon row can be refreshed directly; a null info hides the row.
     */
    public void showEnableCoupons(ProductDetailInfo info) {
        if (info == null) {
            mCouponsContainer.setVisibility(View.GONE);
            return;
        }
        boolean hasCoupon = (info.getHasCoupon() & 0x01) == 1;
        mCouponsContainer.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
        // The coupon name is written even when the row is hidden.
        mCoupons.setText(info.getCouponName());
    }

    private void showOrHidePurchaseInstructions(ProductDetailInfo info) {
        if (info == null) {
            mPurchaseInstructionContainer.setVisibility(View.GONE);
            return;
        }
        // Tests the same six fields that PurchaseInstructionsLayout turns into rows, so this row
        // shows exactly when that layout would hold at least one item.
        boolean isEmpty = StringUtils.isEmpty(info.getExpiryDate())
                && StringUtils.isEmpty(info.getUsableRange())
                && StringUtils.isEmpty(info.getReserveInformation())
                && StringUtils.isEmpty(info.getUsageRule())
                && StringUtils.isEmpty(info.getDeliveryArea())
                && StringUtils.isEmpty(info.getWarmPrompt());

        mPurchaseInstructionContainer.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The location is sampled on focus change, after the view has been laid out and attached to a
     * window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        mSelectedTextView.getLocationOnScreen(location);
    }

    /**
     * Returns the top edge of the selected label's visible rectangle in the root view's
     * coordinates.
     */
    public int getScrollYBySelectView() {
        Rect r = new Rect();
        mSelectedTextView.getGlobalVisibleRect(r);
        Logger.d(">>>>>>>>>>>>>>>>>>>>>>" + r.toString()+",top="+r.top);
        return r.top;
    }

    /**
     * Each click handler passes its own view, so one listener can tell the rows apart by view or
     * id; with a null listener the click is ignored.
     */
    @OnClick(R.id.product_detail_selected_count)
    public void onClickStandard() {
        if (listener != null) {
            listener.onClick(mSelectCountTextView);
        }
    }

    @OnClick(R.id.product_detail_coupons_layout)
    public void onCouponsClick() {
        if (listener != null) {
            listener.onClick(mCouponsContainer);
        }
    }

    @OnClick(R.id.product_detail_secondary_zone_more)
    public void onMoreSecondaryZoneClick() {
        if (listener != null) {
            listener.onClick(mMoreSecondaryZone);
        }
    }

    @OnClick(R.id.product_detail_purchase_info)
    public void onPurchaseInstructionClick() {
        if (listener != null) {
            listener.onClick(mPurchaseInstructionTextView);
        }
    }

    @OnClick(R.id.product_detail_share)
    public void onShareClick() {
        if (listener != null) {
            listener.onClick(mShare);
        }
    }

    /**
     * Replaces any earlier listener; passing null disables all five click forwards.
     */
    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
