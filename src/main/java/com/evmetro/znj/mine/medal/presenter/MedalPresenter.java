/*
 * Serves every medal screen from one class. Each method builds an RxJava chain from a Retrofit
 * service, decodes the JSON, retries through the view, in some cases shows a loading indicator,
 * and hands the result to the view; every subscription is registered with addSubscribe. mView is
 * cast to a different contract view in each callback, so a screen may only call methods whose
 * callback interface it implements; otherwise the cast fails when the response arrives.
 */
package com.evmetro.znj.mine.medal.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalType;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 勋章：全部勋章、已获得勋章、勋章详情、领取勋章与用余额开通 VIP 勋章
 */
public class MedalPresenter extends RxPresenter implements MedalContract.Presenter {

    /** 余额支付 */
    private static final int PAY_METHOD_BALANCE = 1;

    private final BaseView mView;
    private final UserService mUserService;
    private final LocalLifeService mLocalLifeService;

    /**
     * Unchecked because BaseView is used without a type argument when setPresenter receives this.
     */
    @SuppressWarnings("unchecked")
    public MedalPresenter(BaseView view) {
        // Fields are set before setPresenter, so a view that issues requests right when it is
        // wired finds the services ready. Creating the presenter is all the setup a view needs.
        mView = view;
        mUserService = RetrofitManager.getInstance().getUserService();
        mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
        view.setPresenter(this);
    }

    @Override
    public void getAllMedal() {
        // Both retry and the loading indicator act on mView; the list from transformerJson goes
        // unmodified to showAllMedal.
        addSubscribe(mUserService.getAllMedals()
                .map(RxUtil.<List<MedalItemBean>>transformerJson())
                .compose(RxUtil.<List<MedalItemBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<MedalItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<MedalItemBean>>(mView) {
                    @Override
                    public void onNext(List<MedalItemBean> list) {
                        super.onNext(list);
                        ((MedalContract.AllMedalView) mView).showAllMedal(list);
                    }
                }));
    }

    @Override
    public void getMedalGot() {
        // Same chain as getAllMedal, except that the list goes to a MedalGotView.
        addSubscribe(mUserService.getMedalsGot()
                .map(RxUtil.<List<MedalItemBean>>transformerJson())
                .compose(RxUtil.<List<MedalItemBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<MedalItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<MedalItemBean>>(mView) {
                    @Override
                    public void onNext(List<MedalItemBean> list) {
                        super.onNext(list);
                        ((MedalContract.MedalGotView) mView).showMedalGot(list);
                    }
                }));
    }

    @Override
    public void receiveMedal(final MedalItemBean medal) {
        // The raw BaseJsonCallback is kept without JSON mapping, so a failed receive still reaches
        // onNext and its message is shown as an error. A success passes both the message and the
        // server code to the view.
        addSubscribe(mUserService.receiveMedal(medal.getMedalId())
                .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>(mView) {
                    @Override
                    public void onNext(BaseJsonCallback callback) {
                        super.onNext(callback);
                        MedalContract.AllMedalView view = (MedalContract.AllMedalView) mView;
                        if (callback.isSuccess()) {
                            view.showSuccessMessage(callback.getMsg(), callback.getCode());
                        } else {
                            view.showErrorMessage(callback.getMsg());
                        }
                    }
                }));
    }

    /**
     * 吃货勋章要先购买指定商品：取该商品 id 后去商品页
     */
    @Override
    public void getFoodieGoods() {
        // Asks the general API for help entries under the MEDAL group, keyed by the Foodie medal
        // code; the whole list goes to gotoGoodsPage.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getHelpInfoList("gdmmParams", "MEDAL", MedalType.Foodie.getCode())
                .map(RxUtil.<List<HelpInfo>>transformerJson())
                .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>(mView) {
                    @Override
                    public void onNext(List<HelpInfo> list) {
                        super.onNext(list);
                        ((MedalContract.AllMedalView) mView).gotoGoodsPage(list);
                    }
                }));
    }

    @Override
    public void getMedalDetails(int medalId) {
        // Requests one medal by id and hands the decoded bean to a MedalDetailsView.
        addSubscribe(mUserService.getMedalDetail(medalId)
                .map(RxUtil.<MedalItemBean>transformerJson())
                .compose(RxUtil.<MedalItemBean>transformerRetryWhen(mView))
                .compose(RxUtil.<MedalItemBean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<MedalItemBean>(mView) {
                    @Override
                    public void onNext(MedalItemBean bean) {
                        super.onNext(bean);
                        ((MedalContract.MedalDetailsView) mView).showMedalDetail(bean);
                    }
                }));
    }

    @Override
    public void getUserBalance() {
        // Balance is fetched for the user id currently held by LoginManager, with no loading
        // indicator.
        addSubscribe(mUserService.getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BalanceInfo>(mView) {
                    @Override
                    public void onNext(BalanceInfo info) {
                        super.onNext(info);
                        ((MedalContract.OpenMedalView) mView).showUserBalance(info);
                    }
                }));
    }

    /**
     * 下单前检查
     *
     * @param medalType 开通的勋章：1 普通VIP，2 银卡VIP，3 金卡VIP
     */
    @Override
    public void checkGoodsBeforeOrder(int type, String code, int medalType, int quantity) {
        // Example: checkGoodsBeforeOrder(1, "MEDAL", 3, 1) sends type 1, code MEDAL, medalType 3,
        // quantity 1 and payMethodId 1, plus the service and method names; the pay method is
        // always the balance constant.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("method_name", "check");
        map.put("type", type);
        map.put("code", code);
        map.put("medalType", medalType);
        map.put("quantity", quantity);
        map.put("payMethodId", PAY_METHOD_BALANCE);
        addSubscribe(mLocalLifeService.checkBeforeShopping(map)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    // checkOrderSuccess is called for each emitted value; the Boolean itself is
                    // not read here.
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ((MedalContract.OpenMedalView) mView).checkOrderSuccess();
                    }
                }));
    }

    /**
     * 用余额开通勋章
     */
    @Override
    public void orderMedal(String payPassword, int medalType) {
        // Always orders type 1 with code MEDAL, paid from balance, so only medalType and the pay
        // password vary. The result reaches paySuccess, and no loading indicator is shown.
        Map<String, Object> map = new HashMap<>();
        map.put("service_name", "gdmmOrder");
        map.put("type", 1);
        map.put("code", "MEDAL");
        map.put("medalType", medalType);
        map.put("payMethodId", PAY_METHOD_BALANCE);
        map.put("payPassword", payPassword);
        addSubscribe(mLocalLifeService.createOrder(map)
                .map(RxUtil.<ResponseOrderInfo>transformerJson())
                .compose(RxUtil.<ResponseOrderInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ResponseOrderInfo>(mView) {
                    @Override
                    public void onNext(ResponseOrderInfo info) {
                        super.onNext(info);
                        ((MedalContract.OpenMedalView) mView).paySuccess(info);
                    }
                }));
    }
}
