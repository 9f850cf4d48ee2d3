/*
 * Loads the list of all forum modules for the view. getData passes the service call and the view
 * to loadList from ForumListPresenter. The showList and loadComplete hooks both just forward to
 * the view.
 */
package com.evmetro.znj.community.forum.ui;

import android.content.Context;

import com.evmetro.znj.community.ForumListPresenter;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.util.RetrofitManager;

import java.util.List;

/**
 * 论坛-全部模块
 */
public class ForumModulePresenter extends ForumListPresenter<ForumModuleItem> implements ForumModuleContract.Presenter {

    private ForumModuleContract.View contractView;
    private ForumService forumService;

    /**
     * The view receives this presenter through setPresenter before the constructor returns. The
     * context argument is not kept.
     */
    public ForumModulePresenter(Context context, ForumModuleContract.View view) {
        contractView = view;
        forumService = RetrofitManager.getInstance().getForumService();
        contractView.setPresenter(this);
    }

    @Override
    public void getData() {
        loadList(forumService.getForumModuleList(), contractView);
    }

    @Override
    protected void showList(List<ForumModuleItem> list) {
        contractView.showContent(list);
    }

    @Override
    protected void loadComplete() {
        contractView.loadComplete();
    }
}
