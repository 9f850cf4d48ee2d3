/*
 * Loads a list of comments for the view and lets the user copy or delete one through a popup
 * status layout. Each server call builds an Observable from ForumService, maps the response with
 * an RxUtil JSON transformer, and composes the RxUtil retry and loading-indicator transformers
 * bound to the view. It then registers the subscriber with addSubscribe. The popup actions act on
 * the DeleteBean stored by setDeleteBean, so callers set the bean before the user taps copy or
 * delete. initStatusLayout must run before showStatusLayout, because only the former assigns
 * statusLayout.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.AllForumCommentContract;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

public class AllForumCommentPresenter extends RxPresenter implements AllForumCommentContract.Presenter {

    private ForumService forumService;
    private AllForumCommentContract.View mView;
    private ForumStausLayout statusLayout;

    /**
     * Comment the popup acts on; it is read when a popup button fires, not when the popup is
     * built, so the latest value passed to setDeleteBean is the one used.
     */
    private DeleteBean bean;

    public AllForumCommentPresenter(AllForumCommentContract.View mView) {
        this.mView = mView;
        this.forumService = RetrofitManager.getInstance().getForumService();
    }

    @Override
    public void getData() {

    }

    @Override
    public void getAllComment(Map<String, String> map) {
        // The list body is mapped with transformerJson, whereas the delete call below uses
        // transformerBaseJson and yields only a Boolean.
        Observable<List<GbCommentItem>> observable = this.forumService.getAllCommentList(map)
                .map(RxUtil.<List<GbCommentItem>>transformerJson())
                .compose(RxUtil.<List<GbCommentItem>>transformerRetryWhen())
                .compose(RxUtil.<List<GbCommentItem>>applyLoadingIndicator(this.mView));
        this.addSubscribe(observable.subscribeWith(new DisposableObserver<List<GbCommentItem>>() {
            @Override
            public void onNext(List<GbCommentItem> gbCommentItems) {
                // Each emitted list goes straight to the view; no merging with earlier lists
                // happens here.
                mView.showContent(gbCommentItems);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Override
    public void deletForumComment(final DeleteBean bean) {
        // The parameter shadows the bean field, so the comment deleted is the one passed in, and
        // the view receives that same object on success.
        Observable<Boolean> observable = forumService.deleteForumComment(bean.getId(),bean.getStatus())
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                mView.updateUIbyDelete(bean);

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));

    }


    @Override
    public void setDeleteBean(DeleteBean bean) {
        this.bean = bean;
    }

    @Override
    public ForumStausLayout initStatusLayout(Context mContext) {
        statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // Copies the stored bean's content to the system clipboard, then closes the popup.
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(bean.getContent());
                statusLayout.onDismiss();
            }

            @Override
            public void midListener() {
                // The popup is dismissed before the confirm dialog opens; the delete runs only if
                // the user confirms, using whatever bean the field holds at that moment.
                statusLayout.onDismiss();
                DialogUtil.showConfirmDialog(mContext, "确认删除", "确定", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        deletForumComment(bean);
                    }
                });
            }
        });
        return statusLayout;
    }


    @Override
    public void showStatusLayout(final TextView conetnt, final String text, boolean isForumComment) {
        // text must be non-null here, since its length bounds the span; the background span covers
        // every character from 0 to the end.
        Spannable span =Spannable.Factory.getInstance().newSpannable(text);
        span.setSpan(new BackgroundColorSpan(0xffe0e0e0), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isForumComment);
        conetnt.setText(span);
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                // Setting the plain string back on dismiss removes the highlight applied above.
                conetnt.setText(text);
            }
        });
    }
}
