/*
 * Drives the mobile top-up and utility-bill screens. It builds RxJava chains over LocalLifeService
 * and UserService requests, registers each one through the inherited addSubscribe, and passes
 * results to whichever view the chosen constructor supplied. Each public constructor first calls
 * the private one, which fetches both services from RetrofitManager. It then stores one view (the
 * two pay views are stored twice, also filling kindsPayView) and, in most constructors, a type
 * code that the account, group and record requests send. Ordering runs createOrder, then fetches
 * payment parameters for the new order, then hands both to kindsPayView. Account lookup likewise
 * chains the account call to a balance fetch.
 */
package com.evmetro.znj.locallife.bianmin.recharge.presenter;

import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.presenter.VerifyCodePresenter;
import com.evmetro.znj.locallife.bianmin.model.BalanceInfoAndMobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callers must build the presenter with the view that matches the methods they call. Each method
 * dereferences one specific view field, and the fields the chosen constructor does not set stay
 * null. For example, getRecordList on a presenter built with a PayView would touch a null
 * payRecordView.
 */
public class RechargePresenter extends VerifyCodePresenter implements RechargeContract.Presenter {
    private RechargeContract.BaseRechargeView baseRechargeView;
    private RechargeContract.GroupChooseView groupChooseView;
    private RechargeContract.GroupAddEditView groupAddEditView;
    private RechargeContract.PayRecordView payRecordView;
    private RechargeContract.MobileRechargeView mobileRechargeView;
    private RechargeContract.PayView payView;
    /**
     * Shared target for order-creation and payment-option results. Only the MobileRechargeView and
     * PayView constructors set it, so orderHuaFei, orderWaterEtc and queryOnlinePayOptions need a
     * presenter built with one of those two.
     */
    private RechargeContract.PayBaseView kindsPayView;
    private UserService mUserService;

    private LocalLifeService mLocalLifeService;

    /**
     * Category code sent to getAccountList, queryAccountState, updateAccount, getGroupList,
     * addGroup and getRechargePayRecordList. The MobileRechargeView constructor never sets it, so
     * it stays 0 there.
     */
    private int type;

    /**
     * Fields are null on a new instance, so both services are always fetched here. Every public
     * constructor calls this() first, so no request method sees a null service.
     */
    private RechargePresenter() {
        if (mUserService == null) {
            mUserService = RetrofitManager.getInstance().getUserService();
        }
        if (mLocalLifeService == null) {
            mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
        }
    }

    /**
     * The same view is kept in two roles: mobileRechargeView for discount and order-check results,
     * and kindsPayView for order and payment-option results. The type code is not set by this
     * constructor.
     */
    public RechargePresenter(RechargeContract.MobileRechargeView mobileRechargeView) {
        this();
        this.mobileRechargeView = mobileRechargeView;
        this.kindsPayView = mobileRechargeView;
    }

    public RechargePresenter(RechargeContract.BaseRechargeView baseRechargeView,
                             int type) {
        this();
        this.baseRechargeView = baseRechargeView;
        this.type = type;
    }

    /**
     * As with the mobile view, the PayView fills both payView and kindsPayView, so one presenter
     * can check, order, verify codes and show pay options for the same screen.
     */
    public RechargePresenter(RechargeContract.PayView payView, int type) {
        this();
        this.payView = payView;
        this.kindsPayView = payView;
        this.type = type;
    }

    public RechargePresenter(RechargeContract.GroupChooseView groupChooseView, int type) {
        this();
        this.groupChooseView = groupChooseView;
        this.type = type;
    }

    public RechargePresenter(RechargeContract.GroupAddEditView groupAddEditView, int type) {
        this();
        this.groupAddEditView = groupAddEditView;
        this.type = type;
    }

    public RechargePresenter(RechargeContract.PayRecordView payRecordView, int type) {
        this();
        this.payRecordView = payRecordView;
        this.type = type;
    }

    @Override
    public void getData() {

    }

    @Override
    public void getUserBalanceAndMobileDiscount() {
        // Two lookups through the same service and key tables, differing only in the last
        // argument: "zhekou" for the discount rate and "hint" for the hint text. Each gets its own
        // retry step before the two are zipped.
        Observable<MobileDiscountBean> mobileDiscountRate = mLocalLifeService.getMobileDiscountRate("gdmmParams", "gdmmFindByMap", "HUA_FEI", "zhekou").
                map(RxUtil.<MobileDiscountBean>transformerJson()).compose(RxUtil.<MobileDiscountBean>transformerRetryWhen());

        Observable<MobileHintBean> mobileHintMsg = mLocalLifeService.getMobileHintMsg("gdmmParams", "gdmmFindByMap", "HUA_FEI", "hint").
                map(RxUtil.<MobileHintBean>transformerJson()).compose(RxUtil.<MobileHintBean>transformerRetryWhen());

        // zip waits for one value from each source and pairs them in order. If either source
        // errors, the combined stream errors and nothing reaches the view.
        addSubscribe(Observable.zip(mobileDiscountRate, mobileHintMsg, new BiFunction<MobileDiscountBean, MobileHintBean, BalanceInfoAndMobileDiscountBean>() {
            @Override
            public BalanceInfoAndMobileDiscountBean apply(MobileDiscountBean mobileDiscountBean, MobileHintBean mobileHintBean) throws Exception {
                BalanceInfoAndMobileDiscountBean balanceInfoAndMobileDiscountBean = new BalanceInfoAndMobileDiscountBean();
                balanceInfoAndMobileDiscountBean.setMobileDiscountBean(mobileDiscountBean);
                balanceInfoAndMobileDiscountBean.setMobileHintBean(mobileHintBean);
                return balanceInfoAndMobileDiscountBean;
            }
        })
                .compose(RxUtil.<BalanceInfoAndMobileDiscountBean>applyLoadingIndicator(mobileRechargeView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfoAndMobileDiscountBean>() {
                    @Override
                    public void onNext(BalanceInfoAndMobileDiscountBean balanceInfo) {
                        // The base observer's onNext runs first, then the hint and discount are
                        // shown from the single combined bean.
                        super.onNext(balanceInfo);

                        mobileRechargeView.showUserBalance(balanceInfo.getBalanceInfo(), balanceInfo.getMobileHintBean());

                        mobileRechargeView.showMobileDiscountInfo(balanceInfo.getMobileDiscountBean());
                    }
                }));
    }

    @Override
    public void checkGoodsBeforeOrder(int productId, String productCode, int paymentType, int quantity, String mobile) {
        // Server-side check before a mobile order. The null argument fills the slot between
        // quantity and mobile. Errors are routed to the observer built with mobileRechargeView.
        addSubscribe(mLocalLifeService.checkBeforeShopping("gdmmOrder", "check", productId, productCode, paymentType, quantity, null, mobile)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(mobileRechargeView))
                .subscribeWith(new SimpleDisposableObserver<ErrorInfo>(mobileRechargeView) {
                    @Override
                    public void onNext(ErrorInfo info) {
                        super.onNext(info);
                        // The returned ErrorInfo is not inspected; any emitted value counts as a
                        // passed check.
                        mobileRechargeView.checkOrderSuccess();
                    }
                }));
    }

    @Override
    public void checkGoodsBeforeOrderForWaterEtc(int code, int sdmType, String account, int payMethodId, int amount) {
        // Utility-bill counterpart of the check above. It reports retries, errors and success
        // through payView, so it needs a presenter built with a PayView.
        addSubscribe(mLocalLifeService.checkBeforeShoppingForWaterEtc("gdmmOrder", "check", code, sdmType, account, payMethodId, amount, null)
                .map(RxUtil.<ErrorInfo>transformerJson2())
                .compose(RxUtil.<ErrorInfo>transformerRetryWhen(payView))
                .subscribeWith(new SimpleDisposableObserver<ErrorInfo>(payView) {
                    @Override
                    public void onNext(ErrorInfo info) {
                        super.onNext(info);
                        payView.checkOrderSuccess();
                    }
                }));
    }

    @Override
    public void orderHuaFei(final int payType, String amount, String payPassword, String phone) {
        // Body for createOrder. service_name, type 1 and code HUAFEI are sent unchanged with every
        // mobile order, payMethodId carries payType, and amount is sent as the caller's string.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("type", 1);
        map.put("code", "HUAFEI");
        map.put("payMethodId", payType);
        map.put("amount", amount);
        map.put("phone", phone);

        // createOrder is subscribed on the io scheduler, and its order info is fed to
        // queryOnlinePaymentParams with paySource 1. The observer therefore receives the payment
        // parameters and the order together. Retries and errors report to kindsPayView.
        addSubscribe(mLocalLifeService.createOrder(map)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io()).flatMap(info -> queryOnlinePaymentParams(payType, 1, info))
                .compose(RxUtil.<ResponseCreateOrderItem>transformerRetryWhen(kindsPayView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>() {
                    @Override
                    public void onNext(ResponseCreateOrderItem detail) {
                        // payType is final so the callback can tell the view which payment method
                        // the item was created for.
                        kindsPayView.onCreateOrderSuccess(detail, payType);
                    }
                }));
    }

    /**
     * Builds the getPayParam request for an order that createOrder just produced. orderId is the
     * order's getOrderIdForBank value. The resulting PayParamItem is wrapped together with the
     * original orderInfo so callers keep both. For example, orderWaterEtc with payType 2 sends
     * payType 2, paySource 1 and that order's bank order id.
     */
    private ObservableSource<ResponseCreateOrderItem> queryOnlinePaymentParams(int payType, int paySource, ResponseOrderInfo orderInfo) {
        Map<String, Object> map = new HashMap<>();
        map.put("payType", payType);
        map.put("paySource", paySource);
        map.put("orderId", orderInfo.getOrderIdForBank());
        return mLocalLifeService.getPayParam(map).map(RxUtil.<PayParamItem>transformerJson())
                .flatMap(new Function<PayParamItem, ObservableSource<ResponseCreateOrderItem>>() {
                    @Override
                    public ObservableSource<ResponseCreateOrderItem> apply(PayParamItem payParamItem) throws Exception {
                        // Wrapping one item in Observable.just makes this flatMap act like a map:
                        // one PayParamItem in, one ResponseCreateOrderItem out.
                        return Observable.just(new ResponseCreateOrderItem(payParamItem, orderInfo));
                    }
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public void orderWaterEtc(final int payType, final int sdmType, String account, String groupId, double money, String payPassword) {
        // Besides the fixed service_name, type 1 and code SHUIDIANMEI, this body carries the bill
        // account, its groupId, the sdmType and payPassword. amount is a double here, not a string
        // as in the mobile order.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("type", 1);
        map.put("code", "SHUIDIANMEI");
        map.put("payMethodId", payType);
        map.put("sdmType", sdmType);
        map.put("account", account);
        map.put("groupId", groupId);
        map.put("payPassword", payPassword);
        map.put("amount", money);
        // The rest of the chain matches orderHuaFei: order creation, then payment parameters with
        // paySource 1, then kindsPayView.onCreateOrderSuccess with the captured payType.
        addSubscribe(mLocalLifeService.createOrder(map)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .subscribeOn(Schedulers.io()).flatMap(info -> queryOnlinePaymentParams(payType, 1, info))
                .compose(RxUtil.<ResponseCreateOrderItem>transformerRetryWhen(kindsPayView))
                .subscribeWith(new SimpleDisposableObserver<ResponseCreateOrderItem>() {
                    @Override
                    public void onNext(ResponseCreateOrderItem detail) {
                        kindsPayView.onCreateOrderSuccess(detail, payType);
                    }
                }));
    }

    @Override
    public void getAccountList() {
        // Loads the saved accounts for this presenter's type code and shows them on
        // baseRechargeView, which also drives the loading indicator.
        addSubscribe(mLocalLifeService.getAccountList(type)
                .map(RxUtil.<List<RechargeAccount>>transformerJson())
                .compose(RxUtil.<List<RechargeAccount>>transformerRetryWhen())
                .compose(RxUtil.<List<RechargeAccount>>applyLoadingIndicator(baseRechargeView))
                .subscribeWith(new SimpleDisposableObserver<List<RechargeAccount>>() {
                    @Override
                    public void onNext(List<RechargeAccount> accountList) {
                        super.onNext(accountList);
                        baseRechargeView.showAccountList(accountList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the base observer's error handling runs first, then
                        // showWhenError lets the view replace the list with its error state.
                        super.onError(e);
                        baseRechargeView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void queryAccountState(int id,String account,String phone) {
        // An existing account (id != -1) is updated, otherwise only its state is queried
        addSubscribe((id != -1
                ? mLocalLifeService.updateAccount(id,type,account,phone)
                : mLocalLifeService.queryAccountState(type,account,phone))
                .map(RxUtil.<AccountStateBean>transformerJson())
                .compose(RxUtil.<AccountStateBean>transformerRetryWhen())
                .compose(RxUtil.<AccountStateBean>applyLoadingIndicator(payView))
                .flatMap(new Function<AccountStateBean, ObservableSource<BalanceInfo>>() {
                    @Override
                    public ObservableSource<BalanceInfo> apply(AccountStateBean rechargeAccount) throws Exception {
                        return mUserService.getBalance(LoginManager.getUid())
                                .map(RxUtil.<BalanceInfo>transformerJson())
                                .compose(RxUtil.<BalanceInfo>transformerRetryWhen());
                    }
                }, new BiFunction<AccountStateBean, BalanceInfo, AccountStateAndBalanceInfo>() {
                    @Override
                    public AccountStateAndBalanceInfo apply(AccountStateBean accountStateBean, BalanceInfo balanceInfo) throws Exception {
                        AccountStateAndBalanceInfo receivedInfo = new AccountStateAndBalanceInfo();
                        receivedInfo.setAccountStateBean(accountStateBean);
                        receivedInfo.setBalanceInfo(balanceInfo);
                        return receivedInfo;
                    }
                })
                .subscribeWith(new SimpleDisposableObserver<AccountStateAndBalanceInfo>() {
                    @Override
                    public void onNext(AccountStateAndBalanceInfo mobileDiscountInfo) {
                        super.onNext(mobileDiscountInfo);
                        payView.showValueToPay(mobileDiscountInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, so the base observer's error handling
                        // is skipped. Only ApiException failures reach the view, as their code and
                        // display message. Other error types end here without any view call.
                        if (e instanceof ApiException){
                            ApiException error = (ApiException) e;
                            int status = error.getCode();
                            String msg = error.getDisplayMessage();
                            payView.showOutOfServiceEtc(status,msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getGroupList() {
        // When no GroupChooseView was supplied, baseRechargeView serves both as loading target and
        // list target, so this method works for presenters built with either view.
        addSubscribe(mLocalLifeService.getGroupList("ecsUtilitiesGroup", type)
                .map(RxUtil.<List<RechargeGroup>>transformerJson())
                .compose(RxUtil.<List<RechargeGroup>>transformerRetryWhen())
                .compose(RxUtil.<List<RechargeGroup>>applyLoadingIndicator(groupChooseView == null ? baseRechargeView : groupChooseView))
                .subscribeWith(new SimpleDisposableObserver<List<RechargeGroup>>() {
                    @Override
                    public void onNext(List<RechargeGroup> groupList) {
                        super.onNext(groupList);
                        // The null check repeats the choice made for the loading indicator, so the
                        // list goes to the same view that showed the indicator.
                        if (groupChooseView == null){
                            baseRechargeView.showGroupList(groupList);
                        }else {
                            groupChooseView.showGroupList(groupList);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void getRecordList() {
        // Records are filtered by the type code and shown on payRecordView; a failure also calls
        // showWhenError after the base handling.
        addSubscribe(mLocalLifeService.getRechargePayRecordList(type)
                .map(RxUtil.<List<RechargeRecord>>transformerJson())
                .compose(RxUtil.<List<RechargeRecord>>transformerRetryWhen())
                .compose(RxUtil.<List<RechargeRecord>>applyLoadingIndicator(payRecordView))
                .subscribeWith(new SimpleDisposableObserver<List<RechargeRecord>>() {
                    @Override
                    public void onNext(List<RechargeRecord> recordList) {
                        super.onNext(recordList);
                        payRecordView.showRecordList(recordList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        payRecordView.showWhenError();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }



    @Override
    public void addGroup(String groupName) {
        // transformerBaseJson yields a Boolean whose value is not checked, so any emitted item
        // counts as success and calls showAddSuccess.
        addSubscribe(mLocalLifeService.addGroup("ecsUtilitiesGroup", type,groupName)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(groupAddEditView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean s) {
                        super.onNext(s);
                        groupAddEditView.showAddSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void editGroup(String groupId, String name) {
        // Group edits are keyed by groupId only, with no type code, and report through the same
        // add/edit view as addGroup.
        addSubscribe(mLocalLifeService.editGroup("ecsUtilitiesGroup", groupId,name)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(groupAddEditView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean s) {
                        super.onNext(s);
                        groupAddEditView.showEditSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void deleteGroup(String groupId) {
        // Reports to groupChooseView, which only its own constructor sets. The group list is not
        // reloaded here.
        addSubscribe(mLocalLifeService.deleteGroup("ecsUtilitiesGroup", groupId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(groupChooseView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean s) {
                        super.onNext(s);
                        groupChooseView.showDeleteSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    /**
     * On success the account list is requested again through getAccountList. That second request
     * has its own loading indicator and its result goes to baseRechargeView.showAccountList.
     */
    public void deleteAccount(int accountId) {
        addSubscribe(mLocalLifeService.deleteAccount(accountId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(baseRechargeView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean s) {
                        super.onNext(s);
                        getAccountList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    public void obtainVerifyCode() {
        // The phone number is read from SharedPreferenceManager at call time and sent with the
        // "sendpay" tag through the inherited obtainVCode. The emitted Boolean is ignored.
        addSubscribe(obtainVCode(SharedPreferenceManager.instance().getPhone(), "sendpay",payView)
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        // 获取验证码结束
                    }
                }));
    }

    public void checkVerifyCode(String verifyCode) {
        // Checks the entered code against the same stored phone. Only an emitted value calls
        // checkVerifyCodeSuccess; failures are left to the observer's default handling.
        addSubscribe(checkVCode(SharedPreferenceManager.instance().getPhone(), verifyCode,payView)
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean o) {
                                payView.checkVerifyCodeSuccess();
                            }
                        }));
    }

    @Override
    public void updateAccountGroup(final int accountId,final String accountAlias,final int accountGroupId) {
        // Changes an account's alias and group. No view callback follows success and the account
        // list is not reloaded here, so the screen keeps its old data until something requests it
        // again.
        addSubscribe(mLocalLifeService.updateAccountGroup(accountId,accountAlias, accountGroupId)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(baseRechargeView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean s) {
                        super.onNext(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                }));
    }

    @Override
    public void queryOnlinePayOptions() {
        // Uses applySchedulers where the other chains use transformerRetryWhen, so this chain has
        // no retry step of its own. The payment methods go to kindsPayView.
        addSubscribe(mUserService.getPayments("gdmmUserAccount", "payMethod")
                .map(RxUtil.<List<PaymentInfo>>transformerJson())
                .compose(RxUtil.<List<PaymentInfo>>applySchedulers())
                .compose(RxUtil.<List<PaymentInfo>>applyLoadingIndicator(kindsPayView))
                .subscribeWith(new SimpleDisposableObserver<List<PaymentInfo>>() {
                    @Override
                    public void onNext(List<PaymentInfo> list) {
                        kindsPayView.showOnlinePayOptions(list);
                    }
                }));
    }
}
