/*
 * Fetches hot forum data over Retrofit, passes it to the hot-forum view, and runs the delete,
 * reward and block actions raised by list rows. getData picks the request: with a goods id it
 * loads only posts through loadData; otherwise it zips the hot-forum ads with the first page of
 * posts and shows ads before posts. Every post request stores the id of its last item in lastId,
 * which loadData(true) sends back as latestId to fetch the next page. Each subscription goes
 * through addSubscribe, so the fragment's unSubscribe can dispose it.
 */
package com.evmetro.znj.community.hot;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.hot.bean.ForumHotBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumHotPresenter extends BaseForumPresenter implements ForumHotCantract.Presenter {

    ForumHotCantract.View contractView;
    Context mContext;
    /**
     * Paging cursor shared by all post requests: it is set from the last item of every non-empty
     * page, first pages included, and an empty page leaves it unchanged. Example: a page ending
     * with post id 42 makes the next load-more send latestId=42.
     */
    private String lastId = null;
    private String goodsId = null;

    /**
     * Registers itself with the view at construction, so the view has its presenter before any
     * load starts.
     */
    public ForumHotPresenter(Context context, ForumHotCantract.View view) {
        mContext = context;
        contractView = view;
        contractView.setPresenter(this);
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void getData() {
        // Any non-null goods id, even an empty one, takes the posts-only path;
        // getForumHotPostObservable then treats an empty id as absent and asks for hot posts.
        if (goodsId != null) {
            loadData(false);
            return;
        }
        Observable<List<AdInfo>> ad = getForumAd();
        Observable<List<ForumDetailPostItemBean>> list = getForumHotPostObservable(null, "1", goodsId);
        // zip waits for both requests and emits one ForumHotBean; an error from either source
        // fails the whole load.
        DisposableObserver subscribeWith = Observable.zip(ad, list, new BiFunction<List<AdInfo>, List<ForumDetailPostItemBean>, ForumHotBean>() {
            @Override
            public ForumHotBean apply(List<AdInfo> adInfos, List<ForumDetailPostItemBean> beanList) throws Exception {
                ForumHotBean homeDataBean = new ForumHotBean();
                homeDataBean.setAdInfoList(adInfos);
                homeDataBean.setPostItemBeen(beanList);
                return homeDataBean;
            }
        }).compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<ForumHotBean>(contractView) {
                    @Override
                    public void onNext(ForumHotBean itemBeen) {
                        super.onNext(itemBeen);
                        // Ads are shown before posts; the posts then fill the list as a first
                        // page.
                        contractView.showAdContent(itemBeen.getAdInfoList());
                        contractView.showPostContent(itemBeen.getPostItemBeen());
                    }
                });
        addSubscribe(subscribeWith);
    }

    @Override
    public void loadData(final boolean isLoadMore) {
        // A first page sends no cursor; a load-more sends the lastId stored from the previous
        // page.
        Observable<List<ForumDetailPostItemBean>> forumPost = getForumHotPostObservable(isLoadMore ? lastId : null, "1", goodsId);
        DisposableObserver subscribeWith = forumPost.compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(contractView) {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> itemBeen) {
                        super.onNext(itemBeen);
                        contractView.showContent(itemBeen, isLoadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addSubscribe(subscribeWith);
    }

    @Override
    public void refreshPage() {
    }

    /**
     * The post is deleted only after the user confirms the dialog.
     */
    public void showDeleteDialog(final String id, final int positionTag) {
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.forum_delete_post), new ConfirmCallBack() {
            @Override
            public void callBack() {
                deletePost(id, positionTag);
            }
        });
    }

    @Override
    public void deletePost(String id, final int positionTag) {
        Observable<Boolean> hotPostObservable = deletePostById(id);
        // The delete is retried through the view-aware retry transformer; on success, the row at
        // positionTag is removed from the list.
        DisposableObserver subscribeWith = hotPostObservable.compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        contractView.deleteShowItem(positionTag);
                    }
                });
        addSubscribe(subscribeWith);
    }

    /**
     * Requests the ads for the hot-forum slot and gives each ad its own ad id plus the hot-forum
     * module and code as its action fields; a list that ListUtils reports empty passes through
     * unchanged.
     */
    private Observable<List<AdInfo>> getForumAd() {
        Observable<List<AdInfo>> adData = RetrofitManager.getInstance()
                .getApiService().getAdData("gdmmAd", AdEnum.SHEQU_HOT.getModule(), AdEnum.SHEQU_HOT.getCode(), "1", null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .doOnNext(new Consumer<List<AdInfo>>() {
                    @Override
                    public void accept(List<AdInfo> itemBeen) throws Exception {
                        if (!ListUtils.isEmpty(itemBeen)) {
                            for (AdInfo item : itemBeen) {
                                item.setActionId(item.getAdId());
                                item.setActionModule(AdEnum.SHEQU_HOT.getModule());
                                item.setActionCode(AdEnum.SHEQU_HOT.getCode());
                            }
                        }
                    }
                }).compose(RxUtil.<List<AdInfo>>transformerRetryWhen());
        return adData;
    }

    /**
     * Builds the post query: latestId is added only when non-empty, plus either goodsId or
     * isHot=styleType, never both. Example: cursor "42" with no goods id gives {latestId=42,
     * isHot=1}; no cursor with goods id "7" gives {goodsId=7}.
     */
    private Observable<List<ForumDetailPostItemBean>> getForumHotPostObservable(String latestId, String styleType, String goodsId) {
        Map<String, String> parames = new HashMap<>();
        if (!TextUtils.isEmpty(latestId)) {
            parames.put("latestId", latestId);
        }
        if (TextUtils.isEmpty(goodsId)) {
            parames.put("isHot", styleType);
        } else {
            parames.put("goodsId", goodsId);
        }
        Observable<List<ForumDetailPostItemBean>> hotPostObservable = RetrofitManager.getInstance()
                .getForumService().getForumPosts(parames)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .doOnNext(new Consumer<List<ForumDetailPostItemBean>>() {
                    @Override
                    public void accept(List<ForumDetailPostItemBean> itemBeen) throws Exception {
                        if (!ListUtils.isEmpty(itemBeen)) {
                            ForumDetailPostItemBean itemBean = itemBeen.get(itemBeen.size() - 1);
                            lastId = "" + itemBean.getId();
                        }
                    }
                })
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen());
        return hotPostObservable;
    }


    /**
     * Returns when there is no target user id, and refuses self-rewards by comparing the target
     * id, parsed as an integer, with the logged-in uid. Otherwise it checks reward permission for
     * the type and user, then opens the reward page with the bean stored under key_reward_bean.
     */
    public void checkReward(final RewardBean rewardBean) {
        final String rewardType = rewardBean.getType() + "";
        final String rewardId = rewardBean.getUserId();
        if (null == rewardBean || TextUtils.isEmpty(rewardId)) {
            return;
        } else if (LoginManager.getUid() == Integer.parseInt(rewardId)) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);   //不能打赏自己
            return;
        }
        DisposableObserver d = checkRewardPermission(rewardType, rewardId)
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key_reward_bean", rewardBean);
                        NavigationUtil.toRewardDoActivity(mContext, bundle);
                    }
                });
        addSubscribe(d);
    }

    @Override
    public void shieldUser(int blockedUserId) {
        // Keeps the base class behaviour, then runs doShieldUser for the blocked id, passing 0 and
        // this presenter's view.
        super.shieldUser(blockedUserId);
        doShieldUser(blockedUserId, 0, contractView);
    }
}
