/*
 * Handles the signed-in user's session state: password or SMS login, caching and persisting the
 * user profile, clearing it all on logout, and checking forum posting rights. The login flow
 * clears cookies, posts the login, raises the cookie flag, then fetches the profile, and
 * saveUserInfo writes it to the in-memory cache, shared preferences, JPush alias and the Realm
 * store. The static fields uid and userInfo are process-wide caches. They are backed by shared
 * preferences and the Realm record, and clear resets both. Permission checks read the cached or
 * stored profile and emit the forum id when allowed, else 0.
 */
package com.evmetro.znj.login;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.jpush.JPushMangaer;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.entity.DbUserInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginManager {
    /**
     * Starts true. clear sets it false and the login chain sets it true again after the login call
     * succeeds.
     */
    private static boolean needAttachCookie = true;
    private static UserInfo userInfo;
    /**
     * A value of 0 or below means not cached, so getUid rereads it from preferences.
     */
    private static int uid;

    /**
     * 检查登录状态(uid > 0)
     * @return true: 已经登录；false: 未登录
     */
    public static boolean checkLoginState() {
        return getUid() > 0;
    }

    /**
     * 获取当前登录的用户id
     * @return uid
     */
    public static int getUid(){
        // Only non-positive values trigger a preference read, so a valid id is read from
        // preferences at most once until clearUid resets it to -1.
        if (uid <= 0) {
            uid = SharedPreferenceManager.instance().getUid();
        }
        return uid;
    }

    /**
     * 是否存在支付密码
     */
    public static boolean hasSetPayPassword() {
        return SharedPreferenceManager.instance().getHasPayPassword();
    }

    /**
     * 清除登录状态
     */
    public static void clear(){
        // The JPush alias is cleared before the stored state, mirroring saveUserInfo, which sets
        // the alias after storing the profile.
        JPushMangaer.clearAlias();
        SharedPreferenceManager spm = SharedPreferenceManager.instance();
        spm.removeRemainUnlockCount();//解锁帖子剩余次数
        spm.removeRealNameAuthorityState();//真名认证状态
        spm.removeAuthInfo();
        spm.removeHasPayPassword();//是否存在支付密码
        spm.removeUid();//uid
        RealmHelper.deleteUserInfo();
        // The in-memory caches are reset after the preference and Realm removals. A later getUid
        // therefore rereads the now-removed uid, and a later getUserInfo falls back to Realm.
        clearUid();
        clearUserInfo();
        setNeedAttachCookie(false);
    }

    /**
     * 清除所有的信息
     */
    public static void clearAll() {
        clear();
        SharedPreferenceManager spm = SharedPreferenceManager.instance();
        // Gesture password and phone survive a plain clear and are removed only on a full clear.
        spm.removePatternSha1();//手势密码
        spm.removePhone();//登录手机号
    }

    private static void clearUid() {
        uid = -1;
    }

    private static void clearUserInfo() {
        userInfo = null;
    }

    public static boolean isNeedAttachCookie() {
        return needAttachCookie;
    }

    public static void setNeedAttachCookie(boolean needAttach) {
        needAttachCookie = needAttach;
    }

    /**
     * 登陆请求
     */
    public static Observable<UserInfo> getUserInfo(String userName, String password) {
        return getUserInfo(makePwdLoginParams(userName, password));
    }

    public static Observable<UserInfo> getUserInfo(String loginname, String vcode, String invitationCode) {
        Map<String, Object> params = makeSmsLoginParams(loginname, vcode, invitationCode);

        return getUserInfo(params);
    }

    private static Observable<UserInfo> getUserInfo(Map<String, Object> params) {
        RetrofitManager rm = RetrofitManager.getInstance();
        // Cookies are dropped before logging in so the new session does not mix with an earlier
        // one.
        rm.clearCookies();
        final UserService apiService = rm.getUserService();

        // The chain is login, then mark cookies needed, then profile fetch, then save. Any error
        // in an earlier step stops the later ones, so nothing is saved for a failed login.
        return apiService.login(Constants.Url.LOGIN, params)
                .map(RxUtil.transformerBaseJson())
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Runs between the login response and the profile request, so the flag is
                        // already true when the follow-up request is built.
                        setNeedAttachCookie(true);
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<JsonCallback<UserInfo>>>() {
                    @Override
                    public ObservableSource<JsonCallback<UserInfo>> apply(Boolean aBoolean) throws Exception {
                        // The login result value is ignored; reaching this step only means the
                        // login response passed transformerBaseJson.
                        return apiService.getUserInfo();
                    }
                }).map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        saveUserInfo(userInfo);
                    }
                });
    }

    public static Map<String, Object> makePwdLoginParams(String userName, String pwd) {
        Map<String, Object> params = new HashMap<>();
        // logintype 1 is sent with a password field. The SMS variant sends 2 with a vcode instead.
        params.put("logintype", 1);
        params.put("loginname", userName);
        params.put("password", pwd);

        return params;
    }

    public static Map<String, Object> makeSmsLoginParams(String loginname, String vcode, String invitationCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("logintype", 2);
        params.put("loginname", loginname);
        params.put("vcode", vcode);
        // The invitation code is sent only when non-empty, so the server sees no key at all
        // otherwise.
        if (!StringUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }
        params.put("appType", 320);//客户端类型
        params.put("deviceType", 2);//设备类型

        return params;
    }

    public static Observable<UserInfo> getUserInfoFromServer() {
        return RetrofitManager.getInstance().getUserService().getUserInfo()
                .map(RxUtil.<UserInfo>transformerJson())
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        saveUserInfo(userInfo);
                    }
                }).subscribeOn(Schedulers.io());
    }

    public static void saveUserInfo(UserInfo info) {
        // A null argument keeps the previously cached profile, and the rest of the method then
        // re-saves that cached profile.
        if (info != null) {
            userInfo = info;
        }
        //保存部分用户信息到SP
        SharedPreferenceManager spManager = SharedPreferenceManager.instance();
        spManager.setUid(userInfo.getUid());
        spManager.setPhone(userInfo.getPhone());
        // Only the lowest bit counts. For example, 3 gives true and 2 gives false.
        spManager.setHasPaypassword((userInfo.getHasSetPaypassword() & 1) == 1);
        spManager.setHeadImgUrl(userInfo.getHeadImg());
        spManager.setNickname(userInfo.getNickName());
        //设置JPush别名
        JPushMangaer.setAlias();
        //保存用户信息
        DbUserInfo dbUserInfo = new DbUserInfo();
        // The entity is copied into a separate Realm object rather than stored directly.
        dbUserInfo.cloneUserInfo(userInfo);
        RealmHelper.insertUserInfo(dbUserInfo);
    }

    public static Observable<UserInfo> getUserInfo() {
        // Wrapping the check in just(1).flatMap delays it until subscription, so each subscriber
        // sees the cache as it is at that moment.
        return Observable.just(1).flatMap(i -> {
            if (userInfo != null) {
                return Observable.just(userInfo);
            } else {
                // When nothing is cached, a profile is rebuilt from the stored Realm record.
                return Observable.just(new UserInfo(RealmHelper.getUserInfo()));
            }
        })
        .compose(RxUtil.applySchedulers())
        .doOnNext(info -> userInfo = info);
    }

    /**
     * 检查社区板块发帖权限
     * @param forumId 板块id
     */
    public static Observable<Integer> checkSqPermission(final int forumId) {
        return getUserInfo()
                .flatMap(userInfo -> Observable.just(userInfo.getSqForumIdList()))
                .flatMap(sqForumIdList -> {
                    if (!ListUtils.isEmpty(sqForumIdList)) {
                        for (Integer id : sqForumIdList) {
                            // The Integer is unboxed and compared by value. For example, with the
                            // list [3, 7] and forumId 7, this emits 7; with forumId 5 it falls
                            // through to 0.
                            if (id == forumId) {
                                return Observable.just(id);
                            }
                        }
                    }
                    return Observable.just(0);
                })
                .observeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查个人档案发帖权限
     * @param forumId 板块id
     * @return 有权限-返回板块id，无权限-0
     */
    public static Observable<Integer> checkFmPermission(final int forumId) {

        return getUserInfo()
                .flatMap(new Function<UserInfo, ObservableSource<Integer>>() {
                    @Override
                    public ObservableSource<Integer> apply(UserInfo userInfo) throws Exception {
                        List<Integer> list = userInfo.getForumIdList();
                        if (!ListUtils.isEmpty(list)) {
                            for (Integer id : list) {
                                if (id == forumId) {
                                    return Observable.just(id);
                                }
                            }
                        }
                        return Observable.just(0);
                    }
                });
    }
}
