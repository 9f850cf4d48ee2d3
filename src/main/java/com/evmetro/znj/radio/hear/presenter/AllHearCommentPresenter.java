/*
 * Loads every reply under a broadcast comment and deletes single replies, both through FMService,
 * with results pushed back to the view. Each request's observer is passed to addSubscribe from
 * RxPresenter.
 */
package com.evmetro.znj.radio.hear.presenter;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;
import java.util.Map;

/**
 * 一条广播评论的全部回复
 */
public class AllHearCommentPresenter extends RxPresenter implements AllHearCommentContract.Presenter {

    private AllHearCommentContract.View mView;
    private FMService mFmService;

    public AllHearCommentPresenter(AllHearCommentContract.View view) {
        mView = view;
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    @Override
    public void getAllComment(Map<String, String> map) {
        // Only onNext is overridden; errors and completion are left to SimpleDisposableObserver,
        // which is also given the view.
        addSubscribe(mFmService.getAllCommentList(map)
                .map(RxUtil.<List<PostDetailsComment>>transformerJson())
                .compose(RxUtil.<List<PostDetailsComment>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<PostDetailsComment>>(mView) {
                    @Override
                    public void onNext(List<PostDetailsComment> list) {
                        super.onNext(list);
                        mView.showContent(list);
                    }
                }));
    }

    @Override
    public void deletForumComment(String commentId, int status, final int pos) {
        addSubscribe(mFmService.deleteForumComment(commentId, status)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Runs for any emitted Boolean, so the view removes pos whichever value
                        // arrives.
                        mView.deleteComment(pos);
                    }
                }));
    }
}
