/*
 * Drives the live column page. Each public method starts one request, unwraps the JSON reply where
 * needed, applies the shared retry step and passes the result to one View method. Most requests go
 * to the FM service; server time uses the general API service, and the reward check uses
 * checkRewardPermission from the base forum presenter. Every subscription is registered through
 * addSubscribe. setContext must be called before checkReward, which opens the reward screen with
 * that Activity.
 */
package com.evmetro.znj.radio.bcastlive.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电台专栏直播页：专栏详情、帖子列表、广告、回放列表、收藏、打赏、删帖、屏蔽
 */
public class BroadCastLivePresenter extends BaseForumPresenter implements BroadCastLiveContract.Presenter {

    private BroadCastLiveContract.View mView;
    private FMService mFmService;
    /**
     * Set through setContext and null until then; it is used only to open the reward screen.
     */
    private Activity mContext;

    public BroadCastLivePresenter(BroadCastLiveContract.View view) {
        mView = view;
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void setContext(Activity activity) {
        mContext = activity;
    }

    @Override
    public void getForumDetailList(int type, int forumId) {
        // type and forumId go to the service as given, and the reply is unwrapped into a single
        // GbDetailItem.
        addSubscribe(mFmService.getForumDetail(type, forumId)
                .map(RxUtil.<GbDetailItem>transformerJson())
                .compose(RxUtil.<GbDetailItem>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<GbDetailItem>(mView) {
                    @Override
                    public void onNext(GbDetailItem item) {
                        super.onNext(item);
                        mView.showForumDetail(item);
                    }
                }));
    }

    @Override
    public void getForumLiveList(HashMap<String, Object> params) {
        // Each value is turned into text with String.valueOf to fit the String map: 10 becomes
        // "10", and a null value becomes "null".
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        addSubscribe(mFmService.getForumList(map)
                .map(RxUtil.<List<GbCardItem>>transformerJson())
                .compose(RxUtil.<List<GbCardItem>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<GbCardItem>>(mView) {
                    @Override
                    public void onNext(List<GbCardItem> list) {
                        super.onNext(list);
                        mView.showForumLiveData(list);
                    }
                }));
    }

    @Override
    public void getForumLiveAdBanner(int forumId) {
        addSubscribe(mFmService.getBcoastAd(forumId)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> list) {
                        super.onNext(list);
                        mView.showAdBannerData(list);
                    }
                }));
    }

    @Override
    public void getReplay(Map<String, Object> params) {
        // Sends the same request as AllReturnHearPresenter.getData; only the view method that
        // receives the list differs.
        addSubscribe(mFmService.getAllHearInfo(params)
                .map(RxUtil.<List<AllHearInfo>>transformerJson())
                .compose(RxUtil.<List<AllHearInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<AllHearInfo>>(mView) {
                    @Override
                    public void onNext(List<AllHearInfo> list) {
                        super.onNext(list);
                        mView.showAllHearList(list);
                    }
                }));
    }

    /**
     * 直播进度以服务器时间为准
     */
    @Override
    public void getServerTime() {
        // Uses the general API service rather than the FM one, and the integer reply is passed on
        // as decimal text, so 12345 becomes "12345".
        addSubscribe(RetrofitManager.getInstance().getApiService().getTimeStamp()
                .map(RxUtil.<Integer>transformerJson())
                .compose(RxUtil.<Integer>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer time) {
                        super.onNext(time);
                        mView.setServerTime(String.valueOf(time));
                    }
                }));
    }

    @Override
    public void checkReward(final RewardBean rewardBean) {
        String userId = rewardBean.getUserId();
        // An empty user id ends here, with no message and no request.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // Integer.parseInt throws on a non-numeric id such as "abc". A numeric id equal to the
        // login uid stops with a toast before any request is made.
        if (LoginManager.getUid() == Integer.parseInt(userId)) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);
            return;
        }
        // The reward type is turned into text by concatenating it with an empty string.
        addSubscribe(checkRewardPermission("" + rewardBean.getType(), userId)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean permitted) {
                        super.onNext(permitted);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key_reward_bean", rewardBean);
                        // mContext must already be set through setContext when this runs.
                        NavigationUtil.toRewardDoActivity(mContext, bundle);
                    }
                }));
    }

    @Override
    public void deleteForumInfo(int postId, int forumId) {
        addSubscribe(mFmService.deleteForumInfo(postId, forumId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    // Any emitted value reports success as true, whatever its content, and onError
                    // below reports false.
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        mView.deleteForumInfo(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.deleteForumInfo(false);
                    }
                }));
    }

    @Override
    public void updateForumCollect(int operation, HashMap<String, Object> params) {
        // Operation 0 adds a collect, and any other value removes one, so both 1 and 5 delete.
        if (operation == 0) {
            addSubscribe(mFmService.addForumCollect(params)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen(mView))
                    .compose(RxUtil.<String>applyLoadingIndicator(mView))
                    .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                        @Override
                        public void onNext(String collectId) {
                            super.onNext(collectId);
                            // setCollectId runs before handlerStatus, so the view already holds
                            // the new id when it reacts to status 2.
                            mView.setCollectId(collectId);
                            mView.handlerStatus(2, true);
                        }
                    }));
        } else {
            addSubscribe(mFmService.deleteForumCollection(params)
                    .map(RxUtil.<Boolean>transformerJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                    .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                        @Override
                        public void onNext(Boolean success) {
                            super.onNext(success);
                            mView.handlerStatus(3, true);
                        }
                    }));
        }
    }

    @Override
    public void shieldUser(int uid) {
        super.shieldUser(uid);
        doShieldUser(uid, 0, mView);
    }
}
