/*
 * Bottom bar of the goods detail page, with favourite, store, add-to-cart and buy-now actions.
 * setGoodsDetailInfo stores the detail and calls showContent, which sets each action's visibility,
 * text colour and clickability from the default ProductInfo. Every click except store first checks
 * login. Clicks then go to GoodsDetailActivity for the spec dialog or permission check, or to the
 * presenter for favourites. For rush purchase items, buy now checks the time window and, if a buy
 * password exists, shows BuyPasswordLayout in a dialog. A correct password dismisses the dialog
 * and continues to the permission check. The host context must be a GoodsDetailActivity.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class GoodsBottombar extends LinearLayout {
    TextImageView mCollectTextView;
    TextImageView mAddShoppingCart;
    TextImageView mBuyNow;
    TextView mGoodsStatusTextView;

    private ProductDetailInfo detailInfo;
    /**
     * Paint for the 1px divider drawn along the top edge in dispatchDraw.
     */
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The last password dialog shown, dismissed by the success callback below.
     */
    private DialogPlus mDialogPlus;
    private BuyPasswordLayout mBuyPwdView;
    private GoodsPresenter mPresenter;
    /**
     * Id of the current favourite record. A value above 0 means favourited, and onCollectClick
     * cancels by this id; 0 means a tap adds the goods instead.
     */
    private int collectId;


    public GoodsBottombar(Context context) {
        this(context, null);
    }

    public GoodsBottombar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsBottombar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Util.resolveColor(R.color.bg_color_e1e1e1_white));
        mPaint.setStrokeWidth(1f);
        // Inflated once without a parent and reused for every password dialog. The layout's root
        // must be a BuyPasswordLayout, or the cast throws.
        mBuyPwdView = (BuyPasswordLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_buy_password, null);
        mBuyPwdView.setClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogPlus != null) {
                    mDialogPlus.dismiss();
                }
                checkpermissionsBeforeShopping();
            }
        });
    }

    public void checkpermissionsBeforeShopping() {
        ((GoodsDetailActivity) getContext()).checkpermissionsBeforeShopping();
    }

    /**
     * requestCode goes to the login screen so the result can be told apart: buy now passes 1, cart
     * and favourite pass 2. Returns false after starting login navigation.
     */
    public boolean checkLoginStatus(int requestCode) {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((GoodsDetailActivity) getContext(), requestCode);
            return false;
        }
        return true;

    }

    public void onClickBuyNow() {
        if (!checkLoginStatus(1)) {
            return;
        }
        if (getDetailInfo() == null) return;
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo == null) return;
        String buyPassword = productInfo.getBuyPassword();
        boolean isRushPurchase = isRushPurchase();
        if (isRushPurchase) {
            // The window check works like this: with start 1000 and system 900 the sale has not
            // started; with end 1000 and system 1000 the sale counts as removed, since equality is
            // treated as ended.
            if (productInfo.getStartTime() > productInfo.getSystemTime()) {
                ToastUtil.showShortToast(R.string.product_detail_no_start);
                return;
            } else if (productInfo.getEndTime() <= productInfo.getSystemTime()) {
                ToastUtil.showShortToast(R.string.product_detail_removed);
                return;
            }
            if (!StringUtils.isEmpty(buyPassword)) {
                showBuyPasswordDialog(mBuyNow, buyPassword);
            } else {
                checkpermissionsBeforeShopping();
            }
        } else {
            ((GoodsDetailActivity) getContext()).showGoodsStandardDialog(1);
        }
    }

    private void showBuyPasswordDialog(View view, String password) {
        mBuyPwdView.setBuyPassword(password);
        // The clicked button travels back through BuyPasswordLayout to the listener set in the
        // constructor.
        mBuyPwdView.setClickView(view);
        mDialogPlus = DialogUtil.showBuyPasswordDialog((BaseActivity)getContext(), mBuyPwdView);
    }

    public void onClickShoppingCart() {
        // Unlike buy now, missing detail is checked before login, so the tap does nothing even
        // when logged out.
        if (detailInfo == null) return;
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (!checkLoginStatus(2)) {
            return;
        }
        if (productInfo == null) return;
        int productVolume = productInfo.getStock();
        if (productVolume > 0) {
            ((GoodsDetailActivity) getContext()).showGoodsStandardDialog(2);
        }
    }

    public void onCollectClick() {
        if (mPresenter == null) return;
        if (!checkLoginStatus(2)) return;
        // The favourite state toggles: an existing record id cancels, otherwise goods are added.
        if (collectId > 0) {
            mPresenter.cancelCollection(collectId);
        } else {
            int goodsId = getGoodsId();
            // getGoodsId returns -1 without detail, so no request is sent.
            if (goodsId > 0) mPresenter.addCollection(goodsId);
        }
    }

    public void onStoreClick() {
        if (getDetailInfo() == null) return;
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_store_id", detailInfo.getShopId());
        NavigationUtil.toShopHome(getContext(), bundle);
    }

    /**
     * Status 0 with a positive id shows the added toast, and status 1 shows the cancelled toast.
     * The icon depends only on collectId: with status 1 and id 0, the cancel toast shows with the
     * plain icon.
     */
    public void showCollectStatus(int status, int collectId) {
        this.collectId = collectId;
        if (status == 0 && collectId > 0) {
            ToastUtil.showShortToast(R.string.collect_success);
        }
        if (status == 1) {
            ToastUtil.showShortToast(R.string.collect_cancel_success);
        }
        int res = collectId > 0 ? R.drawable.ic_collection_press : R.drawable.ic_collection;
        mCollectTextView.setTopDrawable(Util.getDrawable(res));
    }

    public void showContent() {
        if (detailInfo == null) return;
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if (productInfo != null) {
            boolean isStopSale = false;
            int productVolume = productInfo.getStock();
            // With no stock, the status label is hidden and add-to-cart shows the no-stock text
            // and is not clickable.
            if (productVolume <= 0) {
                updateGoodsStatus(false, R.string.product_detail_removed);
                updateAddCartStatus(true, false,
                        R.string.product_detail_no_stock, R.color.font_color_white);
                updateBuyNowStatus(false, true, R.color.font_color_white);
                return;
            } else {
                // Status 2 is treated as stopped sale. Expiry needs the system time strictly past
                // end, so at system == end the bar still looks buyable while buy now reports
                // removed.
                isStopSale = productInfo.getStatus() == 2;
                boolean isOutOfDate = productInfo.getSystemTime() > productInfo.getEndTime();
                if (!isStopSale && !isOutOfDate) {
                    updateGoodsStatus(false, R.string.product_detail_removed);
                    boolean isRushPurchase = isRushPurchase();
                    if (isRushPurchase) {
                        updateAddCartStatus(false, false,
                                R.string.product_detail_add_shopping_cart, R.color.color_ffdd33_yellow);
                        // With start 100 and end 200, system 150 gives an enabled white button;
                        // system 50 gives a disabled red one.
                        boolean isRushStarted = productInfo.getSystemTime() >= productInfo.getStartTime()
                                && productInfo.getSystemTime() < productInfo.getEndTime();
                        updateBuyNowStatus(true, isRushStarted,
                                isRushStarted ? R.color.font_color_white : R.color.color_ff7664_red);
                    } else {
                        updateAddCartStatus(true, true,
                                R.string.product_detail_add_shopping_cart, R.color.font_color_white);
                        updateBuyNowStatus(true, true, R.color.font_color_white);
                    }
                } else {
                    // Stopped or expired goods show a status label, and buy now stays visible but
                    // not clickable.
                    if (isStopSale) {
                        updateGoodsStatus(true, R.string.product_detail_removed);
                    } else {
                        updateGoodsStatus(true, R.string.product_detail_expired);
                    }

                    boolean isRushPurchase = isRushPurchase();
                    if (isRushPurchase) {
                        updateAddCartStatus(false, false,
                                R.string.product_detail_add_shopping_cart, R.color.color_ffdd33_yellow);
                        updateBuyNowStatus(true, false, R.color.color_ff7664_red);
                    } else {
                        updateAddCartStatus(true, false,
                                R.string.product_detail_add_shopping_cart, R.color.color_ffdd33_yellow);
                        updateBuyNowStatus(true, false, R.color.color_ff7664_red);
                    }
                }
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the divider sits on top of them.
        canvas.drawLine(0, 0, getWidth(), 0, mPaint);
    }

    public void updateGoodsStatus(boolean visible, int stringResId) {
        mGoodsStatusTextView.setVisibility(visible ? VISIBLE : GONE);
        mGoodsStatusTextView.setText(stringResId);
    }

    public void updateAddCartStatus(boolean visible, boolean enable, int stringResId, int textColorResId) {
        mAddShoppingCart.setVisibility(visible ? VISIBLE : GONE);
        mAddShoppingCart.setText(stringResId);
        mAddShoppingCart.setTextColor(Util.resolveColor(textColorResId));
        // Calling setOnClickListener on a TextView makes it clickable again, so this flag holds
        // only while listeners are not reassigned after showContent.
        mAddShoppingCart.setClickable(enable);
    }

    public void updateBuyNowStatus(boolean visible, boolean enable, int textColorResId) {
        mBuyNow.setVisibility(visible ? VISIBLE : GONE);
        mBuyNow.setTextColor(Util.resolveColor(textColorResId));
        mBuyNow.setClickable(enable);
    }

    public boolean isRushPurchase() {
        if (detailInfo == null) return false;
        // Category id 18 alone decides rush purchase; without detail, the result is false.
        return detailInfo.getCatId() == 18;
    }

    private int getGoodsId() {
        if (detailInfo != null) {
            return detailInfo.getGoodsId();
        } else {
            return -1;
        }
    }

    public ProductDetailInfo getDetailInfo() {
        return detailInfo;
    }

    /**
     * The bound views must exist before this runs, because showContent updates them right away.
     */
    public void setGoodsDetailInfo(ProductDetailInfo detailInfo) {
        this.detailInfo = detailInfo;
        showContent();
    }

    public void setPresenter(GoodsPresenter presenter) {
        mPresenter = presenter;
    }

    public int getCollectId() {
        return collectId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }
}
