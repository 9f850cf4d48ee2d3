/*
 * Shows a timed-sale panel for one product: price, original price, stock, sold percentage and a
 * day/hour/minute/second countdown. setData compares the product's system time with its start and
 * end times and picks one of three states (not yet started, running or ended), then starts the
 * matching countdown. Both timers are built in onFinishInflate after the views are bound. The
 * begin timer hands over to the end timer when it finishes, and each tick moves the stored system
 * time forward by one. A Callback hears when the sale starts and ends, and a click listener
 * receives remind-button clicks.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.util.CountDownTimer;

public class SnapUpLayout extends RelativeLayout {
    @BindView(R.id.snap_up_amount) MoneyTextView mMarketTextView;
    @BindView(R.id.snap_up_original_price) StrikeThruTextView mOriginalPrice;
    @BindView(R.id.snap_up_day) AwesomeTextView mDayTextView;
    @BindView(R.id.snap_up_hour) AwesomeTextView mHourTextView;
    @BindView(R.id.snap_up_minute) AwesomeTextView mMinuteTextView;
    @BindView(R.id.snap_up_second) AwesomeTextView mSecondTextView;
    @BindView(R.id.snap_up_start_label) TextView mRushPurchaseLabel;
    @BindView(R.id.snap_up_end) TextView mEndTextView;
    @BindView(R.id.snap_up_count_down_container) LinearLayout mCountDownContainer;
    @BindView(R.id.snap_up_setting) AwesomeTextView mSettingButton;
    @BindView(R.id.snap_up_stock) PlaceHolderTextView mStock;
    @BindView(R.id.snap_up_progressbar) ProgressBar mProgressbar;
    @BindView(R.id.snap_up_ratio) PlaceHolderTextView mRatioLabel;
    @BindView(R.id.snap_up_stock_ratio) LinearLayout mSnapUpLayout;

    /**
     * Current time in the same units as the start and end times; updateCurrentTime raises it by
     * one on every tick.
     */
    private int curTime;
    private int endTime;
    /**
     * Both timers exist only after onFinishInflate, so setData needs an instance inflated from
     * XML.
     */
    private CountDownTimer mBeginCountDownTimer;
    private CountDownTimer mEndCountDownTimer;
    private View.OnClickListener listener;
    /**
     * Kept so updateCurrentTime can advance its default ProductInfo; it is stored even when null.
     */
    private ProductDetailInfo detailInfo;
    private Callback callback;

    public SnapUpLayout(Context context) {
        super(context);
    }

    public SnapUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapUpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(ProductDetailInfo detailInfo) {
        // Stored before the null check, so after a null argument updateCurrentTime changes
        // nothing.
        this.detailInfo = detailInfo;

        if (detailInfo == null) {
            return;
        }
        if (!showOrHideRushPurchase(detailInfo)) return;

        // Stops any running countdown before a new one starts, so repeated setData calls do not
        // leave two timers ticking.
        cancelCountDown();
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        // With no default ProductInfo, showContent is skipped as well and the views keep their
        // earlier values.
        if (productInfo == null) return;
        curTime = productInfo.getSystemTime();
        endTime = productInfo.getEndTime();
        int startTime = productInfo.getStartTime();

        // Not yet started: the countdown and remind button are shown and the ratio and end label
        // are hidden; the timer runs for startTime - curTime, e.g. start 1000 and now 940 give 60.
        if (startTime > curTime) {
            // show button
            boolean isSetRushPurchaseRemind = (detailInfo.getIsRushPurchaseRemind() & 1) == 1;
            // Only the lowest bit of the remind flag counts: 3 reads as set and 2 as not set.
            mSettingButton.setText(isSetRushPurchaseRemind ? R.string.product_detail_setted_tips : R.string.product_detail_setting_tips);
            updateRushPurchaseStaus(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
            mRushPurchaseLabel.setText(R.string.product_detail_to_start);
            mBeginCountDownTimer.setSeconds(startTime - curTime);
            mBeginCountDownTimer.start();
        }
        // Both bounds are inclusive, so at curTime == endTime the end timer starts with 0 seconds.
        if (curTime >= startTime && curTime <= endTime) {
            setUpEndCountDownTimer();
        }

        if (curTime > endTime) {
            //显示抢购结束的状态
            updateRushPurchaseStaus(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
        }
        // Runs in every state once the product qualifies, filling price, stock and progress.
        showContent(detailInfo);
    }

    /**
     * Shared by setData and the begin timer's onFinish; by the time the begin timer finishes,
     * ticks have advanced curTime, so the end countdown starts from endTime minus that later time.
     */
    private void setUpEndCountDownTimer() {
        // show xxx to end
        mRushPurchaseLabel.setText(R.string.product_detail_to_end);
        updateRushPurchaseStaus(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
        mEndCountDownTimer.setSeconds(endTime - curTime);
        mEndCountDownTimer.start();
    }

    /**
     * Sets the visibility of the count down, the remind button, the stock ratio and the end label.
     */
    public void updateRushPurchaseStaus(int countContBarVibility, int settingBtnVibility, int snapUpVibility, int endVisibility) {
        mCountDownContainer.setVisibility(countContBarVibility);
        mSettingButton.setVisibility(settingBtnVibility);
        mSnapUpLayout.setVisibility(snapUpVibility);
        mEndTextView.setVisibility(endVisibility);
    }

    /**
     * 当为抢购商品时显示, 否则隐藏
     */
    private boolean showOrHideRushPurchase(ProductDetailInfo detailInfo) {
        // 抢购商品
        boolean isRushPurchaseProduct = detailInfo.getCatId() == 18;
        // Any category id other than 18 hides the whole layout and makes setData stop early.
        if (!isRushPurchaseProduct) {
            setVisibility(View.GONE);
            return false;
        }

        setVisibility(View.VISIBLE);
        return true;
    }

    private void showContent(ProductDetailInfo detailInfo) {
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if(productInfo == null){
            return;
        }
        // Stock below zero is shown as 0.
        int stock = Math.max(productInfo.getStock(), 0);
        mStock.setTxt(stock);
        mStock.setVisibility(detailInfo.isShowStock()?View.VISIBLE:GONE);
        mOriginalPrice.setDefaultSymbolTexet(productInfo.getOriginalPrice());
        mOriginalPrice.setVisibility(detailInfo.isShowOriginalPrice() ? View.VISIBLE : View.GONE);
        mMarketTextView.setAmount(productInfo.getPrice());
        // Sold percentage, rounded: a first stock of 200 with 50 left gives 150/200 = 75. A first
        // stock of 0 or less gives 0, which avoids dividing by zero.
        int progress = productInfo.getFirstStock() > 0 ? Math.round((productInfo.getFirstStock() - productInfo.getStock()) / (productInfo.getFirstStock() * 1.0f) * 100) : 0;
        mProgressbar.setProgress(progress);
        mRatioLabel.setTxt(progress + "%");
    }

    public void setCountTimeStr(long lastTime) {
        // lastTime is split as seconds: 93784 gives 1 day, 2 hours, 3 minutes and 4 seconds, shown
        // as 01, 02, 03, 04; days have no upper cap.
        int day = (int) (lastTime / (3600*24));
        int hour = (int) ((lastTime % (3600*24)) / (3600));
        int minute = (int) ((lastTime % (3600)) / (60));
        int second = (int) ((lastTime % (60)));

        mDayTextView.setText(formatStr(day));
        mHourTextView.setText(formatStr(hour));
        mMinuteTextView.setText(formatStr(minute));
        mSecondTextView.setText(formatStr(second));

    }

    public void cancelCountDown() {
        // Exceptions, such as a null timer before onFinishInflate, are printed and swallowed so
        // callers carry on.
        try{
            mBeginCountDownTimer.cancel();
            mEndCountDownTimer.cancel();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.snap_up_setting)
    public void onClickSettingRemind() {
        if (listener != null) {
            // Passes the remind button itself as the clicked view.
            listener.onClick(mSettingButton);
        }
    }

    /**
     * 设置购买按钮状态
     */
    public void setRushPurchaseButtonStatus(ProductDetailInfo productDetailInfo) {
        if (productDetailInfo == null) return;
        // Refreshes only the remind text from the flag's lowest bit; visibility and timers are
        // left alone.
        boolean isSetRushPurchaseRemind = (productDetailInfo.getIsRushPurchaseRemind() & 1) == 1;
        mSettingButton.setText(isSetRushPurchaseRemind ? R.string.product_detail_setted_tips : R.string.product_detail_setting_tips);
    }

    public void setClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the bound fields and the click handler; the timers below are created only after
        // this point.
        ButterKnife.bind(this);
        // Created with 0 seconds; setData sets the real length before each start.
        mBeginCountDownTimer = new CountDownTimer(0) {
            @Override
            public void onTick(long lastTime) {
                setCountTimeStr(lastTime);
                updateCurrentTime();
            }

            @Override
            protected void onFinish() {
                // Sale begins: switch to the end countdown first, then tell the callback.
                setUpEndCountDownTimer();
                if(callback != null){
                    callback.onStart();
                }
            }
        };

        mEndCountDownTimer = new CountDownTimer(0) {
            @Override
            public void onTick(long lastTime) {
                setCountTimeStr(lastTime);
                updateCurrentTime();
            }

            @Override
            protected void onFinish() {
                // Sale over: show the ended state, then tell the callback.
                updateRushPurchaseStaus(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                if(callback != null){
                    callback.onFinish();
                }
            }
        };
    }

    public void updateCurrentTime(){
        if(detailInfo == null) return;
        ProductInfo productInfo = detailInfo.getDefaultProductInfo();
        if(productInfo == null) return;
        // Adds one to the product's system time and writes it both to curTime and back into the
        // ProductInfo, so a later setData with the same object starts from the advanced time.
        curTime = productInfo.getSystemTime() + 1;
        productInfo.setSystemTime(curTime);
    }

    private String formatStr(int value) {
        // Pads single digits to two characters: 7 gives "07", while 12 stays "12".
        if (value < 10) {
            return "0".concat(String.valueOf(value));
        } else {
            return String.valueOf(value);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onFinish();
        void onStart();
    }
}
