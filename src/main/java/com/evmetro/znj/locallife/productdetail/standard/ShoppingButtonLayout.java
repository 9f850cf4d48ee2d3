/*
 * Shows either an out-of-stock button or add-cart and buy buttons for the product's current
 * default variant. It sets their text, colours and enabled state from an action code. Clicks on
 * the two buttons go to the listener given through setOnClickListener, with the button itself as
 * the view, rather than to a listener on the layout. updateButtonStatus must be called again
 * whenever the default product or the action changes.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class ShoppingButtonLayout extends LinearLayout {

    Button mBtnBuy;

    Button mBtnAddCart;

    Button mBtnNoStock;

    /**
     * Receives onClickBuyNow and onAddCartClick calls; it is set by the overridden
     * setOnClickListener, so the layout itself gets no click listener.
     */
    private OnClickListener listener;

    public ShoppingButtonLayout(Context context) {
        super(context);
    }

    public ShoppingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShoppingButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Without stock only the out-of-stock button shows. Otherwise action 2 shows add-cart alone
     * and action 1 shows buy alone, both with confirm text on red. Action 3 shows both with their
     * normal labels. Any other action leaves the buttons as they were.
     */
    public void updateButtonStatus(int action, ProductDetailInfo detailInfo) {
        if(!hasStock(detailInfo)) {
            showOrHideButton(View.VISIBLE, View.GONE, View.GONE);
            return;
        }

        if(action == 2) {
            showOrHideButton(View.GONE, View.VISIBLE, View.GONE);
            updateAddCartStatus(true, R.string.confirm, R.color.font_color_white, R.color.bg_color_e52f17_red);
        }

        if(action == 1) {
            showOrHideButton(View.GONE, View.GONE, View.VISIBLE);
            updateBuyNowStatus(true, R.string.confirm, R.color.font_color_white, R.color.bg_color_e52f17_red);
        }

        if(action == 3) {
            showOrHideButton(View.GONE, View.VISIBLE, View.VISIBLE);
            ProductInfo product = detailInfo.getDefaultProductInfo();

            // 检查是否下架
            if(product == null) {
                updateButtonStatus(false, R.color.color_ff7664_red, R.color.color_ffdd33_yellow);
                return;
            }

            // Example: status 2 disables both buttons and shows the off-shelves toast; a system
            // time after the end time with another status does the same with the overdue toast.
            // Off-shelves is reported when both hold.
            boolean isOffShelves = product.getStatus() == 2;
            boolean isOverdue = product.getSystemTime() > product.getEndTime();
            if(isOffShelves || isOverdue) {
                updateButtonStatus(false, R.color.color_ff7664_red, R.color.color_ffdd33_yellow);
                if(isOffShelves) {
                    ToastUtil.showShortToast(R.string.toast_goods_off_shelves);
                } else if(isOverdue) {
                    ToastUtil.showShortToast(R.string.toast_goods_overdue);
                }
                return;
            }

            // Enabled buttons use white text; disabled ones keep their backgrounds but switch to
            // the red and yellow text colours.
            updateButtonStatus(true, R.color.font_color_white, R.color.font_color_white);
        }
    }

    /**
     * Applies one enabled state to both buttons with their default labels: buy on the red
     * background, add-cart on the yellow one.
     */
    private void updateButtonStatus(boolean enable, int buyNowTextColor, int addCartTextColor) {
        updateBuyNowStatus(enable, R.string.product_detail_buy_now, buyNowTextColor, R.color.bg_color_e52f17_red);
        updateAddCartStatus(enable, R.string.product_detail_add_shopping_cart, addCartTextColor, R.color.bg_color_ff9900_yellow);
    }

    private void updateBuyNowStatus(boolean enable, int textRes, int color, int backColor) {
        mBtnBuy.setTextColor(Util.resolveColor(color));
        mBtnBuy.setEnabled(enable);
        mBtnBuy.setText(textRes);
        ViewUtils.setBackgroundColor(mBtnBuy, Util.resolveColor(backColor));
    }

    private void updateAddCartStatus(boolean enable, int textRes, int color, int backColor) {
        mBtnAddCart.setText(textRes);
        mBtnAddCart.setTextColor(Util.resolveColor(color));
        mBtnAddCart.setEnabled(enable);
        ViewUtils.setBackgroundColor(mBtnAddCart, Util.resolveColor(backColor));
    }

    /**
     * Arguments are the visibilities of the out-of-stock, add-cart and buy buttons, in that order;
     * each is set only when it differs from the current one.
     */
    private void showOrHideButton(int noStock, int addCart, int buy){
        if(mBtnNoStock.getVisibility() != noStock){
            mBtnNoStock.setVisibility(noStock);
        }

        if(mBtnAddCart.getVisibility() != addCart){
            mBtnAddCart.setVisibility(addCart);
        }

        if(mBtnBuy.getVisibility() != buy){
            mBtnBuy.setVisibility(buy);
        }
    }

    /**
     * False for null detail info, no default product, or stock of 0 or less; for example stock 0
     * gives false and stock 1 gives true.
     */
    public boolean hasStock(ProductDetailInfo detailInfo) {
        if(detailInfo == null) {
            return false;
        }

        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        if(defaultProductInfo == null) {
            return false;
        }

        if(defaultProductInfo.getStock() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Forwards with the buy button as the view, so the receiver can tell the two actions apart by
     * id.
     */
    public void onClickBuyNow() {
        if(listener != null) {
            listener.onClick(mBtnBuy);
        }
    }

    public void onAddCartClick() {
        if(listener != null) {
            listener.onClick(mBtnAddCart);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        this.listener = l;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // ButterKnife binding needs the inflated children, so it runs here rather than in a
        // constructor.
        ButterKnife.bind(this);
    }

}
