/*
 * Holds what the edit-profile screen shows, the user's UserInfo and tag list, as passed to
 * EditMyPageView.showContent; both stay null until set.
 */
package com.evmetro.znj.mine.mainpage.model;

import com.evmetro.znj.login.entity.UserInfo;
import java.util.List;

/**
 * 编辑资料页数据：用户详细资料与标签
 */
public class EditMyPageModel {

    private UserInfo userInfo;
    private List<UserTagBean> userTagBeanList;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<UserTagBean> getUserTagBeanList() {
        return userTagBeanList;
    }

    public void setUserTagBeanList(List<UserTagBean> userTagBeanList) {
        this.userTagBeanList = userTagBeanList;
    }
}
