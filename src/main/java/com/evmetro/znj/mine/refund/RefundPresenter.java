/*
 * Drives both refund screens from one presenter: RefundView gets the free-refund quota, refund
 * bank card, fee rate, tips text, balance and real-name status, and ConfirmRefundView gets
 * verification code results and the submit outcome. Every request is a UserService call unwrapped
 * by RxUtil, given retry handling and registered with addSubscribe, with the result forwarded to
 * the matching view method. Verification codes go through the parent's obtainVCode and checkVCode
 * helpers.
 */
package com.evmetro.znj.mine.refund;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * 余额退款: 免费次数、到账银行卡、手续费率、提示, 实名认证检查, 验证码, 提交退款
 */
public class RefundPresenter extends VerifyCodePresenter implements RefundContract.Presenter {
    /**
     * 验证码类型: 退款
     */
    private static final String VCODE_TYPE_REFUND = "refund";

    private final RefundContract.RefundView mRefundView;
    private final RefundContract.ConfirmRefundView mConfirmView;
    private final UserService mUserService;

    /**
     * Registers itself as the presenter on both views, so both must exist when it is built; the
     * constructor itself starts no request.
     */
    public RefundPresenter(RefundContract.RefundView refundView, RefundContract.ConfirmRefundView confirmView) {
        mRefundView = refundView;
        mConfirmView = confirmView;
        mUserService = RetrofitManager.getInstance().getUserService();
        refundView.setPresenter(this);
        confirmView.setPresenter(this);
    }

    /**
     * 本月剩余的免费退款次数
     */
    @Override
    public void getData() {
        // The view is passed to both the retry step and the observer here, unlike the bank card,
        // fee rate and tips queries, which use the no-argument forms.
        addSubscribe(mUserService.queryRefundFreeTimes("gdmmUserAccount", "refundTimes")
                .map(RxUtil.<RefundItem>transformerJson())
                .compose(RxUtil.<RefundItem>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<RefundItem>(mRefundView) {
                    @Override
                    public void onNext(RefundItem item) {
                        mRefundView.showContent(item);
                    }
                }));
    }

    @Override
    public void getRefundBankInfo() {
        addSubscribe(mUserService.queryRefundBankInfo("gdmmUserAccount", "refundBank")
                .map(RxUtil.<BankInfo>transformerJson())
                .compose(RxUtil.<BankInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<BankInfo>() {
                    @Override
                    public void onNext(BankInfo info) {
                        // The card is passed on as received; deciding how to show it is left to
                        // showBankInfo.
                        mRefundView.showBankInfo(info);
                    }
                }));
    }

    @Override
    public void getRefundPoundageFeeRatio() {
        // The fee rate is read from the parameter entry named by HelpParam.REFUND's module and
        // code.
        addSubscribe(mUserService.getHelpInfo("gdmmParams", HelpParam.REFUND.getModule(), HelpParam.REFUND.getCode())
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(HelpInfo info) {
                        // Starts at 0 so a bad value still yields a rate: "0.006" gives 0.006,
                        // while "abc", a null value or a null info all throw inside the try and
                        // leave 0.
                        double rate = 0;
                        try {
                            rate = Double.parseDouble(info.getValue());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mRefundView.showRefundPoundageFeeRate(rate);
                    }
                }));
    }

    @Override
    public void getRefundTips() {
        addSubscribe(mUserService.getHelpInfo("gdmmParams", HelpParam.REFUNTHIT.getModule(), HelpParam.REFUNTHIT.getCode())
                .map(RxUtil.<HelpInfo>transformerJson())
                .compose(RxUtil.<HelpInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HelpInfo>() {
                    @Override
                    public void onNext(HelpInfo info) {
                        // The tips text is the raw value of the entry named by
                        // HelpParam.REFUNTHIT.
                        mRefundView.showRefundTips(info.getValue());
                    }
                }));
    }

    @Override
    public void getAccountBalance() {
        // The balance is looked up for the logged-in user id held by LoginManager.
        addSubscribe(mUserService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(mRefundView) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        mRefundView.showAccountBalance(info);
                    }
                }));
    }

    /**
     * 添加银行卡前须实名认证
     */
    @Override
    public void checkRealNameAuthStatus() {
        // No transformerJson map here: the raw JsonCallback arrives in onNext, so its success flag
        // and message can be inspected directly.
        addSubscribe(mUserService.queryAuthentication("gdmmUserAuth", "findByUid")
                .compose(RxUtil.<JsonCallback<AuthenticationBean>>transformerRetryWhen(mRefundView))
                .compose(RxUtil.<JsonCallback<AuthenticationBean>>applyLoadingIndicator(mRefundView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<AuthenticationBean>>(mRefundView) {
                    @Override
                    public void onNext(JsonCallback<AuthenticationBean> callback) {
                        // A failed response sends the server message to the String overload of
                        // showHasAuthentication.
                        if (!callback.isSuccess()) {
                            mRefundView.showHasAuthentication(callback.getMsg());
                            return;
                        }
                        AuthenticationBean bean = callback.getData();
                        // Counts as authenticated only when data is present with a non-empty
                        // identityId; null data or an empty id both report false.
                        mRefundView.showHasAuthentication(bean != null && !StringUtils.isEmpty(bean.getIdentityId()));
                    }
                }));
    }

    @Override
    public void obtainVerifyCode(String phone) {
        // Requests a code of the refund type; the observer overrides nothing, so only the base
        // observer's handling runs.
        addSubscribe(obtainVCode(phone, VCODE_TYPE_REFUND, mConfirmView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mConfirmView) {
                }));
    }

    @Override
    public void checkVerifyCode(String phone, String verifyCode) {
        addSubscribe(checkVCode(phone, verifyCode, mConfirmView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mConfirmView) {
                    @Override
                    public void onNext(Boolean result) {
                        // Any emitted result counts as a passed check; the Boolean value itself is
                        // not inspected.
                        mConfirmView.showCheckVCodeSuccess();
                    }
                }));
    }

    @Override
    public void submitRefundRequest(String phone, int bankCardId, double amount, String payPassword, int refundWay) {
        // Phone, card id, amount, pay password and refund way go in one call; the base JSON
        // transformer yields a Boolean, and the confirm view is handed to the retry and loading
        // steps.
        addSubscribe(mUserService.submitRefund("gdmmUserAccount", "refund", phone, bankCardId, amount, payPassword, refundWay)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mConfirmView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mConfirmView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mConfirmView) {
                    @Override
                    public void onNext(Boolean result) {
                        mConfirmView.showRufundSuccess();
                    }
                }));
    }
}
