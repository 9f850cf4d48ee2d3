/*
 * Fetches forum posts that match a keyword through ForumService and hands each page to the view,
 * and it keeps the id of the last post received as a paging cursor. getPostList and loadMore build
 * the same request with getForumHotPostObservable; the only difference is that loadMore sends the
 * cursor. It also confirms and runs post deletion, checks whether a reward may be given before
 * opening the reward screen, and shields users. Most subscriptions are registered with
 * addSubscribe so that unSubscribe can drop them.
 */
package com.evmetro.znj.community.search;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.BaseForumPresenter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumResultPresenter extends BaseForumPresenter implements ForumResultContract.Presenter {

    Activity mContext;
    ForumResultContract.View contractView;
    ForumService forumService;
    /**
     * Stays null until a non-empty page arrives, and an empty page leaves it unchanged;
     * getPostList does not reset it. Example: a page ending with a post whose id is 981 sets
     * "981", and the next loadMore sends latestId=981.
     */
    private String lastId = null;

    public ForumResultPresenter(Activity activity, ForumResultContract.View lineTeamView) {
        this.mContext = activity;
        this.contractView = lineTeamView;
        this.contractView.setPresenter(this);
        this.forumService = RetrofitManager.getInstance().getForumService();
    }

    @Override
    public void getPostList(String keyword) {
        // No cursor is passed, so this always asks for the first page.
        Observable<List<ForumDetailPostItemBean>> observable = getForumHotPostObservable(null, keyword);
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>(contractView) {
            @Override
            public void onNext(List<ForumDetailPostItemBean> forumPostItemBeanList) {
                super.onNext(forumPostItemBeanList);
                if (!ListUtils.isEmpty(forumPostItemBeanList)) {
                    ForumDetailPostItemBean bean = forumPostItemBeanList.get(forumPostItemBeanList.size() - 1);
                    lastId = bean.getId() + "";
                }
                // false tells the view that this is the first page and not a load-more.
                contractView.showContent(forumPostItemBeanList, false);
            }
        }));
    }

    @Override
    public void loadMore(String keyword) {
        Observable<List<ForumDetailPostItemBean>> observable = getForumHotPostObservable(lastId, keyword);
        // This subscription is not passed to addSubscribe, and its observer is made without the
        // view argument.
        observable.subscribeWith(new SimpleDisposableObserver<List<ForumDetailPostItemBean>>() {
            @Override
            public void onNext(List<ForumDetailPostItemBean> forumPostItemBeanList) {
                super.onNext(forumPostItemBeanList);
                if (!ListUtils.isEmpty(forumPostItemBeanList)) {
                    ForumDetailPostItemBean bean = forumPostItemBeanList.get(forumPostItemBeanList.size() - 1);
                    lastId = bean.getId() + "";
                }
                // true makes the view append the page and show a "no more data" toast if the page
                // is empty.
                contractView.showContent(forumPostItemBeanList, true);
            }
        });
    }

    private Observable<List<ForumDetailPostItemBean>> getForumHotPostObservable(String lastId, String keyword) {
        Map<String, String> map = new HashMap<>();
        // latestId is sent only when the cursor is non-empty, so a null cursor gives a first-page
        // request.
        if (!TextUtils.isEmpty(lastId))
            map.put("latestId", lastId);
        // isHot is always "0", and the keyword is always sent, even when it is null.
        map.put("isHot", "0");
        map.put("keyword", keyword);
        // The raw response is unwrapped with transformerJson, and retry handling tied to the view
        // is composed on top.
        Observable<List<ForumDetailPostItemBean>> observable = forumService.getForumPosts(map)
                .map(RxUtil.<List<ForumDetailPostItemBean>>transformerJson())
                .compose(RxUtil.<List<ForumDetailPostItemBean>>transformerRetryWhen(contractView));
        return observable;
    }

    @Override
    public void deletePost(String articleId, final int position) {

        addSubscribe(deletePostById(articleId)
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean o) {
                        super.onNext(o);
                        // The position captured when the dialog was opened is used, so the row is
                        // removed only after the server call emits a value.
                        contractView.deleteShowItem(position);
                    }
                }));
    }

    public void showDeleteDialog(final String articleId, final int position) {
        // deletePost runs only from the confirm callback, so cancelling the dialog makes no
        // request.
        DialogUtil.showConfirmDialog(mContext, mContext.getString(R.string.forum_delete_post), new ConfirmCallBack() {
            @Override
            public void callBack() {
                deletePost(articleId, position);
            }
        });
    }

    public void checkReward(final RewardBean bean) {
        String type = "" + bean.getType();
        String userId = bean.getUserId();
        // A bean with an empty user id is ignored, and no toast or request follows.
        if (bean != null && !TextUtils.isEmpty(userId)) {
            // rewarding one's own post is not allowed
            if (LoginManager.getUid() == Integer.parseInt(userId)) {
                ToastUtil.showShortToast(R.string.toast_reward_error_own);
                return;
            }
            // The reward screen opens only when the permission check emits a value, and the bean
            // is passed under "key_reward_bean".
            addSubscribe(checkRewardPermission(type, userId)
                    .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {
                        @Override
                        public void onNext(Boolean o) {
                            super.onNext(o);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("key_reward_bean", bean);
                            NavigationUtil.toRewardDoActivity(mContext, bundle);
                        }
                    }));
        }
    }

    @Override
    public void shieldUser(int uid) {
        super.shieldUser(uid);
        // The view is passed so that the shield step can report back to this screen.
        doShieldUser(uid, 0, contractView);
    }

}
