/*
 * Shows an order form for one auction item, passed in through the launching intent, and sends the
 * item on to the pay screen with the bid the user typed. parserIntent stores the item. initView
 * fills the name and fee labels from it and focuses the bid field. A click on the next button runs
 * next. next checks the typed text with checkParams and, if it passes, writes the amount into the
 * item before handing it to NavigationUtil.
 */
package com.evmetro.znj.auction.auction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PatternUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 拍卖  下单页面
 */
public class AuctionOrderActivity extends BaseWithDialogActivity {
    @BindView(R.id.toolbar) ToolbarActionbar actionbar;
    @BindView(R.id.tv_auction_name)TextView tvName;
    @BindView(R.id.et_offer_price) EditText offerPrice;
    @BindView(R.id.tv_auction_free) MoneyTextView freePrice;
    /**
     * Stays null if the intent lacks the extra; initView then leaves the labels unfilled.
     */
    private AuctionInfoItem item;

    @OnClick(R.id.btn_next)
    void next(){
        String offerMoney = offerPrice.getText().toString();
        if (checkParams(offerMoney)){
            // Safe to parse here because checkParams has already accepted the string as a money
            // value.
            item.setMoney(Double.parseDouble(offerMoney));
            Bundle bundle = new Bundle();
            // The item now carries the bid amount, under the same key this screen read it from.
            bundle.putParcelable("key_auction_detail", item);
            bundle.putInt("key_auction_type",1);
            NavigationUtil.toAuctionPay(this, bundle);
        }
    }

    /**
     * Applies three checks in order and stops at the first failure with a short toast: empty text,
     * text that fails the money pattern, and text that parses to zero.
     */
    private boolean checkParams(String offerMoney){
        if (TextUtils.isEmpty(offerMoney)){
            ToastUtil.showShortToast(Util.getString(R.string.toast_input_offer));
            return false;
        }
        if (!PatternUtils.isMoney(offerMoney)){
            ToastUtil.showShortToast(R.string.toast_input_money_error);
            return false;
        }

        // A string that passes the pattern but equals zero is refused with the same message as
        // malformed text.
        if (StringUtils.compareTwoDouble(Double.parseDouble(offerMoney),0) == 0){
            ToastUtil.showShortToast(R.string.toast_input_money_error);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView(){
        actionbar.setTitle("下单页");
        offerPrice.requestFocus();
        offerPrice.setFocusable(true);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInputFromInputMethod(offerPrice.getWindowToken(), 0);
        // Name and auction fee are shown only when an item was received.
        if (item != null){
            tvName.setText(item.getName());
            freePrice.setAmount(item.getAuctionFee());
        }
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Intent intent = getIntent();
        item = intent.getParcelableExtra("key_auction_detail");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_order);
    }
}
