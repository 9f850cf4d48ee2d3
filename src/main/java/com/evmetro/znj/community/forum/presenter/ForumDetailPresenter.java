/*
 * Backs the forum detail screen: it loads the post and its comment pages, posts text or picture
 * comments, and deletes posts, comments and replies. It also changes recommendation and collection
 * state, fetches reward records and checks permission. Each request chains a ForumService or
 * UserService call through RxUtil transformers for response mapping, retry and a view-bound
 * loading indicator. It then registers the subscriber with addSubscribe and hands the result to a
 * View method in onNext. The copy/delete popup built by initStatusLayout reads the DeleteBean
 * stored by setDeleteBean when a button is tapped, and showStatusLayout needs initStatusLayout to
 * have run first. Sort and recommendation popups record the last picked position in fields.
 */
package com.evmetro.znj.community.forum.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.ForumCommentCallBack;
import com.evmetro.znj.community.forum.DeleteBean;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.ForumDetailContract;
import com.evmetro.znj.community.forum.widget.ForumSelectLayout;
import com.evmetro.znj.community.forum.widget.ForumStausLayout;
import com.evmetro.znj.community.forum.widget.MyPopupWindow;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumDetailPresenter  extends UploadPhotoPresenter implements ForumDetailContract.Presenter{

    /**
     * Both services are fetched from the RetrofitManager singleton when the presenter is
     * constructed.
     */
    private ForumService forumService = RetrofitManager.getInstance().getForumService();
    private UserService userService = RetrofitManager.getInstance().getUserService();

    private ForumDetailContract.View mView;

    private ForumStausLayout statusLayout;

    /**
     * Last position picked in the sort popup, 0 until the first click; returned by getSortPos.
     */
    private int sortPos = 0;

    /**
     * Target of the copy and delete popup actions; the delete path branches on its isDeletePost,
     * isDeleteComment and isDeleteReply flags.
     */
    private DeleteBean bean;

    /**
     * Last position picked in the recommendation popup, written only by its click callback.
     */
    private int recommendPos = 0;

    public ForumDetailPresenter(ForumDetailContract.View mView) {
        this.mView = mView;
    }

    /**
     * 获取论坛详情
     * @param forumId
     * @param pageIndex
     */
    @Override
    public void getForumDetailInfo(int forumId, int pageIndex) {
        Observable<ForumDetailInfo> observable = forumService.getForumDetailInfo(forumId,pageIndex)
                .map(RxUtil.<ForumDetailInfo>transformerJson())
                .compose(RxUtil.<ForumDetailInfo>transformerRetryWhen())
                .compose(RxUtil.<ForumDetailInfo>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<ForumDetailInfo>() {

            @Override
            public void onNext(ForumDetailInfo forumDetailInfo) {
                // The whole detail object goes to the view for each emission; pageIndex is only
                // forwarded to the service.
                mView.showContent(forumDetailInfo);

            }
        }));
    }

    /**
     * 更新论坛推荐状态
     * @param forumId
     * @param type
     */
    @Override
    public void updateForumType(final int forumId, final int type) {
        Observable<Boolean> observable = forumService.updateForumType(forumId,type)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The view receives the same type value that was sent to the server, and the toast
                // appears only once a response reaches onNext.
                mView.updateData(type);
                ToastUtil.showShortToast(Util.getString(R.string.toast_setting_success));
            }
        }));
    }

    /**
     * 提交评论(图文）
     * @param map
     * @param datas
     */
    @Override
    public void submitCommentWithPic(final Map<String, String> map, List<String> datas) {

        // The upload runs first; each string it emits becomes the bcImgIds value of one comment
        // submission, so the comment is sent only after the pictures.
        Observable<GbCommentItem> observable = compressAndUpload(datas,2)
                .flatMap(new Function<String, ObservableSource<GbCommentItem>>() {
                    @Override
                    public ObservableSource<GbCommentItem> apply(String s) throws Exception {
                        // A fresh map copies the caller's fields, so the caller's map is left
                        // unchanged; bcImgIds overwrites any entry of that name already present.
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.putAll(map);
                        hashMap.put("bcImgIds", s);
                        return forumService.submitForumComment(hashMap)
                                .map(RxUtil.<GbCommentItem>transformerJson());
                    }
                })
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen())
                .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<GbCommentItem>() {
            @Override
            public void onNext(GbCommentItem item) {
                mView.addComment(item);
            }
        }));
    }

    /**
     * 提交评论（文字）
     * @param map
     */
    @Override
    public void submitComment(Map<String, String> map) {

    // Same as the picture variant without the upload step; the map is sent as given.
    Observable<GbCommentItem> observable = forumService.submitForumComment(map)
            .map(RxUtil.<GbCommentItem>transformerJson())
            .compose(RxUtil.<GbCommentItem>transformerRetryWhen())
            .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<GbCommentItem>() {
            @Override
            public void onNext(GbCommentItem item) {
                mView.addComment(item);
            }
        }));
    }

    /**
     * 删除评论/回复
     * @param bean
     */
    @Override
    public void deletForumComment(final DeleteBean bean) {
        // deleteCommentById is called on this presenter rather than on forumService. This chain,
        // like deletPost, passes the view to transformerRetryWhen, which the other requests here
        // do not.
        Observable<Boolean> observable =deleteCommentById(bean.getId(),bean.getStatus())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ToastUtil.showShortToast(Util.getString(R.string.toast_delete_comment_success));
                // A comment removes the row at parentPos, and a reply removes childPos within
                // parentPos. If the bean is neither, only the toast appears.
                if (bean.isDeleteComment()) {
                    mView.deleteComment(bean.getParentPos());
                } else if (bean.isDeleteReply()) {
                    mView.deleteReply(bean.getParentPos(), bean.getChildPos());
                }
            }
        }));

    }

    /**
     * 删除发帖
     * @param id
     */
    @Override
    public void deletPost(String  id) {
        // Only the id is sent; on success the toast is shown, then the view is told through
        // deletePostSuccess.
        Observable<Boolean> observable = deletePostById(id)
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                ToastUtil.showShortToast(Util.getString(R.string.toast_delete_forum_success));
                mView.deletePostSuccess();
            }
        }));
    }

    /**
     * 更新论坛收藏
     * @param operation 收藏(0)/取消(1)
     * @param forumId  论坛id
     * @param forumTitle
     */
    @Override
    public void updateForumCollect(int operation,int forumId,String  forumTitle) {
        // operation 0 adds a collection and 1 removes it; any other value sends no request.
        if(operation == 0){
        //收藏
        Observable<String> observable = forumService.addForumCollect(forumTitle,forumId)
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen())
                .compose(RxUtil.<String>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new DisposableObserver<String>() {

            @Override
            public void onNext(String s) {
                // The id returned by the add call is handed to the view, and updateData receives
                // 20 here, whereas the cancel branch passes 30.
                mView.setCollectId(s);
                ToastUtil.showShortToast(Util.getString(R.string.toast_collect_success));
                mView.updateData(20);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
        } else if(operation == 1){
            //取消收藏
            Observable<Boolean> observable = forumService.deleteForumCollection(forumId,forumTitle)
                    .map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen())
                    .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));
            addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    ToastUtil.showShortToast(Util.getString(R.string.toast_collect_cancel));
                    mView.updateData(30);
                }
            }));
        }
    }

    @Override
    public void getCommentList(Map<String, String> map,final int commentType) {
        Observable<List<ForumCommentItem>> observable = forumService.getForumCommentList(map)
                .map(RxUtil.<List<ForumCommentItem>>transformerJson())
                .compose(RxUtil.<List<ForumCommentItem>>transformerRetryWhen())
                .compose(RxUtil.<List<ForumCommentItem>>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<List<ForumCommentItem>>() {
            @Override
            public void onNext(List<ForumCommentItem> forumCommentItems) {
                // commentType is carried through unchanged, so the view receives it together with
                // the loaded page.
                mView.loadCommentList(forumCommentItems,commentType);
            }
        }));
    }

    /**
     * 奖励记录
     * @param rewardType
     * @param id
     * @param type
     */
    @Override
    public void getRewardRecord(int rewardType, String id, int type) {
        // All three arguments go straight to UserService; the resulting bean is shown as received.
        Observable<RewardRecordBean> observable = userService.getRewardRecord(rewardType, id,type)
                .map(RxUtil.<RewardRecordBean>transformerJson())
                .compose(RxUtil.<RewardRecordBean>transformerRetryWhen())
                .compose(RxUtil.<RewardRecordBean>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<RewardRecordBean>() {
            @Override
            public void onNext(RewardRecordBean bean) {
                mView.showRewardRecord(bean);
            }
        }));
    }

    /**
     * 初始化排序popwindow
     * @param mContext
     * @param callBack
     */
    @Override
    public ForumSelectLayout initSortPopWindow(Context mContext, final ForumCommentCallBack callBack){
        // Each click stores the position in sortPos before forwarding it, so getSortPos reports
        // the latest choice. The first two layout arguments are fixed here, whereas the
        // recommendation popup takes its first one from the caller.
        return new ForumSelectLayout(mContext, -1, 1, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int pos) {
                sortPos = pos;
                callBack.setSort(sortPos);
            }
        });
    }

    /**
     * 初始化推荐popwindow
     * @param mContext
     * @param callBack
     * @param defaultPos
     */
    @Override
    public ForumSelectLayout initRecommendPopWindow(Context mContext, final ForumCommentCallBack callBack, int defaultPos) {
        // defaultPos only configures the layout; recommendPos stays 0 until the user clicks, even
        // when defaultPos differs.
        ForumSelectLayout layout = new ForumSelectLayout(mContext, defaultPos, 0, new ForumSelectLayout.CallBack() {
            @Override
            public void click(int pos) {
                recommendPos = pos;
                callBack.setRec(recommendPos);
            }
        });
        return layout;
    }

    /**
     * 初始化状态弹窗
     * @param mContext
     */
    @Override
    public void initStatusLayout(final Context mContext) {
       statusLayout = new ForumStausLayout(mContext, new ForumStausLayout.Listener() {
            @Override
            public void leftListener() {
                // The toast is shown before the copy happens, and this listener does not call
                // onDismiss itself, unlike the copy action in the comment-list presenter.
                ToastUtil.showSuccessWithMsg("已复制");
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(bean.getContent());

            }

            @Override
            public void midListener() {
                // The target is decided from the bean at confirm time: a post is deleted by its
                // id, and anything else goes through the comment/reply path.
                DialogUtil.showConfirmDialog(mContext, "确认删除", "确定", new ConfirmCallBack() {
                    @Override
                    public void callBack() {
                        if(bean.isDeletePost()){
                            deletPost(bean.getId());
                        }else{
                            deletForumComment(bean);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getSortPos() {
        return  sortPos;
    }

    /**
     * 显示状态布局
     * @param conetnt
     * @param text
     * @param isForumComment
     */
    @Override
    public void showStatusLayout(final TextView conetnt , final String text , boolean isForumComment) {
        // A null text becomes an empty span, so the span range 0..length stays valid; the dismiss
        // callback still restores the original value passed in.
        Spannable span =Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
        span.setSpan(new BackgroundColorSpan(0xffe0e0e0), 0, span.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The popup is anchored to the content view and configured with isForumComment before the
        // highlighted text replaces the plain one.
        statusLayout.showUpWindow(conetnt);
        statusLayout.isShow(isForumComment);
        conetnt.setText(span);
        statusLayout.setDismissCallBack(new MyPopupWindow.DismissCallBack() {
            @Override
            public void dismiss() {
                conetnt.setText(text);
            }
        });
    }

    @Override
    public void setDeleteBean(DeleteBean bean) {
        this.bean = bean;
    }

    @Override
    public void checkPermission(int forumId) {
        addSubscribe(LoginManager.checkSqPermission(forumId)
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        // Any positive result counts as permission; zero, negative results and
                        // errors all report false.
                        mView.checkPermissionStatus(result > 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.checkPermissionStatus(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
