/*
 * Bundles everything the profile page needs in one object, handed to MyPageView.showContent: the
 * header bean, the user's tags, and the latest fM posts and replies. Any field stays null until
 * its setter runs.
 */
package com.evmetro.znj.mine.mainpage.model;

import java.util.List;

/**
 * 个人主页数据：用户信息、标签、最新帖子与回复
 */
public class MainPageModel {

    private MainPageBean mainPageBean;
    private List<UserTagBean> userTagBean;
    /**
     * Same item types as the lists given to CommunityPostView.showNextPage and
     * CommunityReplyView.showNextPage.
     */
    private List<PostItemBean> fMPostList;
    private List<ReplyItemBean> fMReplyList;

    public MainPageBean getMainPageBean() {
        return mainPageBean;
    }

    public void setMainPageBean(MainPageBean mainPageBean) {
        this.mainPageBean = mainPageBean;
    }

    public List<UserTagBean> getUserTagBean() {
        return userTagBean;
    }

    public void setUserTagBean(List<UserTagBean> userTagBean) {
        this.userTagBean = userTagBean;
    }

    public List<PostItemBean> getFMPostList() {
        return fMPostList;
    }

    public void setFMPostList(List<PostItemBean> fMPostList) {
        this.fMPostList = fMPostList;
    }

    public List<ReplyItemBean> getFMReplyList() {
        return fMReplyList;
    }

    public void setFMReplyList(List<ReplyItemBean> fMReplyList) {
        this.fMReplyList = fMReplyList;
    }
}
