/*
 * Static helpers for live-stream topic chat: a broadcast that asks an open live page to log in to
 * its topic again, a check of whether a time falls within a broadcast slot, and a mapping from the
 * logged-in user to a CallerInfo.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.content.Intent;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.galnefen.media.entity.CallerInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 直播互动（galnefen 话题）用到的小工具
 */
public class ButeUtil {

    /**
     * 与 VDtailPresenter.ACTION 相同：通知正在看的直播重新登录话题
     */
    public static final String ACTION_RELOGIN = "com.xweisoft.znj.galnefen.relogin";

    private ButeUtil() {
    }

    /**
     * 用户登录状态变化后，让直播详情页重新连接话题
     */
    public static void reloginGalnefenTopic() {
        // Sent through the application context as an implicit broadcast that carries only the
        // action.
        ZNJApplication.getInstance().getContext().sendBroadcast(new Intent(ACTION_RELOGIN));
    }

    /**
     * 当前时间是否在直播时段内（单位：秒）
     */
    public static boolean checkIsLiving(long now, long startTime, long endTime) {
        // The range is half-open: with start 100 and end 200, 100 counts as live and 200 does not.
        return now >= startTime && now < endTime;
    }

    /**
     * 以当前登录用户的昵称、头像、uid 作为话题中的发言人
     */
    public static Observable<CallerInfo> getCallerInfo() {
        return LoginManager.getUserInfo().map(new Function<UserInfo, CallerInfo>() {
            @Override
            public CallerInfo apply(UserInfo userInfo) throws Exception {
                CallerInfo info = new CallerInfo();
                // A null nickname or avatar becomes an empty string, and the uid is sent as its
                // decimal text.
                info.m_callerNickName = userInfo.getNickName() == null ? "" : userInfo.getNickName();
                info.headUrl = userInfo.getHeadImg() == null ? "" : userInfo.getHeadImg();
                info.identity = String.valueOf(userInfo.getUid());
                return info;
            }
        });
    }
}
