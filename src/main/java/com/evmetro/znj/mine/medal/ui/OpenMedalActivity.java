/*
 * Lets the user pick a medal tier that is not yet opened and pay for it from the account balance.
 * Bit flags from the intent mark tiers already opened; those get a mask and ignore clicks, and the
 * first free tier is preselected. Each selection updates the description texts, the shown price
 * and mCurrentIndex. The pay button starts a presenter goods check; the checkOrderSuccess callback
 * then offers a recharge or opens payment password entry, the password result triggers orderMedal,
 * and paySuccess opens the result screen and finishes with RESULT_OK. The sales, salesString,
 * mPayType and view arrays run in parallel: index 0 default, 1 silver, 2 gold.
 */
package com.evmetro.znj.mine.medal.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.MedalPresenter;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

public class OpenMedalActivity extends BaseWithDialogActivity<MedalContract.Presenter> implements MedalContract.OpenMedalView {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @BindView(R.id.open_medal_default)
    FrameLayout mContainerDefault;

    @BindView(R.id.open_medal_silver)
    FrameLayout mContainerSilver;

    @BindView(R.id.open_medal_gold)
    FrameLayout mContainerGold;

    @BindView(R.id.open_medal_default_type)
    TextView mDefaultType;

    @BindView(R.id.open_medal_default_price)
    TextView mDefaultPrice;

    @BindView(R.id.open_medal_silver_type)
    TextView mSilverType;

    @BindView(R.id.open_medal_silver_price)
    TextView mSilverPrice;

    @BindView(R.id.open_medal_gold_type)
    TextView mGoldType;

    @BindView(R.id.open_medal_gold_price)
    TextView mGoldPrice;

    @BindView(R.id.open_medal_default_mask)
    View mDefaultMask;

    @BindView(R.id.open_medal_silver_mask)
    View mSilverMask;

    @BindView(R.id.open_medal_gold_mask)
    View mGoldMask;

    @BindView(R.id.medal_details_case_lt)
    TextView condition;

    @BindView(R.id.medal_details_case_desc_lt)
    TextView conditionDetail;

    @BindView(R.id.medal_details_case_rt)
    TextView levelUp;

    @BindView(R.id.medal_details_case_desc_rt)
    TextView levelUpDetail;

    @BindView(R.id.medal_details_case_lb)
    TextView limitDate;

    @BindView(R.id.medal_details_case_desc_lb)
    TextView limitDateDetail;

    @BindView(R.id.medal_details_case_rb)
    TextView otherLimit;

    @BindView(R.id.medal_details_case_desc_rb)
    TextView otherLimitDetail;
    @BindView(R.id.bianmin_huafei_chongzhi_sale)
    TextView price;

    @BindView(R.id.open_medal_balance) TextView mAvailableBalanceTv;

    /**
     * Tier whose texts are shown. It is seeded from the intent in parserIntent and overwritten by
     * selectItem whenever an unopened tier is selected.
     */
    private MedalType medalType;

    /**
     * Raw intent value. Only 0x1, 0x10 or 0x100 set medalType; any other value leaves it null
     * until a selection is made.
     */
    private int choosedMedal;
    private TextView[] mTypes;
    private TextView[] mPricesTV;
    private View[] mContainers;
    private View[] mMasks;
    private Drawable mUnselectedDrawable;
    private Drawable mSelectDrawable;
    private MedalPresenter mPresenter;

    /**
     * Prices by tier index. sales holds the number compared with the balance and salesString the
     * text shown, so the two must change together.
     */
    private double[] sales = {0.99, 9.9, 99};
    private String[] salesString = {"0.99", "9.9", "99"};
    /**
     * True for tiers already opened. It is set from the intent bits in parserIntent and not
     * changed anywhere else in this class.
     */
    private boolean[] mOpenedFlags = {false, false, false};
    /**
     * Pay type for each tier index, sent to the presenter for the goods check, the order and the
     * result screen.
     */
    private PayTypeEnum[] mPayType = {PayTypeEnum.Default, PayTypeEnum.Silver, PayTypeEnum.Gold};
    private int openedFlag;

    /**
     * Price of the selected tier. It is compared with mAvailableBalance and passed on as the
     * payment amount.
     */
    private double mCurrentSelectedValue;
    /**
     * Stays 0 until showUserBalance runs, so a pay attempt before the balance arrives compares the
     * price (for example 0.99) against 0.
     */
    private double mAvailableBalance = 0;
    /**
     * Index of the selected tier into the parallel arrays. It stays 0 if no tier could be
     * selected.
     */
    private int mCurrentIndex;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // Bit flags: 0x1 normal, 0x10 silver, 0x100 gold
        openedFlag = getIntent().getIntExtra("key_opened_medal", 0);
        // Each tier is a separate bit (bits 0, 4 and 8), so the flags combine. For example, 0x110
        // marks silver and gold as opened and leaves default selectable.
        if ((openedFlag & 0x1) == 0x1) {
            mOpenedFlags[0] = true;
        }
        if ((openedFlag & 0x10) == 0x10) {
            mOpenedFlags[1] = true;
        }
        if ((openedFlag & 0x100) == 0x100) {
            mOpenedFlags[2] = true;
        }
        choosedMedal = getIntent().getIntExtra("key_choosed_medal_type", 0);
        if (choosedMedal == 0x1) {
            medalType = MedalType.Normal;
        } else if (choosedMedal == 0x10) {
            medalType = MedalType.Silver;
        } else if (choosedMedal == 0x100) {
            medalType = MedalType.Gold;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is requested on every resume, so coming back from the recharge screen
        // refreshes the amount that checkOrderSuccess compares against.
        mPresenter.getUserBalance();
    }

    /**
     * Gathers the bound views into arrays in tier order so that initView and selectItem can
     * address tiers by index. It must run before initView, which reads these arrays.
     */
    private void initData() {
        mContainers = new View[]{
                mContainerDefault,
                mContainerSilver,
                mContainerGold
        };
        mTypes = new TextView[]{
                mDefaultType,
                mSilverType,
                mGoldType
        };
        mPricesTV = new TextView[]{
                mDefaultPrice,
                mSilverPrice,
                mGoldPrice
        };
        mMasks = new View[]{
                mDefaultMask,
                mSilverMask,
                mGoldMask
        };
        mPresenter = new MedalPresenter(this);
    }

    private void initView() {
        mToolbar.setTitle(R.string.mine_open_medal);
        mUnselectedDrawable = DrawableUtils.makeRoundDrawable(0xFFEEEEEE,
                DensityUtils.dpToPixel(this, 5.0f));
        mSelectDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e52f17_red),
                DensityUtils.dpToPixel(this, 5.0f));

        // Masks the opened tiers and preselects the first unopened one. For flags {true, false,
        // false}, default is masked and selectItem(1) makes silver current at 9.9. If all three
        // tiers are opened, nothing is selected. Opened containers also get a listener, because
        // selectItem itself ignores them.
        boolean selected = false;
        for (final int i : new int[]{0, 1, 2}) {
            if (mOpenedFlags[i]) {
                mMasks[i].setVisibility(View.VISIBLE);
            } else if (!selected){
                selectItem(i);
                selected = true;
            }

            mContainers[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(i);
                }
            });
        }
    }

    /**
     * Does nothing when the given tier is opened. Otherwise it paints the chosen tier red with
     * white text and the other unopened tiers grey with black text, and leaves opened tiers
     * untouched. It then copies the tier's texts, price and index into the detail area and the
     * current-selection fields.
     */
    private void selectItem(int position) {
        for (int i = 0;i < mContainers.length; ++i) {
            if (!mOpenedFlags[position]) {
                if (position == 0) {
                    medalType = MedalType.Normal;
                } else if (position == 1) {
                    medalType = MedalType.Silver;
                } else if (position == 2) {
                    medalType = MedalType.Gold;
                }
                if (!mOpenedFlags[i]) {
                    ViewUtils.setBackgroundDrawable(mContainers[i], i == position ? mSelectDrawable : mUnselectedDrawable);
                    mTypes[i].setTextColor((i == position) ? 0xFFFFFFFF : 0xFF000000);
                    mPricesTV[i].setTextColor((i == position) ? 0xFFFFFFFF : 0xFF000000);

                    condition.setText(medalType.getCondition());
                    conditionDetail.setText(medalType.getConditionDetail());
                    levelUp.setText(medalType.getLevelUp());
                    levelUpDetail.setText(medalType.getLevelUpDetail());
                    limitDate.setText(medalType.getLimitDate());
                    limitDateDetail.setText(medalType.getLimitDateDetail());
                    otherLimit.setText(medalType.getOtherLimit());
                    otherLimitDetail.setText(medalType.getOtherLimitDetail());

                    Util.setupMoneyTextView(price, String.valueOf(salesString[position]), 0.78f);
                    mCurrentSelectedValue = sales[position];
                    mCurrentIndex = position;
                }
            }
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_open_medal);
    }

    @Override
    public void showUserBalance(BalanceInfo info) {
        // Stores the available amount for the comparison in checkOrderSuccess and shows it
        // formatted.
        mAvailableBalance = info.getAvailableAmount();
        mAvailableBalanceTv.setText(Util.getString(R.string.bianmin_yue_available, Tool.getString(info.getAvailableAmount())));
    }

    @Override
    public void checkOrderSuccess() {
        // Returns early when checkHasSetPaymentPassword returns false. A positive comparison of
        // price against balance offers a recharge, for example gold at 99 against 5 available.
        // Otherwise the price goes to the payment password screen in the bundle.
        if (!checkHasSetPaymentPassword()) {
            return;
        }

        if (Util.compareTwoDoubleSign(mCurrentSelectedValue, mAvailableBalance) > 0) {
            DialogUtil.showConfirmDialog(this,
                    StringUtils.getString(this, R.string.bianmin_not_enough_balance),
                    StringUtils.getString(this, R.string.bianmin_go_to_charge),
                    new ConfirmCallBack() {
                        @Override
                        public void callBack() {
                            NavigationUtil.toBalanceRecharge(OpenMedalActivity.this, null);
                        }
                    });

        } else {
            Bundle bundle = new Bundle();
            bundle.putDouble("intent_key_balance_amount", mCurrentSelectedValue);

            NavigationUtil.toInputPaymentPassword(this, bundle);
        }
    }

    @Override
    protected void onRetryInputPayPwd() {
        // Repeats the password and balance checks when the base class asks for the payment
        // password again.
        checkOrderSuccess();
    }

    @Override
    public void paySuccess(ResponseOrderInfo info) {
        // Only the first entry of the order list supplies the time and the order number. Titles
        // and details pair up by position, so both lists must grow together. RESULT_OK reports
        // success to the caller.
        hideLoading();
        Bundle bundle = new Bundle();
        bundle.putInt("key_pay_type_native_int", mPayType[mCurrentIndex].getNativeInt());
        bundle.putString("intent_key_amount", String.valueOf(info.getAmountAllPay()));

        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> details = new ArrayList<>();
        titles.add("缴费项目");
        titles.add("支付时间");
        titles.add("订单号");
        details.add("开通勋章");
        details.add(TimeUtils.formatTime(String.valueOf(info.getOrderInfoList().get(0).getAddTime()), "yyyy-MM-dd HH:mm"));
        details.add(info.getOrderInfoList().get(0).getOrderSn());
        bundle.putStringArrayList("key_pay_result_title", titles);
        bundle.putStringArrayList("key_pay_result_detail", details);
        NavigationUtil.toRechargePayResult(this, bundle);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.showProgress(this, false);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 4: payment password input
            if (requestCode == 4) {
                // The password returned by the entry screen is sent to orderMedal with the
                // selected tier's pay type. The loading shown here is hidden in paySuccess.
                String key = data.getStringExtra("intent_key_string");
                showLoading();
                mPresenter.orderMedal(key, mPayType[mCurrentIndex].getNativeInt());
            }
        }
    }

    @OnClick(R.id.my_medal_pay)
    void doPay() {
        checkGoodsAndPay();
    }

    private void checkGoodsAndPay() {
        // Uses the tier at mCurrentIndex, so the selection shown on screen is the one that is
        // checked and paid.
        mPresenter.checkGoodsBeforeOrder(1, "MEDAL",
                mPayType[mCurrentIndex].getNativeInt(), 1);
    }

    @Override
    protected void onDestroy() {
        // Dismisses any progress and unsubscribes the presenter before the base class teardown.
        hideLoading();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}
