/*
 * Loads and deletes the user's own posts and replies in the community and radio sections. Each of
 * the four list methods picks an endpoint and sends it through one shared load path with a fixed
 * page size. Each of the four delete methods sends its request through one shared delete path that
 * runs a callback on success. All requests are added to the presenter's subscriptions.
 */
package com.evmetro.znj.mine.topic.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 我的帖子: 社区和电台里我发的帖子、我的回复, 以及删除
 */
public class TopicPresenter extends RxPresenter {

    /**
     * Every list request asks for 10 items per page.
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 一个列表页
     */
    public interface ListView<T> extends BaseView<TopicPresenter> {
        /**
         * @param append true 为下一页
         */
        void showList(List<T> list, boolean append);
    }

    public void getCommunityPosts(int page, ListView<PostItemBean> view) {
        load(RetrofitManager.getInstance().getUserService().getMyCommunityPosts(page, PAGE_SIZE), page, view);
    }

    public void getCommunityReplies(int page, ListView<ReplyItemBean> view) {
        load(RetrofitManager.getInstance().getUserService().getMyCommunityReplies(page, PAGE_SIZE), page, view);
    }

    public void getFMPosts(int page, ListView<PostItemBean> view) {
        load(RetrofitManager.getInstance().getUserService().getMyFMPosts(page, PAGE_SIZE), page, view);
    }

    public void getFMReplies(int page, ListView<ReplyItemBean> view) {
        load(RetrofitManager.getInstance().getUserService().getMyFMReplies(page, PAGE_SIZE), page, view);
    }

    /**
     * Unwraps the list from the JSON wrapper, and retries and shows loading through the given view
     * before handing the list to showList.
     */
    private <T> void load(Observable<JsonCallback<List<T>>> request, final int page, final ListView<T> view) {
        addSubscribe(request
                .map(RxUtil.<List<T>>transformerJson())
                .compose(RxUtil.<List<T>>transformerRetryWhen(view))
                .compose(RxUtil.<List<T>>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<List<T>>(view) {
                    @Override
                    public void onNext(List<T> list) {
                        super.onNext(list);
                        // Any page above 1 appends, so page 1 (or 0) replaces the shown list.
                        view.showList(list, page > 1);
                    }
                }));
    }

    public void deleteCommunityPost(int postId, Runnable onDeleted) {
        // The forum service takes the post id as a string, hence the concatenation with an empty
        // string.
        delete(RetrofitManager.getInstance().getForumService().deleteForumPostById(postId + "")
                .map(RxUtil.transformerBaseJson()), onDeleted);
    }

    public void deleteCommunityReply(int commentId, Runnable onDeleted) {
        delete(RetrofitManager.getInstance().getForumService().deleteForumComment(commentId + "", 1)
                .map(RxUtil.transformerBaseJson()), onDeleted);
    }

    public void deleteFMPost(int postId, int forumId, Runnable onDeleted) {
        // Deleting a radio post needs both the post id and its forum id, passed as ints.
        delete(RetrofitManager.getInstance().getFMService().deleteForumInfo(postId, forumId)
                .map(RxUtil.transformerBaseJson()), onDeleted);
    }

    public void deleteFMReply(int commentId, Runnable onDeleted) {
        delete(RetrofitManager.getInstance().getFMService().deleteForumComment(commentId + "", 1)
                .map(RxUtil.transformerBaseJson()), onDeleted);
    }

    /**
     * Unlike load, this uses the retry variant without a view and an observer with no view, so no
     * loading indicator is shown. onDeleted runs only after a successful emission.
     */
    private void delete(Observable<Boolean> request, final Runnable onDeleted) {
        addSubscribe(request
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean deleted) {
                        super.onNext(deleted);
                        onDeleted.run();
                    }
                }));
    }
}
