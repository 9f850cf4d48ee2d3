/*
 * Base for forum presenters: wraps forum and user service calls whose responses are mapped to
 * Boolean, and carries the shield-user flow. shieldUserDialog asks for confirmation and then calls
 * shieldUser, which subclasses can override. doShieldUser sends the shield request with a loading
 * indicator on the given view; on success it posts an event carrying the uid and shows a toast.
 * updateShieldData removes that user's posts from a list adapter.
 */
package com.evmetro.znj.community;

import android.content.Context;
import android.view.View;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.adapter.ForumHomeItemAdapter;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;

public abstract class BaseForumPresenter extends RxPresenter {
    /**
     * Only this check composes RxUtil.transformerRetryWhen; the other wrappers here hand the first
     * error straight to subscribers.
     */
    protected Observable<Boolean> checkPermission(String uid, String isReply, String type) {
        return RetrofitManager.getInstance()
                .getForumService()
                .checkPostingPermissions(uid, isReply, type)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen());
    }

    protected Observable<Boolean> checkRewardPermission(String uid, String postId) {
        return RetrofitManager.getInstance().getUserService().checkReward(uid, postId)
                .map(RxUtil.transformerBaseJson());
    }

    protected Observable<Boolean> deletePostById(String postId){
        return RetrofitManager.getInstance()
                .getForumService()
                .deleteForumPostById(postId)
                .map(RxUtil.transformerBaseJson());
    }

    protected Observable<Boolean> deleteCommentById(String cid,int tid){
        return RetrofitManager.getInstance()
                .getForumService()
                .deleteForumComment(cid,tid)
                .map(RxUtil.transformerBaseJson());
    }



    //屏蔽
    public void shieldUserDialog(Context context, final int userId) {
        // The cancel button only dismisses. The confirm button dismisses and then calls shieldUser
        // with the captured userId. Other view ids are ignored.
        DialogUtil.dialogByDown(context, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {

                switch (view.getId()) {
                    case R.id.shop_tell_cancel_tv:// 取消
                        dialog.dismiss();
                        break;
                    case R.id.dialogplus_tv:
                        dialog.dismiss();
                        shieldUser(userId);
                        break;
                }
            }
        }, context.getString(R.string.shield_dialog_text), Util.resolveColor(R.color.color_333333_gray));
    }

    /**
     * Called from the confirm button in shieldUserDialog with the chosen uid; subclasses override
     * it to do the work.
     */
    public void shieldUser(final int uid) {
    }



    /**
     * 更新屏蔽状态
     */
    public void updateShieldData(ForumHomeItemAdapter adapter, int uid) {
        if (adapter == null) {
            return;
        }
        List<ForumDetailPostItemBean> data = adapter.getAll();
        // A null or empty list returns without calling notifyDataSetChanged.
        if (data != null && data.size() > 0) {
            // Iterator.remove deletes while looping, which list.remove inside a for-each would
            // break with ConcurrentModificationException. Every post with a matching uid goes; for
            // example, three posts by uid 7 all disappear in one pass.
            Iterator<ForumDetailPostItemBean> itemIter = data.iterator();
            while (itemIter.hasNext()) {
                if (itemIter.next().getUid() == uid) {
                    itemIter.remove();
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void doShieldUser(final int uid, int shield, BaseView mView) {
        // subscribeWith returns the observer it was given, so the cast back to
        // SimpleDisposableObserver always holds, and addSubscribe receives that observer.
        addSubscribe((SimpleDisposableObserver<?>) RetrofitManager.getInstance()
                .getUserService()
                .doShieldUserOrNot("gdmmUsers", "close", uid, shield)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Posts event code 1111 with the shielded uid on the event bus before
                        // showing the success toast.
                        EventBusUtil.postEvent(new EventBean<>(1111, uid));
                        ToastUtil.showShortToast(R.string.shield_success_msg);
                    }
                }));
    }
}
