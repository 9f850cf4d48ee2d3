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

    public OfferPriceView(Context context) {
        this(context, null);
    }

    public OfferPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_offer_price, this, true);
        mHead = (SimpleDraweeView) findViewById(R.id.offer_price_head);
        mName = (TextView) findViewById(R.id.offer_price_name);
        mPrice = (TextView) findViewById(R.id.offer_price_money);
        mTime = (TextView) findViewById(R.id.offer_price_time);
    }

    public void setData(AuctionOfferItem item) {
        mHead.setImageURI(item.getHeadImg());
        mName.setText(item.getUserName());
        mPrice.setText(getContext().getString(R.string.rmb) + Tool.getString(item.getMoney()));
        mTime.setText(TimeUtils.formatTime(item.getCreateTime(), "MM-dd HH:mm:ss"));
    }
}
