/*
 * Drives a forum's home page: the header info, three paged post lists, follow and unfollow, ads,
 * post deletion, the reward check and user blocking. The lists are keyed by index 1 to 3, and each
 * child view registers through its setter, which loads page 1 at once. getChildView maps an index
 * back to that view so results and deletions reach the right list. getData reloads the header and
 * every registered list. Request errors and retries go to the main view or to the matching child
 * view through RxUtil and SimpleDisposableObserver.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.ForumContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

/**
 * 论坛版块首页
 */
public class ForumPresenter extends BaseForumPresenter implements ForumContract.Presenter {

    /** 帖子列表: 1 最新发表, 2 最新回复, 3 精华推荐 */
    public static final int LATEST_PUBLISH = 1;
    /**
     * These index values are also sent to the server as the list type, and come back into
     * getNextPagePost as strings.
     */
    public static final int LATEST_REPLY = 2;
    public static final int RECOMMEND = 3;
    private static final int PAGE_SIZE = 10;

    private ForumContract.View mView;
    /**
     * Each child view is null until its setter runs. An unregistered list is skipped by getData,
     * paging and deletion.
     */
    private ForumContract.ChildView latestPublishView;
    private ForumContract.ChildView lastReplyView;
    private ForumContract.ChildView recommendView;
    private ForumService forumService;
    private String forumId;

    public ForumPresenter(ForumContract.View view, String forumId) {
        mView = view;
        this.forumId = forumId;
        forumService = RetrofitManager.getInstance().getForumService();
    }

    /**
     * Registering a view immediately loads that list's first page as a fresh load, not an append.
     */
    public void setLatestPublishView(ForumContract.ChildView view) {
        latestPublishView = view;
        loadPostList(LATEST_PUBLISH, 1, PAGE_SIZE, false);
    }

    public void setLastReplyView(ForumContract.ChildView view) {
        lastReplyView = view;
        loadPostList(LATEST_REPLY, 1, PAGE_SIZE, false);
    }

    public void setRecommendView(ForumContract.ChildView view) {
        recommendView = view;
        loadPostList(RECOMMEND, 1, PAGE_SIZE, false);
    }

    /**
     * Any index other than 1 to 3 yields null, which makes loadPostList and the delete callback do
     * nothing.
     */
    private ForumContract.ChildView getChildView(int postIndex) {
        switch (postIndex) {
            case LATEST_PUBLISH:
                return latestPublishView;
            case LATEST_REPLY:
                return lastReplyView;
            case RECOMMEND:
                return recommendView;
            default:
                return null;
        }
    }

    /**
     * 版块信息和各列表的第一页
     */
    @Override
    public void getData() {
        // The header request runs alongside the list reloads below. Its result goes to
        // setUpForumInfoAndTopPost.
        addSubscribe(forumService.getForumHomeData(forumId)
                .map(RxUtil.<ForumDetailBaseInfoBean>transformerJson())
                .compose(RxUtil.<ForumDetailBaseInfoBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<ForumDetailBaseInfoBean>(mView) {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean bean) {
                        super.onNext(bean);
                        mView.setUpForumInfoAndTopPost(bean);
                    }
                }));
        // This loop over 1 to 3 depends on the three index constants being consecutive.
        for (int index = LATEST_PUBLISH; index <= RECOMMEND; index++) {
            ForumContract.ChildView childView = getChildView(index);
            if (childView != null) {
                // The child's paging state is reset before page 1 is requested, so its next
                // load-more continues from page 1.
                childView.resetCurPageSize();
                loadPostList(index, 1, PAGE_SIZE, false);
            }
        }
    }

    /**
     * 列表的下一页
     *
     * @param postIndex 哪个列表(1 最新发表, 2 最新回复, 3 精华推荐)
     */
    public void getNextPagePost(String postIndex, int curPage, int pageSize) {
        // A non-numeric postIndex makes parseInt throw. isLoadMore is true only past page 1, so
        // page 2 appends while page 1 replaces.
        loadPostList(Integer.parseInt(postIndex), curPage, pageSize, curPage > 1);
    }

    private void loadPostList(final int postIndex, int page, int pageSize, final boolean isLoadMore) {
        final ForumContract.ChildView childView = getChildView(postIndex);
        if (childView == null) {
            return;
        }
        // Retries and errors for a list are reported to its own child view rather than to the main
        // view.
        addSubscribe(forumService.getForumHomePostList(page, pageSize, forumId, String.valueOf(postIndex))
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen(childView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(childView) {
                    @Override
                    public void onNext(List<ForumDetailPostItemBean> list) {
                        super.onNext(list);
                        childView.showContent(list, isLoadMore);
                    }
                }));
    }

    @Override
    public void checkPostForumPermission(String forumId, String type, String flag) {
        // The success callback runs on any emitted value; the Boolean itself is never inspected.
        addSubscribe(checkPermission(forumId, type, flag)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        mView.checkPostingPermissionSuccess();
                    }
                }));
    }

    @Override
    public void sendCollectPost(String collectId, int ctype, int type) {
        // Type 0 adds a follow and any other type removes it. Adding reports the new id to the
        // view, while removing reports "", which is how the view can tell the two apart.
        if (type == 0) {
            addSubscribe(forumService.addForumCollect(collectId, ctype)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                        @Override
                        public void onNext(String id) {
                            super.onNext(id);
                            mView.showCollectSuccess(id);
                        }
                    }));
        } else {
            addSubscribe(forumService.deleteForumCollection(ctype, collectId)
                    .map(RxUtil.transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            mView.showCollectSuccess("");
                        }
                    }));
        }
    }

    @Override
    public void getForumAd(String forumId, String areaId) {
        // The ad request is scoped only by areaId together with the forum ad slot's module and
        // code.
        addSubscribe(RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", AdEnum.SHEQU_FORUM.getModule(), AdEnum.SHEQU_FORUM.getCode(), areaId, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<List<AdInfo>>() {
                    @Override
                    public void onNext(List<AdInfo> adInfos) {
                        super.onNext(adInfos);
                        // Each ad gets its own ad id as action id, plus the forum slot's module
                        // and code, before the list goes to the view.
                        for (AdInfo adInfo : adInfos) {
                            adInfo.setActionId(adInfo.getAdId());
                            adInfo.setActionModule(AdEnum.SHEQU_FORUM.getModule());
                            adInfo.setActionCode(AdEnum.SHEQU_FORUM.getCode());
                        }
                        mView.showForumAd(adInfos);
                    }
                }));
    }

    /**
     * After the user confirms, the post is deleted on the server. On success, the row at position
     * is removed from list postIndex, both values captured when the dialog opened.
     */
    public void showDeleteDialog(final int postIndex, Context context, final String forumPostId, final int position) {
        DialogUtil.showConfirmDialog(context, context.getString(R.string.forum_delete_post), new ConfirmCallBack() {
            @Override
            public void callBack() {
                addSubscribe(deletePostById(forumPostId)
                        .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                ForumContract.ChildView childView = getChildView(postIndex);
                                if (childView != null) {
                                    childView.deleteShowItem(position);
                                }
                            }
                        }));
            }
        });
    }

    /**
     * An empty user id returns silently, and the user's own id shows a toast. Otherwise the server
     * permission check runs, and on success the RewardBean is passed in a bundle to the reward
     * screen.
     */
    public void checkReward(final Context context, final RewardBean rewardBean) {
        final String rewardId = rewardBean.getUserId();
        if (TextUtils.isEmpty(rewardId)) {
            return;
        }
        // parseInt throws if the user id is not numeric.
        if (LoginManager.getUid() == Integer.parseInt(rewardId)) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);
            return;
        }
        addSubscribe(checkRewardPermission(rewardBean.getType() + "", rewardId)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key_reward_bean", rewardBean);
                        NavigationUtil.toRewardDoActivity(context, bundle);
                    }
                }));
    }

    @Override
    public void shieldUser(int uid) {
        super.shieldUser(uid);
        doShieldUser(uid, 0, mView);
    }
}
