/*
 * Loads the followed boards through ForumListPresenter.loadList and forwards the list and the
 * end-of-load signal to its view. The constructor registers itself with the view, so the view has
 * its presenter before any call.
 */
package com.evmetro.znj.community.follow;

import android.content.Context;

import com.evmetro.znj.community.ForumListPresenter;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.util.RetrofitManager;

import java.util.List;

/**
 * 论坛-关注的版块
 */
public class ForumFocusPresenter extends ForumListPresenter<ForumModuleChildItem> implements ForumFocusContract.Presenter {

    private ForumFocusContract.View contractView;
    private ForumService forumService;

    public ForumFocusPresenter(Context context, ForumFocusContract.View view) {
        contractView = view;
        forumService = RetrofitManager.getInstance().getForumService();
        contractView.setPresenter(this);
    }

    @Override
    public void getData() {
        loadList(forumService.getForumFocusList(), contractView);
    }

    @Override
    protected void showList(List<ForumModuleChildItem> list) {
        // The list is passed on as received, with false as the second argument every time.
        contractView.showContent(list, false);
    }

    @Override
    protected void loadComplete() {
        contractView.loadComplete();
    }

    /**
     * 下拉刷新: 关注列表不分页, 取消正在进行的请求后重新加载
     */
    public void refreshPage() {
        // Only disposes subscriptions tracked by addSubscribe; loading again takes a separate
        // getData call.
        unSubscribe();
    }
}
