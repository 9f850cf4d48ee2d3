/*
 * Lets the user enter an amount for a scanned shop and pay it through a chosen online method. The
 * shop bean arrives in the intent, and the presenter loads the payment options into mPayOptions.
 * Each edit of the amount recomputes the total and switches the confirm button between red and
 * clickable or gray and disabled. Confirming asks the presenter to create an order and fetch
 * payment parameters. onCreateOrderSuccess then passes those to the matching PayFactory call with
 * a PayCallback, which opens the result screen on success.
 */
package com.evmetro.znj.mine.scancode.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.pay.PayFactory;
import com.evmetro.lib.pay.SimplePayCallback;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.recharge.PayCategoryLayout;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * @description 扫一扫 付款界面
 */
public class ScanCodePayActivity extends BaseWithDialogActivity<ScanCodePayContract.Presenter> implements ScanCodePayContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.scodepay_shop_icon)
    SimpleDraweeView shopIcon;
    @BindView(R.id.scodepay_shop_name)
    TextView shopName;
    @BindView(R.id.scodepay_price_edit)
    EditText payPreiceEdit;
    @BindView(R.id.scodepay_taotal_tv)
    TextView totalPreice;
    @BindView(R.id.scodepay_rmb_tv)
    TextView rmbTv;
    @BindView(R.id.scodepay_confirm_tv)
    TextView confirmButtonTv;

    @BindView(R.id.payment_option_layout)
    PayCategoryLayout mPayOptions;

    /**
     * Shop chosen by the scan; parserIntent sets it, and it supplies the header, the order's shop
     * id and the result screen's image.
     */
    ShopInfoBean bidInfoItem;
    ScanCodePayPresenter mPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_scancodepay);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter registers itself with this view in its constructor, so it must be created
        // before the options query.
        mPresenter = new ScanCodePayPresenter(this);
        mPresenter.queryOnlinePayOptions();
        initView();
    }


    @Override
    protected void parserIntent() {
        // Reads the bean under the same key that CapturePresenter.handleBidInfo stores it with.
        bidInfoItem = getIntent().getExtras().getParcelable("key_scanpay_bean");
    }

    /**
     * Starts in the zero-amount state: gray text and button, a total of "0", and a confirm button
     * that cannot be clicked; totalChange applies the same rules to later amounts.
     */
    private void initView() {
        toolBar.setTitle(R.string.scancodepay_title);
        int grayColor = Util.resolveColor(R.color.bg_color_dddddd_gray);
        rmbTv.setTextColor(grayColor);
        totalPreice.setTextColor(grayColor);
        totalPreice.setText("0");
        confirmButtonTv.setBackgroundColor(grayColor);
        confirmButtonTv.setClickable(false);
        if (bidInfoItem != null) {
            shopIcon.setImageURI(bidInfoItem.getImgurl());
            shopName.setText(bidInfoItem.getShopName());
        }
        payPreiceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Tool.editZeroLimit receives the sequence, 2 and the edit field before the text
                // is read back, so the total comes from the field's text after that call.
                Tool.editZeroLimit(sequence, 2, payPreiceEdit);
                String total = payPreiceEdit.getText().toString().trim();
                double totalPreice = 0;
                // An empty field counts as 0, which keeps the button disabled.
                if (!TextUtils.isEmpty(total)) {
                    totalPreice = Double.parseDouble(total);
                }
                totalChange(totalPreice);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void totalChange(double total) {
        // A total of zero or less uses gray and disables the button. For example, 12.5 gives red,
        // text from Tool.keepString2Int("12.5") and a clickable button, while 0 gives gray, "0"
        // and no clicks.
        int redOrGrayColor = Util.resolveColor(total > 0.0 ? R.color.color_e52f17_red : R.color.bg_color_dddddd_gray);
        rmbTv.setTextColor(redOrGrayColor);
        totalPreice.setTextColor(redOrGrayColor);
        totalPreice.setText(total > 0.0 ? Tool.keepString2Int(total + "") : "0");
        confirmButtonTv.setBackgroundColor(redOrGrayColor);
        confirmButtonTv.setClickable(total > 0.0);
    }

    @OnClick(R.id.scodepay_confirm_tv)
    public void onConfirmClick() {
        // Sends the trimmed field text as the price, not the parsed total, together with the
        // payment id currently selected in mPayOptions.
        mPresenter.createOrderFromServer(String.valueOf(bidInfoItem.getShopId()), payPreiceEdit.getText().toString().trim(), mPayOptions.getPaymentId());
    }

    @Override
    public void showOnlinePayOptions(List<PaymentInfo> payOptionList) {
        mPayOptions.setData(payOptionList);
    }

    @Override
    public void onCreateOrderSuccess(ResponseCreateOrderItem responseItem, int payMethodId) {
        ResponseOrderInfo responseOrderInfo = responseItem.getOrderInfo();
        PayParamItem payParamItem = responseItem.getPayParamItem();
        // Without order info or payment parameters no payment starts and the screen stays open.
        if (responseOrderInfo == null || payParamItem == null) {
            return;
        }
        PayCallback callback = new PayCallback(responseOrderInfo);
        // Any payment id other than the three handled here starts nothing.
        switch (payMethodId) {
            case 11: // WeChat
                PayFactory.wxpay(this, payParamItem.getAppid(), payParamItem, callback);
                break;
            case 3: // UnionPay
                PayFactory.unionPay(this, payParamItem.getTn(), callback);
                break;
            case 8: // Alipay
                PayFactory.alipay(this, payParamItem.getSign(), callback);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter's subscriptions before the base class tears the activity down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * Keeps the created order so a successful payment can pass its bank order id to the result
     * screen.
     */
    class PayCallback extends SimplePayCallback {
        ResponseOrderInfo responseItem;

        public PayCallback(ResponseOrderInfo item) {
            responseItem = item;
        }

        @Override
        public void onSuccess() {
            openPayResultActivity();
        }

        /**
         * Closes this screen when the base callback reports that the payment flow has ended.
         */
        @Override
        protected void onFinish() {
            ScanCodePayActivity.this.finish();
        }

        private void openPayResultActivity() {
            Bundle bundle = new Bundle();
            // The success screen receives the bank order id under intent_key_order_id and the
            // scanned shop's image under img_url.
            bundle.putInt("intent_key_order_id", responseItem.getOrderIdForBank());
            bundle.putString("img_url", bidInfoItem.getImgurl());
            NavigationUtil.toScanSuceess(mContext, bundle);
            // Finishes here as well as in onFinish, so the pay screen closes on success whether or
            // not onFinish follows.
            ScanCodePayActivity.this.finish();
        }
    }

}
