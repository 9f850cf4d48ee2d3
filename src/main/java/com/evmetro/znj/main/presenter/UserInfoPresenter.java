/*
 * Builds ten remote requests for the user's profile page, combines their results into one
 * UserInfoModel and hands it to the view. Each request is parsed from JSON by
 * RxUtil.transformerJson and wrapped in RxUtil.transformerRetryWhen. Observable.zip then waits
 * until every request has emitted before the combiner runs, so one request that ends in error
 * keeps the model from being shown. The combined subscription is registered with the RxPresenter
 * base through addSubscribe. The two service interfaces are taken from the RetrofitManager
 * singleton in the constructor.
 */
package com.evmetro.znj.main.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.LocalLifeService;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.main.model.UserInfoModel;
import com.evmetro.znj.main.presenter.contract.UserInfoContract;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter side of UserInfoContract: it keeps the view it reports to and the user and local-life
 * service interfaces that getMineData calls.
 */
public class UserInfoPresenter extends RxPresenter implements UserInfoContract.Presenter {

    private UserInfoContract.View mView;
    private UserService mUserService;
    private LocalLifeService mLocalLifeService;

    /**
     * The view is stored and both services are fetched here, so every later getMineData call can
     * use them without further setup.
     */
    public UserInfoPresenter(UserInfoContract.View view) {
        mView = view;
        if (mUserService == null) {
            mUserService = RetrofitManager.getInstance().getUserService();
        }
        if (mLocalLifeService == null) {
            mLocalLifeService = RetrofitManager.getInstance().getLocalLifeService();
        }
    }

    @Override
    public void getMineData(final boolean isRefresh) {
        // All ten sources below share one shape: a service call, a map to the typed bean through
        // transformerJson, then a retry transformer that is not given the view.
        Observable<CommonCountBean> cartNumObservable = mLocalLifeService
                .getProductNumForCart("gdmmCartItem", "totalNum")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen());

        Observable<HasMessageBean> hasMessageBeanObservable = mLocalLifeService
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen());

        Observable<UserInfo> userInfoObservable = mUserService
                .getUserInfo()
                .map(RxUtil.<UserInfo>transformerJson())
                .compose(RxUtil.<UserInfo>transformerRetryWhen());

        // The uid is read from LoginManager each time getMineData runs, so a change of login shows
        // up on the next call.
        Observable<BalanceInfo> balanceInfoObservable = mUserService
                .getBalance(LoginManager.getUid())
                .map(RxUtil.<BalanceInfo>transformerJson())
                .compose(RxUtil.<BalanceInfo>transformerRetryWhen());

        Observable<CommonCountBean> cardCountObservable = mUserService
                .getVoucherUnusedCount("gdmmGoodsCard")
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen());

        Observable<FoodstampCountBean> foodstampCountBeanObservable = mUserService
                .getFoodstampsCount()
                .map(RxUtil.<FoodstampCountBean>transformerJson())
                .compose(RxUtil.<FoodstampCountBean>transformerRetryWhen());

        Observable<OrderStatisticsNumBean> orderStatisticsNumBeanObservable = mUserService
                .getOrderStatisticsNum("gdmmOrder", "statisticsNum")
                .map(RxUtil.<OrderStatisticsNumBean>transformerJson())
                .compose(RxUtil.<OrderStatisticsNumBean>transformerRetryWhen());

        // The coupon count takes its arguments as a map rather than as separate parameters, so the
        // keys "uid" and "type" must match what getCouponsCount sends.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", LoginManager.getUid());
        map.put("type", 2);
        Observable<CommonCountBean> couponsCountBeanObservable = mUserService
                .getCouponsCount(map)
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen());

        Observable<CommonCountBean> envelopeCountObservable = mUserService
                .getRedEnvelopeTotalCount(null)
                .map(RxUtil.<CommonCountBean>transformerJson())
                .compose(RxUtil.<CommonCountBean>transformerRetryWhen());

        Observable<MedalListBean> medalListObservable =
                mUserService.getHasMedalAvailable("gdmmMedalFlow", "canReceive")
                        .map(RxUtil.<MedalListBean>transformerJson())
                        .compose(RxUtil.<MedalListBean>transformerRetryWhen());

        // A zip over a list hands the combiner an Object array in list order. RxUtil.toFunction
        // adapts that array to the typed ten-argument Function10, so this list order must match
        // apply's parameter order. Swapping two CommonCountBean sources would still compile but
        // would put counts into the wrong fields.
        addSubscribe(Observable.zip(Arrays.asList(cartNumObservable, hasMessageBeanObservable,
                userInfoObservable, balanceInfoObservable, cardCountObservable, foodstampCountBeanObservable,
                orderStatisticsNumBeanObservable, couponsCountBeanObservable, envelopeCountObservable,
                medalListObservable
        ), RxUtil.toFunction(new RxUtil.Function10<CommonCountBean, HasMessageBean, UserInfo, BalanceInfo,
                CommonCountBean, FoodstampCountBean, OrderStatisticsNumBean, CommonCountBean, CommonCountBean,
                MedalListBean, UserInfoModel>() {

            // The parameters follow list position: the eighth is the coupon count and the ninth is
            // the red envelope count, whatever their names say.
            @Override
            public UserInfoModel apply(CommonCountBean commonCountBean, HasMessageBean hasMessageBean,
                    UserInfo userInfo, BalanceInfo balanceInfo, CommonCountBean cardCount,
                    FoodstampCountBean foodstampCountBean, OrderStatisticsNumBean orderStatisticsNumBean,
                    CommonCountBean couponsCountBeanObservable, CommonCountBean commonCountBeanObservable,
                    MedalListBean medalListBeans)
                    throws Exception {

                UserInfoModel userInfoModel = new UserInfoModel();
                // Only the total number is taken from the cart count bean. Every other bean is
                // stored on the model whole.
                userInfoModel.setProductNumInCart(commonCountBean.getTotalNum());
                userInfoModel.setHasMessageBean(hasMessageBean);
                userInfoModel.setUserInfo(userInfo);
                userInfoModel.setBalanceInfo(balanceInfo);
                userInfoModel.setFoodstampCountBean(foodstampCountBean);
                userInfoModel.setcardCountBean(cardCount);
                userInfoModel.setCouponsCount(couponsCountBeanObservable);
                userInfoModel.setOrderStatisticsNumBean(orderStatisticsNumBean);
                userInfoModel.setRedEnvelopeCountBean(commonCountBeanObservable);
                userInfoModel.setMedalListBea(medalListBeans);
                return userInfoModel;
            }
        })).compose(RxUtil.<UserInfoModel>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<UserInfoModel>(mView) {
                    @Override
                    public void onNext(UserInfoModel userInfoModel) {
                        // The base onNext runs first, and then the view gets the assembled model.
                        super.onNext(userInfoModel);
                        mView.showUserInfoStatus(userInfoModel);
                    }
                }));
    }
}
