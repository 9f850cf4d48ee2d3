/*
 * Collects build-dependent flags and the absolute URLs the app requests. Each URL is built once at
 * class load from a Host value plus a fixed path. Host picks either the znj.host system property
 * or the host configured for the build. The HTTP log level is BODY when the logger flag is on and
 * NONE otherwise.
 */
package com.evmetro.znj.util;

import com.evmetro.lib.http.logging.HttpLoggingInterceptor;
import com.evmetro.znj.BuildConfig;

/**
 * 全局常量: 服务器地址、接口地址、协议页面
 */
public class Constants {

    public static final boolean DEBUG = BuildConfig.DEBUG;

    public static final boolean LOGGER_ENABLE = BuildConfig.isDebug;

    public static final HttpLoggingInterceptor.Level LEVEL = LOGGER_ENABLE
            ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

    /**
     * 分享链接带上的参数, 网页据此唤起App
     */
    public static final String APP_SCHEME = "appscheme=" + BuildConfig.CITY;

    public static class Host {
        /**
         * 系统属性 znj.host 指向本机的服务器时, 所有接口都请求它
         */
        private static final String LOCAL = System.getProperty("znj.host");

        /**
         * When the property is set, all three hosts become that one value. The user-center and
         * upgrade paths are then appended to it as well. The paths have no leading slash, so the
         * host must end with one.
         */
        public static final String ROOT_URL = LOCAL != null ? LOCAL : BuildConfig.HOST_URL;

        public static final String USERCENTER_URL = LOCAL != null ? LOCAL : BuildConfig.USERCENTER_HOST;

        public static final String UPGRADE_URL = LOCAL != null ? LOCAL : BuildConfig.UPGRADE_HOST;
    }

    public static class Url {
        public static final String LOGIN = Host.USERCENTER_URL + "user/login";
        public static final String REGISTER = Host.USERCENTER_URL + "user/register";
        public static final String OBTAIN_VERIFY_CODE = Host.USERCENTER_URL + "user/sendCode";
        public static final String CHECK_VERIFY_CODE = Host.USERCENTER_URL + "user/checkCode";
        public static final String RETRIEVE_PWD = Host.USERCENTER_URL + "user/findPwdCode";
        public static final String RESET_PWD = Host.USERCENTER_URL + "user/resetPwd";
        public static final String UPGRADE = Host.UPGRADE_URL + "app/version";
        public static final String SHARE_FM_VIDEO_LIVE_DETAIL_URL = Host.ROOT_URL + "fm/videoLiveDetail?id=";
    }

    public static class Agreement {
        public static final String USER_AGREEMENT = Host.ROOT_URL + "agreement/user.html";
        public static final String REFUND_AGREEMENT = Host.ROOT_URL + "agreement/refund.html";
        public static final String SIGNIN_AGREEMENT = Host.ROOT_URL + "agreement/signin.html";
        public static final String FINGER_PRINT_AGREEMENT = Host.ROOT_URL + "agreement/fingerprint.html";
    }

    public static class Action {
        public static final String LOGIN_ACTION = BuildConfig.APPLICATION_ID + ".action.LOGIN";
    }
}
