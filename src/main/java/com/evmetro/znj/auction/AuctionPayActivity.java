/*
 * Pays for an auction item out of the user's balance. parserIntent supplies the item and the
 * auction type; onCreate asks the presenter for the balance and the data and loads the user info;
 * initView works out the amount and whether an address and an SMS code are needed. Tapping pay
 * runs checkOrderParams, which either opens a blocking dialog or, when every check passes,
 * launches the payment-password screen. Its result arrives in onActivityResult, populatePayParams
 * builds the request map, and payAuctionSuccess returns to the detail screen. When a code is
 * needed, the password screen is opened from checkVerifyCodeSuccess once the presenter accepts the
 * code.
 */
package com.evmetro.znj.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionPayPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionPayContract;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.pay.RecipientLayout;
import com.evmetro.znj.locallife.pay.VerifyCodeLayout;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.login.widget.ClearEditText;
import com.evmetro.znj.main.ui.BaseWithDialogActivity;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * @description 支付页面
 */

public class AuctionPayActivity extends BaseWithDialogActivity<AuctionPayContract.Presenter>
        implements AuctionPayContract.View {
    ToolbarActionbar mTool;
    RecipientLayout mRecipientLayout;   //收货地址布局
    TextView tvName;                    //竞拍名称
    MoneyTextView offerPrice;           //竞拍价格
    RelativeLayout relFee;               //竞拍费
    MoneyTextView freePrice;            //竞拍费金额
    View remarkContainer;               //订单备注
    RelativeLayout relNum;               //订购数量
    TextView tvNum;                     //具体订购数量
    TextView availableMoney;            //可用余额
    MoneyTextView payMoney;             //支付金额
    ClearEditText etRemark;             //订单备注

    private AuctionPayContract.Presenter mPresenter;
    /**
     * Stays 0 until getUserBalance receives a non-null result, so a pay tap before that compares
     * the amount against 0.
     */
    private double balance;         //用户可用余额
    /**
     * Item money plus auction fee, set in initView; used by the balance check, the verify-code
     * threshold and both launches of the password screen.
     */
    private double needbalance;     //支付金额
    private int auctionType;        //竞拍类型
    private AuctionInfoItem detailInfo; //竞拍具体信息
    private VerifyCodeLayout verifyCodeLayout;
    private DialogPlus mDialogPlus;
    private UserInfo userInfo;
    /**
     * Set in initView; it also decides whether populatePayParams adds phone and vcode.
     */
    private boolean needVerifyCode = false;
    /**
     * False when the item type is 2; it controls the remark and address views and the address
     * check.
     */
    private boolean showAddress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTool.setTitle("支付");
        setPaymentPwdTips();
        mPresenter = new AuctionPayPresenter(this);
        mPresenter.userBalance(LoginManager.getUid());
        mPresenter.getData();
        // Fills userInfo asynchronously and ignores errors, so userInfo may stay null, in which
        // case the phone is left out of the pay request.
        LoginManager.getUserInfo().subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo userInfo) throws Exception {
                AuctionPayActivity.this.userInfo = userInfo;
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
        initView();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_auction_pay);
    }

    private void initView() {
        // The fee row shows only for type 1 and the quantity row only for type 11.
        relFee.setVisibility(auctionType == 1? View.VISIBLE : View.GONE);
        relNum.setVisibility(auctionType == 11? View.VISIBLE : View.GONE);

        // Without detail info the fields below keep their defaults: needbalance is 0 and neither
        // an address nor a verify code is required.
        if (detailInfo != null) {
            showAddress = detailInfo.getType() != 2;
            remarkContainer.setVisibility(showAddress ? View.VISIBLE : View.GONE);
            mRecipientLayout.setVisibility(showAddress ? View.VISIBLE : View.GONE);
            tvName.setText(detailInfo.getName());
            tvNum.setText("1");
            freePrice.setAmount(detailInfo.getAuctionFee());
            offerPrice.setAmount(detailInfo.getMoney());
            // pMoney is the total shown on screen; needbalance below holds the same sum as
            // computed by Tool.add, and that is the value the checks use.
            double pMoney = detailInfo.getMoney() + detailInfo.getAuctionFee();
            payMoney.setAmount(pMoney);
            needbalance = Tool.add(detailInfo
                    .getMoney(), detailInfo.getAuctionFee(), 2);
            // amounts of 5000 or more need an SMS verify code
            needVerifyCode = StringUtils.compareTwoDouble(5000.0, needbalance) > 0 ? false : true;
        }
        // Inflated once and reused by every verify-code dialog, and by populatePayParams to read
        // the entered code.
        verifyCodeLayout = (VerifyCodeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_verify_code, null);
    }

    private boolean checkAddressExists() {
        return mRecipientLayout.getAddressId() > 0;
    }

    /**
     * checkOrderParams returns true when it has shown a dialog instead, so the password screen
     * opens only when every check passes.
     */
    void pay() {
        if (!checkOrderParams()) {
            inputPaymentPwd();
        }
    }

    private void startToPayPassword(){
        // Clamped to zero before being passed on, whereas inputPaymentPwd sends needbalance as it
        // is.
        if (needbalance < 0){
            needbalance = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("intent_key_balance_amount", needbalance);
        NavigationUtil.toInputPaymentPassword(this, bundle);
    }

    private void showBalanceDialog() {
        DialogUtil.showConfirmDialog(this, "余额不足，请先充值", "去充值", new ConfirmCallBack() {
            @Override
            public void callBack() {
                Bundle bundle = new Bundle();
                NavigationUtil.toBalanceRecharge(AuctionPayActivity.this,bundle);
            }
        });
    }

    /**
     * 检查订单合法性
     *
     * @return true:订单不合法，不可以继续提交订单  false:合法的订单，可以继续提交
     */
    private boolean checkOrderParams() {

        // The checks run in this order and stop at the first failure: pay password, balance,
        // address, verify code.
        if (!LoginManager.hasSetPayPassword()){
            showSetPayPasswordDialog();
            return true;
        }

        // Blocks when the amount exceeds the balance; for example, needbalance 200.00 against a
        // balance of 150.00 opens the recharge dialog.
        if (StringUtils.compareTwoDouble(needbalance,balance) > 0) {
            showBalanceDialog();
            return true;
        }

        if (showAddress && !checkAddressExists()) {
            DialogUtil.showSetAddressDialog(this);
            return true;
        }

        // Returns true on this path as well; payment then continues from checkVerifyCodeSuccess
        // once the presenter accepts the code, not from pay.
        if (needVerifyCode) {
            mDialogPlus = DialogUtil.showInputVerifyCodeDialog(this, verifyCodeLayout);
            // Both listeners are set again on each pay tap, on the same reused layout.
            verifyCodeLayout.setObtainVCodeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.obtainVerifyCode();
                }
            });
            verifyCodeLayout.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entered code is read here for the check and read again in
                    // populatePayParams for the pay request.
                    mPresenter.checkVerifyCode(verifyCodeLayout.getVerifyCode());
                    verifyCodeLayout.cancelCountDown();
                    mDialogPlus.dismiss();
                }
            });
            return true;
        }

        if (!showAddress || checkAddressExists()) {
            return false;
        }
        DialogUtil.showSetAddressDialog(this);
        return true;
    }

    private void inputPaymentPwd() {
        Bundle bundle = new Bundle();
        bundle.putDouble("intent_key_balance_amount", needbalance);
        NavigationUtil.toInputPaymentPassword(this, bundle);
    }

    private void populatePayParams(String payPwd) {
        HashMap<String, String> map = new HashMap<>();
        // Carries the item money alone; the fee included in needbalance is not added to this
        // field.
        map.put("amount", String.valueOf(detailInfo.getMoney()));   //订单金额
        map.put("goodsId", String.valueOf(detailInfo.getGoodsId()));//竞拍id
        map.put("payPwd", payPwd);
        if (needVerifyCode) {
            String vCode = verifyCodeLayout.getVerifyCode();
            if (userInfo != null) {
                map.put("phone", userInfo.getPhone());
            }
            map.put("vcode", vCode);
        }
        // Sent on every path, including when showAddress is false.
        map.put("addressId", mRecipientLayout.getAddressId() + "");
        map.put("payMethodId", "1");
        if (!StringUtils.isEmpty(etRemark.getText().toString())) {
            map.put("remark", etRemark.getText().toString());
        }
        mPresenter.auctionPay(auctionType, map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled. Request 1 brings a chosen address,
        // 4 the entered payment password, and 5 a finished recharge, after which the balance is
        // fetched again once the dialog is confirmed.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 1:
                    AddressItemBean addressItemBean = (AddressItemBean) data.getSerializableExtra(
                            "intent_key_adddress_item");
                    showRecipientAddress(addressItemBean);
                    break;
                case 4:
                    populatePayParams(data.getStringExtra("intent_key_string"));
                    break;
                case 5:
                    DialogUtil.showConfirmDialog(this, "充值成功，请根据页面提示继续完成支付。", "确定", new ConfirmCallBack() {
                        @Override
                        public void callBack() {
                            mPresenter.userBalance(LoginManager.getUid());
                        }
                    });
                    break;
            }
        }
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        detailInfo = getIntent().getParcelableExtra("key_auction_detail");
        // Defaults to 1 when the intent has no type, which shows the fee row and opens the
        // standard detail screen after payment.
        auctionType = getIntent().getIntExtra("key_auction_type", 1);
    }

    @Override
    public void payAuctionSuccess() {
        ToastUtil.showShortToast(R.string.toast_offer_success);
        Bundle bundle = new Bundle();
        bundle.putInt("key_auction_id", detailInfo.getGoodsId());
        bundle.putInt("key_auction_type", auctionType);
        Intent intent = new Intent();
        if (auctionType == 11) {
            intent.setClass(this, AuctionRiseDetailActivity.class);
        } else if (auctionType == 1) {
            intent.setClass(this, AuctionDetailActivity.class);
        }
        intent.putExtras(bundle);
        // CLEAR_TOP returns to an existing instance of the detail screen in the task and closes
        // the screens above it, instead of stacking a new one over this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void getUserBalance(BalanceInfo userBalanceInfo) {
        // A null result keeps the previous balance and text.
        if (userBalanceInfo != null) {
            balance = userBalanceInfo.getAvailableAmount();
            availableMoney.setText("(当前可用余额" + getString(R.string.rmb) + Tool.getString(balance) + ")");
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void checkVerifyCodeSuccess() {
        startToPayPassword();
    }

    @Override
    protected void onRetryInputPayPwd() {
        super.onRetryInputPayPwd();
        inputPaymentPwd();
    }

    @Override
    public void showRecipientAddress(AddressItemBean item) {
        mRecipientLayout.setData(item);
        mRecipientLayout.setRecipientAddress(item);
    }

    /**
     * Called from onCreate so the user is prompted before tapping pay; checkOrderParams repeats
     * the same check.
     */
    public void setPaymentPwdTips() {
        if (!LoginManager.hasSetPayPassword()) {
            showSetPayPasswordDialog();
        }
    }

    private void showSetPayPasswordDialog() {
        String message = mContext.getString(R.string.set_pay_pwd_tips);
        String positive = mContext.getString(R.string.to_set_str);
        DialogUtil.showConfirmDialog(mContext, message, positive, new ConfirmCallBack() {
            @Override
            public void callBack() {
                NavigationUtil.setPaymentPassword(AuctionPayActivity.this);
            }
        });
    }
}
