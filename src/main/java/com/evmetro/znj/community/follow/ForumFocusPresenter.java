package com.evmetro.znj.community.follow;

import android.content.Context;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import com.evmetro.lib.base.RxPresenter;

import java.util.List;

/**
 * 论坛-关注的版块
 */
public class ForumFocusPresenter extends RxPresenter implements ForumFocusContract.Presenter {

    private Context mContext;
    private ForumFocusContract.View contractView;
    private ForumService forumService;

    public ForumFocusPresenter(Context context, ForumFocusContract.View view) {
        mContext = context;
        contractView = view;
        forumService = RetrofitManager.getInstance().getForumService();
        contractView.setPresenter(this);
    }

    @Override
    public void getData() {
        addSubscribe(forumService.getForumFocusList()
                .map(RxUtil.<List<ForumModuleChildItem>>transformerJson())
                .compose(RxUtil.<List<ForumModuleChildItem>>transformerRetryWhen(contractView))
                .compose(RxUtil.<List<ForumModuleChildItem>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleChildItem>>(contractView) {
                    @Override
                    public void onNext(List<ForumModuleChildItem> list) {
                        super.onNext(list);
                        contractView.showContent(list, false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        contractView.loadComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        contractView.loadComplete();
                    }
                }));
    }

    /**
     * 下拉刷新: 关注列表不分页, 取消正在进行的请求后重新加载
     */
    public void refreshPage() {
        unSubscribe();
    }
}
