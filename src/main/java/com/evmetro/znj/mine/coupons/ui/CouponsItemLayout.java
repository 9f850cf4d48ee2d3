/*
 * Fills one coupon card from a CouponsInfo: a gradient notch strip, amount, threshold, category
 * label, name, validity text and an optional obtain button. The coupon type indexes COLORS,
 * COUPONS_COLORS and the category string array, and an unselected or inactive coupon is drawn in
 * greys instead. The child views are bound in onFinishInflate, so setData works only after
 * inflation. Clicks on the obtain button reach obtainCoupons through the binding and are passed to
 * the listener set with setClickListener.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.SerrationView;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

/**
 * 新券列表item的公共属性封装
 */

public class CouponsItemLayout extends RelativeLayout {
    RelativeLayout mConatiner;
    MoneyTextView mDenomination;
    PlaceHolderTextView mUseCondition;
    AwesomeTextView mCouponsCategory;
    TextView mCouponsDesc;
    TextImageView mExpiryDate;
    ImageView mCheckBox;
    SerrationView mSerrationView;
    AwesomeTextView mObtainCouponsButton;
    /**
     * Category label color for each coupon type, indexed by CouponsInfo type 0 to 4. A type
     * outside that range throws ArrayIndexOutOfBoundsException.
     */
    private final int[] COUPONS_COLORS = new int[]{
            R.color.bg_color_e52f17_red,
            R.color.color_ff9900_yellow,
            R.color.color_319cff_blue,
            R.color.color_ff9900_yellow,
            R.color.color_9966ff_purple};
    /**
     * Start and end gradient colors of the notch strip for each coupon type, in the same order as
     * COUPONS_COLORS.
     */
    private final int[][] COLORS = new int[][]{
            new int[]{R.color.color_ff8019_yellow, R.color.color_ff4128_red},
            new int[]{R.color.color_ffcc00_yellow, R.color.color_ff9900_yellow},
            new int[]{R.color.color_23beff_blue, R.color.color_319cff_blue},
            new int[]{R.color.color_cccccc_white, R.color.color_cccccc_white},
            new int[]{R.color.color_9966ff_purple, R.color.color_903df7_purple}
    };
    private View.OnClickListener listener;
    private String[] couponsCategoryArray;

    public CouponsItemLayout(Context context) {
        this(context, null);
    }

    public CouponsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponsItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A white fill with an e1e1e1 border, built once per view.
        Drawable bg = makeBgDrawable();
        ViewUtils.setBackgroundDrawable(this, bg);
        couponsCategoryArray = Util.getStringArray(R.array.coupons_category);
    }

    public void setData(CouponsInfo data, boolean selected) {
        if (data == null) return;
        // This overload leaves the obtain button's visibility and state untouched, and shows times
        // to the minute.
        setUpCoupons(data, selected, "yyyy.MM.dd HH:mm");
    }

    public void setData(CouponsInfo data, int status) {
        if (data == null) return;
        boolean selected = true;
        // Statuses 4, 6 and 3 draw the card in greys; every other status uses the type colors.
        if (status == 4 || status == 6 || status == 3) {
            selected = false;
        }
        boolean isShowButton = false;
        // Statuses 1 and 7 also get date-only validity text, without the time of day.
        if (status == 1 || status == 7) {//可领取优惠券
            isShowButton = true;
        }
        mObtainCouponsButton.setVisibility(isShowButton ? VISIBLE : GONE);
        if (isShowButton) {
            // Bit 0 marks a coupon that has already been received: hasReceive 3 shows the received
            // state, while 2 shows the clickable one.
            boolean hasObtain = (data.getHasReceive() & 0x01) == 0x01;
            if (hasObtain) {
                updateObtainButtonStatus();
            } else {
                resetObtainButtonStatus();
            }
        }
        setUpCoupons(data, selected, (status == 1 || status == 7) ? "yyyy.MM.dd" : "yyyy.MM.dd HH:mm");
    }

    private void setUpCoupons(CouponsInfo data, boolean selected, String dateFormate) {
        int type = data.getType();
        // Greyed cards use the same grey at both gradient ends, which gives a flat strip.
        int[] colors = selected ? COLORS[type] : new int[]{R.color.bg_color_cccccc_white,
                R.color.bg_color_cccccc_white};
        mSerrationView.setBackground(colors);
        mDenomination.setAmount(data.getAmount());
        mUseCondition.setTxt(Tool.getString(data.getThresholdAmount()));
        int color = selected ? COUPONS_COLORS[type] : R.color.bg_color_cccccc_white;
        mCouponsCategory.setText(couponsCategoryArray[type]);
        mCouponsCategory.setDefaultColor(color);
        mCouponsDesc.setText(data.getName());
        mCouponsDesc.setTextColor(Util.resolveColor(selected ? R.color.font_color_666666_gray :
                R.color.font_color_cccccc_white));
        StringBuilder expireDateFormat = getExpiredDate(data, dateFormate);
        mExpiryDate.setText(expireDateFormat.toString());
        mExpiryDate.setTextColor(Util.resolveColor(selected ? R.color.font_color_999999_gray : R
                .color.font_color_cccccc_white));
        mExpiryDate.setLeftDrawable(Util.getDrawable(selected ? R.drawable.ic_clock_press : R.drawable.ic_clock_normal));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    public void obtainCoupons() {
        // Passes the obtain button as the clicked view, and does nothing when no listener is set.
        if (listener != null) {
            listener.onClick(mObtainCouponsButton);
        }
    }

    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private Drawable makeBgDrawable() {
        int strokeColor = Util.resolveColor(R.color.divide_e1e1e1);
        int fillColor = Util.resolveColor(R.color.bg_white);
        return DrawableUtils.makeRoundDrawable(fillColor, strokeColor, 1, Util.getDimensionPixelSize
                (R.dimen.dp_1), AwesomeTextView.ViewGroupPosition.END);
    }

    private StringBuilder getExpiredDate(CouponsInfo couponsInfo, String patter) {
        StringBuilder expiresFormat = new StringBuilder();
        // pastMode 2: valid for a number of days after receiving
        if (couponsInfo.getPastMode() == 2) {
            return expiresFormat.append(Util.getString(R.string
                    .coupons_expired_day, couponsInfo.getReceiveValidDay()));
        }
        // An empty pattern gives empty text. Otherwise the text is the formatted begin time, a
        // hyphen and the formatted end time.
        if (StringUtils.isEmpty(patter)) return expiresFormat;
        String start = TimeUtils.converToDateStr(couponsInfo.getBeginTime(), patter);
        String end = TimeUtils.converToDateStr(couponsInfo.getEndTime(), patter);
        expiresFormat.append(start).append("-").append(end);
        return expiresFormat;
    }

    public void updateObtainButtonStatus() {
        // Received state: grey border and fill, white text, and clicks on the button are disabled.
        mObtainCouponsButton.setClickable(false);
        updateObtainButtonStatus(R.color.color_e1e1e1_white, R.color.color_e1e1e1_white, R.color.white, R.string.mine_received_it);
    }

    public void resetObtainButtonStatus() {
        // Unreceived state: red border and red text on a transparent fill, and the button is
        // clickable again.
        mObtainCouponsButton.setClickable(true);
        updateObtainButtonStatus(R.color.bg_color_e52f17_red, R.color.bg_transparent, R.color.font_color_e52f17_red, R.string.coupons_click_obtain);
    }

    public void updateObtainButtonStatus(int strokeColor, int fillRes, int textColor, int textRes) {
        // The default and active colors get the same values, so pressing the button does not
        // change its look.
        mObtainCouponsButton.setDefaultEdgeColor(strokeColor);
        mObtainCouponsButton.setDefaultFillColor(fillRes);
        mObtainCouponsButton.setActiveFillColor(fillRes);
        mObtainCouponsButton.setActiveEdgeColor(strokeColor);
        mObtainCouponsButton.setTextColor(Util.resolveColor(textColor));
        mObtainCouponsButton.setText(textRes);
    }
}
