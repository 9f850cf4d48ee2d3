/*
 * Shows the specification picker for a product in a GoodsDetailActivity. It draws the option rows,
 * price, stock, thumbnail and quantity of the currently chosen product, and forwards add-to-cart,
 * buy and close actions to the hosting context. Product data is read from the activity on every
 * call rather than stored here. Picking an option resets the quantity and asks the presenter for
 * the matching product. showCheckedProduct then installs that product as the default, refreshes
 * buttons and content, and reports the new specification text and quantity to the
 * StandardChangedListener. Purchases are held back when stock is short or a buy password must be
 * entered first.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.BuyPasswordLayout;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailContract;
import com.evmetro.znj.locallife.productdetail.above.widget.PlusMinusLayout;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 选择商品规格
 */
public class GoodsStandardFragment extends BaseFragment<GoodsDetailContract.Presenter> implements GoodsDetailContract.StandardView {
    /**
     * Both callbacks come from the hosting context in onAttach and stay null if the host does not
     * implement the interface, so every use is null-checked.
     */
    StandardChangedListener listener;
    View.OnClickListener onClickListener;

    GoodsStandardLayout mStandardLayout;

    SimpleDraweeView mThumbnail;

    MoneyTextView mMoneyTextView;

    PlaceHolderTextView mStock;

    TextView mStandardLabel;

    PlusMinusLayout mPlusMinusButotn;

    ShoppingButtonLayout mShoppingButtonLayout;

    ImageView mClose;

    private GoodsDetailContract.Presenter mPresenter;

    private BuyPasswordLayout mBuyPwdView;
    private DialogPlus mDialogPlus;

    public static GoodsStandardFragment newInstance() {
        return new GoodsStandardFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if(context instanceof StandardChangedListener) {
            listener = (StandardChangedListener) context;
        }

        if(context instanceof View.OnClickListener) {
            onClickListener = (View.OnClickListener) context;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A tap on the fragment's root is reported to the host as a tap on the close icon, so the
        // host treats it exactly like onCloseClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null) {
                    onClickListener.onClick(mClose);
                }
            }
        });

        // Inflated once per view creation and reused for every password dialog; bindListener
        // attaches a listener to it, so it must exist before that call.
        mBuyPwdView = (BuyPasswordLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_buy_password, null);
        bindListener();
    }


    private void bindListener() {

        // Each option change resets the quantity to 1 and asks the presenter for the product
        // matching the full set of checked options for this goods id.
        mStandardLayout.setLabelWithListener(new LabelWithListener() {
            @Override
            public void onItemSelect(Object item) {
                ProductDetailInfo detailInfo = getDetailInfo();
                if(detailInfo == null) {
                    return;
                }

                mPlusMinusButotn.setCount(1);
                mPresenter.queryProductByStandardId(detailInfo.getGoodsId(), getCheckedMap());
            }
        });

        // After the password view's button is clicked, the dialog is closed and the click goes
        // through the same dispatch as an unguarded purchase; onClickShopping acts only on an
        // add-cart or buy id.
        mBuyPwdView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDialogPlus != null) {
                    mDialogPlus.dismiss();
                }

                onClickShopping(v);
            }
        });

        // A true result from checkShoppingPermissions means the click is either dropped or
        // deferred to the password dialog.
        mShoppingButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查库存，需要时验证购买密码
                if(checkShoppingPermissions(v)) {
                    return;
                }

                onClickShopping(v);
            }
        });

        mThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty thumbnail is replaced by a fixed URL string, so the preview always
                // receives a one-element list opened at index 0.
                String thumbnail = getThumbnail();
                ArrayList<String> list = new ArrayList<>();
                list.add(StringUtils.isEmpty(thumbnail) ? "http://" : thumbnail);
                NavigationUtil.toPreviewAlbum(getContext(), list, 0);
            }
        });
    }

    /**
     * Returns true when the purchase must not go ahead now. Example: stock 3 with quantity 5 gives
     * true with no dialog, so the click is dropped. Stock 5, quantity 2 and a non-empty buy
     * password shows the password dialog and also returns true. In every other case false lets the
     * click go straight through.
     */
    private boolean checkShoppingPermissions(View view) {
        if(getStockNum() < getShoppingNum()) {
            return true;
        }

        String buyPassword = getBuyPassword();
        if(!StringUtils.isEmpty(buyPassword)) {
            // The clicked button and the expected password are given to the password view before
            // the dialog opens; the dialog handle is kept so the password click can dismiss it.
            mBuyPwdView.setClickView(view);
            mBuyPwdView.setBuyPassword(buyPassword);
            mDialogPlus = DialogUtil.showBuyPasswordDialog(getContext(), mBuyPwdView);
            return true;
        }

        return false;
    }

    private void onClickShopping(View view) {

        // Both ids are forwarded unchanged to the host; any other view id is ignored.
        switch (view.getId()) {
            case R.id.btn_add_cart:
                if(onClickListener != null) {
                    onClickListener.onClick(view);
                }
                break;

            case R.id.btn_buy:
                if(onClickListener != null) {
                    onClickListener.onClick(view);
                }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_standard;
    }

    /**
     * Rebuilds the option rows from the activity's detail info, reports the current selection to
     * the listener, then fills price, stock and thumbnail; nothing happens while the activity has
     * no detail info.
     */
    public void onRefreshData(){
        ProductDetailInfo detailInfo = getDetailInfo();
        if(detailInfo == null) {
            return;
        }

        mStandardLayout.setStandard(detailInfo);

        if(listener != null) {
            listener.onChangedStandard(getStandardStr(), getShoppingNum());
        }

        showContent(detailInfo);

    }

    private void showContent(ProductDetailInfo detailInfo) {
        // Without a default product the previous content stays on screen.
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if(productInfo == null) {
            return;
        }

        // INVISIBLE rather than GONE keeps the stock text's space in the layout.
        mStock.setVisibility(detailInfo.isShowStock() ? View.VISIBLE : View.INVISIBLE);
        int stock = productInfo.getStock();
        mStock.setTxt(stock);

        // The quantity control's maximum follows the stock, so a stock of 4 caps the count at 4.
        mPlusMinusButotn.setMaxCount(stock);
        mThumbnail.setImageURI(productInfo.getThumbnail());
        mMoneyTextView.setAmount(productInfo.getPrice());
        mStandardLabel.setText(getStandardStr());
    }

    @Override
    public void showCheckedProduct(ProductInfo productInfo) {
        // The new product must become the default before updateButtonStatus, because the buttons
        // read stock and status from the default product; the last stored action is reused.
        ProductDetailInfo detailInfo = getDetailInfo();
        if(detailInfo == null) {
            return;
        }

        detailInfo.setDefaultProductInfo(productInfo);
        updateButtonStatus(this.action);

        showContent(detailInfo);

        if(listener != null) {
            listener.onChangedStandard(getStandardStr(), getShoppingNum());
        }
    }

    public void onCloseClick() {
        if(onClickListener != null) {
            onClickListener.onClick(mClose);
        }
    }

    @Override
    public void setPresenter(GoodsDetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Last action passed to updateButtonStatus, reused by showCheckedProduct when the product
     * changes; it is 0 until first set.
     */
    private int action;

    public void updateButtonStatus(int action) {
        this.action = action;
        mShoppingButtonLayout.updateButtonStatus(action, getDetailInfo());
    }

    /**
     * Returns 0 when there is no detail info or default product, so checkShoppingPermissions
     * blocks any positive quantity in that case.
     */
    public int getStockNum() {
        ProductDetailInfo detailInfo = getDetailInfo();
        if(detailInfo == null) {
            return 0;
        }

        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if(productInfo == null) {
            return 0;
        }
        return productInfo.getStock();
    }

    public String getStandardStr() {
        return mStandardLayout.getCheckedStandardStr();
    }

    public String getCheckedGoodsStandardStr() {
        return mStandardLayout.getCheckedGoodsStandardStr();
    }

    public int getShoppingNum() {
        return mPlusMinusButotn.getCount();
    }

    public Map<String, Label> getCheckedMap() {
        return mStandardLayout.getCheckedStandardMap();
    }

    /**
     * Casts the host context, so the fragment must be attached to a GoodsDetailActivity; any other
     * host throws ClassCastException.
     */
    private ProductDetailInfo getDetailInfo() {
        return ((GoodsDetailActivity)getContext()).getDetailInfo();
    }

    public interface StandardChangedListener {
        void onChangedStandard(String standard, int num);
    }

    public String getThumbnail() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        return defaultProductInfo == null ? null : defaultProductInfo.getThumbnail();
    }

    public ProductInfo getDefaultProductInfo() {
        ProductDetailInfo detailInfo = getDetailInfo();
        return detailInfo == null ? null : detailInfo.getDefaultProductInfo();
    }

    private String getBuyPassword() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if(defaultProductInfo == null) {
            return null;
        }
        return defaultProductInfo.getBuyPassword();
    }

    /**
     * Returns -1 when no default product is set.
     */
    public int getProductId() {
        ProductInfo defaultProductInfo = getDefaultProductInfo();
        if(defaultProductInfo == null) {
            return -1;
        }
        return defaultProductInfo.getProductId();
    }

    @Override
    public void onDetach() {
        // Drops the StandardChangedListener taken in onAttach.
        super.onDetach();
        listener = null;
    }

}
