/*
 * Gatekeeps navigation into community boards and posts, and into the reward screen. For a board or
 * post, checkForum lets an unrestricted board through at once, sends a logged-out user to login,
 * and otherwise asks LoginManager.checkSqPermission, running the navigation Runnable only on a
 * non-zero id. toReward checks the target user, login state and self-reward locally before a
 * server check that opens the reward screen. All pending requests live in one CompositeDisposable
 * that cancel clears.
 */
package com.evmetro.znj.mine.refund;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 进入社区板块/帖子和打赏前的权限检查:
 * 有浏览限制(登录、实名、等级、标签)的板块须登录, 且在用户可浏览的板块里; 打赏须登录、不能打赏自己, 并由服务器确认
 */
public class RewardPermissions {
    /**
     * Holds every in-flight permission and reward request; clear in cancel disposes them but keeps
     * the container usable for later checks.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * 板块(关注列表/板块列表)
     */
    public void checkCartPermission(Context context, ForumModuleChildItem item) {
        // The board's own id is used both for the permission check and as the board to open.
        checkForum(context, item, item.getId(), toModule(context, item.getId()));
    }

    /**
     * 帖子所在的板块(帖子详情中点板块名)
     */
    public void checkCartPermission(Context context, ForumDetailInfo info) {
        checkForum(context, info, info.getId(), toModule(context, info.getId()));
    }

    /**
     * 帖子
     */
    public void checkCartPermission(Context context, final ForumDetailPostItemBean item) {
        final Context ctx = context;
        // For a post, permission is checked on its board id, but the post itself is opened on
        // success.
        checkForum(context, item, item.getForumId(), new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putInt("forum_post_id", item.getId());
                NavigationUtil.toForumDetail(ctx, bundle);
            }
        });
    }

    private Runnable toModule(final Context context, final int forumId) {
        return new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                // The board id travels as a String under this key, while the post screen gets an
                // int id.
                bundle.putString("intent_key_forum_id", String.valueOf(forumId));
                NavigationUtil.toForumModuleDetail(context, bundle);
            }
        };
    }

    private boolean isRestricted(ForumBaseBean bean) {
        // Any one flag makes a board restricted: with every flag 0 and only userLevelBrowse at 3
        // it is restricted, while all flags 0 and level 0 opens directly.
        return bean.getIsSignInBrowse() == 1 || bean.getIsCertificationBrowse() == 1
                || bean.getUserLevelBrowse() > 0 || bean.getIsLabelBrowse() == 1;
    }

    private void checkForum(Context context, ForumBaseBean bean, int forumId, final Runnable onGranted) {
        if (!isRestricted(bean)) {
            onGranted.run();
            return;
        }
        if (!LoginManager.checkLoginState()) {
            // Login navigation needs an Activity; with any other Context a logged-out user is
            // stopped without feedback.
            if (context instanceof Activity) {
                NavigationUtil.toLogin((Activity) context);
            }
            return;
        }
        mDisposables.add(LoginManager.checkSqPermission(forumId)
                .subscribeWith(new SimpleDisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer id) {
                        // Null or 0 means no access and shows a toast; any other id grants access.
                        if (id != null && id != 0) {
                            onGranted.run();
                        } else {
                            ToastUtil.showShortToast(R.string.forum_browse_no_permission);
                        }
                    }
                }));
    }

    /**
     * 打赏
     */
    public void toReward(final BaseActivity activity, final RewardBean rewardBean) {
        // A missing bean or an empty target user id is ignored without feedback.
        if (rewardBean == null || TextUtils.isEmpty(rewardBean.getUserId())) {
            return;
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(activity, 1);
            return;
        }
        // The uid is compared as a string, so ids must match textually, e.g. 42 matches "42" but
        // not "042".
        if (String.valueOf(LoginManager.getUid()).equals(rewardBean.getUserId())) {
            ToastUtil.showShortToast(R.string.toast_reward_error_own);
            return;
        }
        // The reward type is sent as its string form together with the target user id.
        mDisposables.add(RetrofitManager.getInstance().getUserService()
                .checkReward(rewardBean.getType() + "", rewardBean.getUserId())
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(activity))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(activity) {
                    @Override
                    public void onNext(Boolean result) {
                        // Any emitted result opens the reward screen with the bean parcelled under
                        // key_reward_bean; the Boolean is not inspected.
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("key_reward_bean", rewardBean);
                        NavigationUtil.toRewardDoActivity(activity, bundle);
                    }
                }));
    }

    public void cancel() {
        // Disposes pending checks so their callbacks no longer navigate or toast; the object can
        // still be used afterwards.
        mDisposables.clear();
    }
}
