/*
 * Defines the two sides of the ad relay page. The presenter fetches jump targets, claims coupons
 * or red packets and logs ad clicks. The view decides how request errors surface and checks browse
 * permission once a post or board detail has arrived.
 */
package com.evmetro.znj.common.ad;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;

/**
 * 点击广告后的跳转页
 */
public class CommonAdContract {

    interface Presenter extends BasePresenter {

        /**
         * 直接领取优惠券
         */
        void directGetCoupon(String couponId);

        /**
         * 直接领取红包
         */
        void directGetRedBag(String redBagId);

        /**
         * Takes a numeric post id, while the two forum lookups below take string ids.
         */
        void getFmPostDetail(int postId);

        void getForumCartDetailById(String postId);

        void getForumMoudleDetailById(String moduleId);

        /**
         * 广告点击统计
         */
        void userActionLog(BaseAdBean item);
    }

    interface View extends BaseView<Presenter> {

        /**
         * 请求出错时是否弹框提示(领取优惠券等)
         */
        void setNeedErrorDialog(boolean need);

        /**
         * 帖子详情取到后, 检查浏览权限再进入
         */
        void checkCartPermission(ForumDetailInfo info);

        /**
         * 版块详情取到后, 检查浏览权限再进入
         */
        void checkForumMoudle(ForumDetailBaseInfoBean bean);
    }
}
