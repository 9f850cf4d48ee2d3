/*
 * Groups the two lists the hot-posts page shows, the adverts and the posts, so both can be passed
 * on as one value. Either list stays null until its setter runs.
 */
package com.evmetro.znj.community.hot.bean;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import java.util.List;

/**
 * 热帖页: 广告和帖子
 */
public class ForumHotBean {
    private List<AdInfo> adInfoList;
    private List<ForumDetailPostItemBean> postItemBeen;

    public List<AdInfo> getAdInfoList() {
        return adInfoList;
    }

    public void setAdInfoList(List<AdInfo> adInfoList) {
        this.adInfoList = adInfoList;
    }

    public List<ForumDetailPostItemBean> getPostItemBeen() {
        return postItemBeen;
    }

    public void setPostItemBeen(List<ForumDetailPostItemBean> postItemBeen) {
        this.postItemBeen = postItemBeen;
    }

}
