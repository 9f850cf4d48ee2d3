package com.evmetro.znj.community.forum.ui;

import android.content.Context;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 论坛-全部模块
 */
public class ForumModulePresenter extends RxPresenter implements ForumModuleContract.Presenter {

    private Context mContext;
    private ForumModuleContract.View contractView;
    private ForumService forumService;

    public ForumModulePresenter(Context context, ForumModuleContract.View view) {
        mContext = context;
        contractView = view;
        forumService = RetrofitManager.getInstance().getForumService();
        contractView.setPresenter(this);
    }

    @Override
    public void getData() {
        addSubscribe(forumService.getForumModuleList()
                .map(RxUtil.<List<ForumModuleItem>>transformerJson())
                .compose(RxUtil.<List<ForumModuleItem>>transformerRetryWhen(contractView))
                .compose(RxUtil.<List<ForumModuleItem>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ForumModuleItem>>(contractView) {
                    @Override
                    public void onNext(List<ForumModuleItem> list) {
                        super.onNext(list);
                        contractView.showContent(list);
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
}
