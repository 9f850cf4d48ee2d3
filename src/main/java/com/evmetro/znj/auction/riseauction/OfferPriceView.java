/*
 * Shows one bid record from an AuctionOfferItem, plus an optional deal or leading badge. setData
 * fills the avatar, name, amount and time and remembers the raw amount, setOfferPriceState
 * controls the badge on its own, and getOfferPriceNum returns the amount as a number.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.util.Tool;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 出价记录的一行：出价人头像与昵称、出价、时间
 */
public class OfferPriceView extends LinearLayout {

    private SimpleDraweeView mHead;
    private TextView mName;
    private TextView mPrice;
    private TextView mTime;
    private TextView mState;
    /**
     * Raw bid amount from the last setData, kept so callers need not parse the formatted price
     * text; it is 0 until setData runs.
     */
    private double mMoney;

    public OfferPriceView(Context context) {
        this(context, null);
    }

    public OfferPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_offer_price, this, true);
        mHead = (SimpleDraweeView) findViewById(R.id.offer_price_head);
        mName = (TextView) findViewById(R.id.offer_price_name);
        mPrice = (TextView) findViewById(R.id.offer_price_money);
        mTime = (TextView) findViewById(R.id.offer_price_time);
        mState = (TextView) findViewById(R.id.offer_price_state);
    }

    public void setData(AuctionOfferItem item) {
        mMoney = item.getMoney();
        mHead.setImageURI(item.getHeadImg());
        mName.setText(item.getUserName());
        // The currency symbol from resources, followed by the amount as Tool.getString formats it.
        mPrice.setText(getContext().getString(R.string.rmb) + Tool.getString(item.getMoney()));
        mTime.setText(TimeUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm:ss"));
    }

    /**
     * 出价的状态："1" 成交，"0" 领先，其他不显示
     */
    public void setOfferPriceState(String state) {
        // A null state fails both equals checks and hides the badge. setData never touches the
        // badge, so a reused row keeps its old badge until this is called.
        if ("1".equals(state)) {
            mState.setVisibility(VISIBLE);
            mState.setText(R.string.auction_offer_state_deal);
        } else if ("0".equals(state)) {
            mState.setVisibility(VISIBLE);
            mState.setText(R.string.auction_offer_state_lead);
        } else {
            mState.setVisibility(GONE);
        }
    }

    /**
     * 这次出价的金额
     */
    public double getOfferPriceNum() {
        return mMoney;
    }
}
