/*
 * Turns a tapped advertisement into navigation to the screen it links to, and usually finishes the
 * hosting activity afterwards. showInfo logs the action, then reads the link type, target, module
 * number and resource id from the ad bean. It then opens a web page, dispatches on the module
 * number to a NavigationUtil call, or starts a request whose observer later navigates, shows a
 * reward dialog or finishes. Requests use services fetched from RetrofitManager in the constructor
 * and are registered through addSubscribe. The forum path checks the bean's browse restrictions,
 * the login state and a server permission call before toJumpDetail opens the post or module.
 */
package com.evmetro.znj.common.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.ApiService;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;
import com.evmetro.znj.community.forum.model.ForumDetailPostItemBean;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Presenter for the ad landing screen. Every navigation and finish call goes through mContext, so
 * the activity passed in is the one that gets closed.
 */
public class CommonAdPresenter extends RxPresenter implements CommonAdContract.Presenter {
    Activity mContext;
    UserService userService;
    FMService fmService;
    ForumService forumService;
    CommonAdContract.View contractView;

    /**
     * Used only by userActionLog to send the action record for a tapped ad.
     */
    ApiService apiService;

    /**
     * Registers itself with the view through setPresenter, then fetches the four services once so
     * every later request reuses them.
     */
    public CommonAdPresenter(Activity context, CommonAdContract.View contractView) {
        mContext = context;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
        userService = RetrofitManager.getInstance().getUserService();
        fmService = RetrofitManager.getInstance().getFMService();
        forumService = RetrofitManager.getInstance().getForumService();
        apiService = RetrofitManager.getInstance().getApiService();
    }

    /**
     * A null bean returns at once, with nothing logged and the activity left open.
     */
    public void showInfo(BaseAdBean baseAdBean) {
        if (baseAdBean == null) {
            return;
        }
        // Logging runs before any link check, so an ad with no link type is still logged before
        // the activity closes.
        userActionLog(baseAdBean);
        //跳转类型 1:一级类型跳转 2:网页跳转
        String t = baseAdBean.getLinkType();
        //资源ID
        String v2 = baseAdBean.getResourceId();
        //跳转目标 1:列表 2:详情
        String m = baseAdBean.getLinkTo() == null ? "" : baseAdBean.getLinkTo();
        //跳转模块
        int o = baseAdBean.getLinkModid();
        // p is the link address. It is used for link type 2 and is also required by module 5.
        String p = baseAdBean.getLinkUrl();

        // v falls back to 0 when the resource id is not a number. For example, "abc" gives 0, and
        // null also gives 0 because Integer.valueOf throws NumberFormatException for it. Cases
        // that need the text form read v2 directly.
        int v = 0;
        try {
            v = Integer.valueOf(v2);
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(t)) {
            //没有跳转类型直接关闭
            mContext.finish();
            return;
        }

        //如果是网页跳转
        if ("2".equals(t) && !TextUtils.isEmpty(p)) {
            NavigationUtil.toHtml5(mContext, p, null);
            mContext.finish();
            return;
        }

        //如果是一级类型跳转
        if ("1".equals(t) && o != -1) {
            Bundle bundle = new Bundle();
            switch (o) {
                case 1://凯迪快投
                    // m was defaulted to "" above, so these equals calls cannot meet null. Any
                    // value other than "1" or "2" opens nothing.
                    if (m.equals("1")) {//1:跳转凯迪快投list页面  2：跳转凯迪快投一级详情页面
                        bundle.putInt("intent_key_index", v);
                        NavigationUtil.toFMList(mContext, bundle);
                    } else if (m.equals("2")) {
                        bundle.putInt("intent_key_index", v);
                        NavigationUtil.toFMForumDetail(mContext, bundle);
                    }
                    break;
                case 2:  //凯迪快投  二级详情
                    bundle.putInt("intent_key_index", v);
                    bundle.putInt("intent_key_type", 1);//1 凯迪快投详情 2 问政详情
                    NavigationUtil.toFMCardDetail(mContext, bundle);
                    mContext.finish();
                    break;
                case 33://凯迪快投  问政详情
                    bundle.putInt("intent_key_index", v);
                    bundle.putInt("intent_key_type", 2);//1 凯迪快投详情 2 问政详情
                    NavigationUtil.toFMCardDetail(mContext, bundle);
                    mContext.finish();
                    break;
                case 3://直播 1 列表 2 详情
                    // For live video, the list screen gets the numeric v as a forum id, while the
                    // detail screen gets the raw v2 string.
                    if (!TextUtils.isEmpty(v2)) {
                        if (m.equals("1")) {
                            bundle.putInt("intent_key_forum_id", v);
                            NavigationUtil.toVideoLiveList(mContext, bundle);
                        } else if (m.equals("2")) {
                            NavigationUtil.toVideoLiveDetail(mContext, v2);
                        }
                    }
                    break;
                case 4:
                    if (m.equals("1")) {
                        // The list target opens the main screen at fragment position 1 and passes
                        // the category id as a string.
                        bundle.putInt("intent_key_fragment_pos", 1);
                        bundle.putString("key_category_id", v2);
                        NavigationUtil.toMain(mContext, bundle);
                    } else if (!TextUtils.isEmpty(v2) && "2".equals(m)) {
                        bundle.putString("key_news_id", v2);
                        bundle.putInt("key_news_type", 0);
                        NavigationUtil.toNewsDetail(mContext, bundle);
                    }

                    break;
                case 5:
                    // This module needs both detail target "2" and a non-empty link address,
                    // although only the resource id is passed on.
                    if ("2".equals(m) && !TextUtils.isEmpty(p)) {
                        bundle.putString("key_news_id", v2);
                        bundle.putInt("key_news_type", 1);
                        NavigationUtil.toNewsDetail(mContext, bundle);
                    }
                    break;
                case 6:
                    NavigationUtil.toBianmin(mContext);
                    break;
                case 7:
                    NavigationUtil.toMobileRecharge(mContext);
                    break;
                // Modules 8, 9 and 10 share one screen, opened with modes 1, 2 and 3 respectively.
                case 8:
                    NavigationUtil.toWaterRecharge(mContext, 1);
                    break;
                case 10:
                    NavigationUtil.toWaterRecharge(mContext, 3);
                    break;
                case 9:
                    NavigationUtil.toWaterRecharge(mContext, 2);
                    break;
                case 11: //工作室主页
                    if (!TextUtils.isEmpty(v2)) {
                        bundle.putInt("intent_key_store_id", v);
                        NavigationUtil.toShopHome(mContext, bundle);
                    }
                    break;
                case 12: //工作室商品一级详情 1：一级分类  2:商品详情
                    if (!TextUtils.isEmpty(v2)) {
                        if ("2".equals(m)) {
                            bundle.putInt("intent_key_goods_id", v);
                            NavigationUtil.toProductDetail(mContext, bundle);
                        } else if ("1".equals(m)) {
                            bundle.putInt("intent_key_area_id", v);
                            NavigationUtil.toTwoLevel(mContext, bundle);
                        }
                    }
                    break;
                case 13: //签到
                    NavigationUtil.toSign(mContext);
                    break;
                case 14://拍卖加价详情 1：商品列表  2:商品详情
                    if (!TextUtils.isEmpty(v2)) {
                        bundle.putInt("key_auction_type", 222);
                        if (m.equals("1")) {
                            bundle.putInt("key_goodsTypeId", v);
                            NavigationUtil.toAuctionActivity(mContext, bundle);
                        } else if (m.equals("2")) {
                            bundle.putInt("key_auction_id", v);
                            NavigationUtil.toAuctionRiseDetailActivity(mContext, bundle);
                        }
                    }
                    break;
                case 15: //拍卖活动一级详情  1：商品列表  2:商品详情
                    if (!TextUtils.isEmpty(v2)) {
                        bundle.putInt("key_auction_type", 111);
                        if (m.equals("1")) {
                            bundle.putInt("key_goodsTypeId", v);
                            NavigationUtil.toAuctionActivity(mContext, bundle);
                        } else if (m.equals("2")) {
                            bundle.putInt("key_auction_id", v);
                            NavigationUtil.toAuctionDetailActivity(mContext, bundle);
                        }
                    }
                    break;
                case 16://晃一晃
                    bundle.putString("intent_key_goods_id", v2);
                    NavigationUtil.toShakAward(mContext, bundle);
                    break;
                case 17://论坛详情  1主页  2：具体详情ID
                    // The forum list target always opens forum id 1, whatever the resource id is.
                    if (m.equals("1")) {
                        bundle.putInt("intent_key_fragment_pos", 3);
                        bundle.putInt("intent_key_forum_id", 1);
                        NavigationUtil.toMain(mContext, bundle);
                    } else if (m.equals("2")) {
                        // Returns without finishing, because the lookup is asynchronous and its
                        // observer decides what to open next.
                        getForumMoudleDetailById(v2);
                        return;
                    }
                    break;
                case 18://看贴详情
                    if (!TextUtils.isEmpty(v2)) {
                        bundle.putInt("forum_post_id", v);
                        NavigationUtil.toForumDetail(mContext, bundle);
                        // Finishes here and returns, so the finish at the end of the method is
                        // skipped.
                        mContext.finish();
                        return;
                    }
                    break;
                case 19://商城
                    bundle.putInt("intent_key_fragment_pos", 4);
                    NavigationUtil.toMain(mContext, bundle);
                    break;
                case 20://储值列表
                    NavigationUtil.toBalance1(mContext);
                    mContext.finish();
                    break;
                case 21://储值
                    NavigationUtil.toBalanceRecharge1(mContext, null);
                    mContext.finish();
                    break;
                case 22: //退款申请
                    NavigationUtil.toRefund1(mContext, null);
                    mContext.finish();
                    break;
                case 23://优惠券列表
                    NavigationUtil.toAllCouponsActivity(mContext);
                    break;
                case 24://红包列表
                    NavigationUtil.toAllRedEnvelope(mContext);
                    mContext.finish();
                    break;
                case 25://猫粮
                    NavigationUtil.toCatFood(mContext);
                    break;
                case 26://邀请码
                    NavigationUtil.toInviteMain(mContext);
                    break;
                case 27://消息一级
                    NavigationUtil.toMessageMain(mContext);
                    break;
                case 28://资讯或者活动Html5
                    if (!TextUtils.isEmpty(v2)) {
                        bundle.putString("resourcesId", v2);
                        NavigationUtil.toHtml5(mContext, null, bundle);
                        mContext.finish();
                        return;
                    }
                    break;
                case 29://领取优惠券
                    // Claiming a coupon requires login. A logged-out user is sent to login and
                    // this screen closes.
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(mContext);
                        mContext.finish();
                        return;

                    }
                    if (!TextUtils.isEmpty(v2)) {
                        // Returns while the claim is in flight, so the success dialog or
                        // praserError decides when the screen closes.
                        directGetCoupon(v2);
                        return;
                    }
                    break;
                case 30://领取红包
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(mContext);
                        mContext.finish();
                        return;
                    }
                    if (!TextUtils.isEmpty(v2)) {
                        directGetRedBag(v2);
                        return;
                    }
                    break;
                case 31:
                    // mContext is cast to BaseActivity, so this case throws ClassCastException if
                    // the activity is of any other type.
                    NavigationUtil.toShoppingCart((BaseActivity) mContext);
                    break;
                case 34: //物流详情
                    if (!TextUtils.isEmpty(v2)) {
                        NavigationUtil.toLogisticsDetail(mContext, v);
                    }
                    break;
                case 35://直播详情
                    // An empty resource id closes the screen at once, because both targets below
                    // need it.
                    if (TextUtils.isEmpty(v2)) {
                        mContext.finish();
                        return;
                    }
                    // The list target gets the numeric id and the detail target gets the string
                    // id.
                    if (m.equals("1")) {
                        NavigationUtil.toLiveTvActivity(mContext, v);
                    } else if (m.equals("2")) {
                        NavigationUtil.toLiveTvDetailActivity(mContext, v2);
                    }
                    break;
                case 36: //所有优惠券
                    // The voucher list also requires login first.
                    if (!LoginManager.checkLoginState()) {
                        NavigationUtil.toLogin(mContext);
                        mContext.finish();
                        return;
                    }
                    NavigationUtil.toAllVouchers(mContext);
                    break;
                case 50://新闻广告
                    // News ads reuse the news detail screen with news type 2, where module 4 uses
                    // 0 and module 5 uses 1.
                    bundle.putString("key_news_id", v2);
                    bundle.putInt("key_news_type", 2);
                    NavigationUtil.toNewsDetail(mContext, bundle);
                    break;
                case 32://扫一扫
                    NavigationUtil.toScan((BaseActivity) mContext);
                    break;
            }
        }
        mContext.finish();
    }

    /**
     * 显示领取成功的奖励提示dialog
     */
    public void showCouponDialog(String title, String integral, String content) {
        // The arguments are reordered for DialogUtil as title, content, integral. The claim
        // handlers call this with (title, tips, button), so the tips text lands in the integral
        // slot and the button text in the content slot.
        DialogUtil.signSuccessDialog(mContext, title, content, integral, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                // Only the next button reacts: it posts an EventBean carrying 4, finishes the
                // activity, then dismisses the dialog.
                if (view.getId() == R.id.reward_success_dialog_next_tv) {
                    EventBusUtil.postEvent(new EventBean<>(4));
                    mContext.finish();
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void directGetCoupon(String couponId) {
        // Only the coupon claim asks the view to show an error dialog. The red envelope claim
        // leaves this setting as it is.
        contractView.setNeedErrorDialog(true);
        // couponId must parse as a decimal integer. Otherwise Integer.parseInt throws here, before
        // any request is built, and showInfo only checks that the id is non-empty.
        SimpleDisposableObserver<Boolean> disposable = userService.obtainCoupons(LoginManager.getUid(), Integer.parseInt(couponId))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The Boolean result is not inspected: any emitted value counts as success
                        // and shows the reward dialog.
                        super.onNext(aBoolean);
                        String title = mContext.getString(R.string.get_coupon_success);
                        String tipsString = mContext.getString(R.string.get_coupon_tips_success);
                        String buttonString = mContext.getString(R.string.post_comment_success_continue);
                        showCouponDialog(title, tipsString, buttonString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base observer handles the error, praserError decides whether
                        // the screen stays open.
                        praserError(e);
                    }
                });
        addSubscribe(disposable);
    }


    /**
     * Decides whether a failed claim closes the screen. An ApiException carrying one of the four
     * listed codes keeps the screen open, for example code 30018. Any other code, or any non-API
     * throwable, finishes the activity unless it is already finishing.
     */
    private void praserError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int errorCode = apiException.getCode();
            switch (errorCode) {
                //优惠券未开始发放、已结束、已领取或已领完时不关闭页面
                case 30017:
                case 30018:
                case 30016:
                case 30019:
                    return;
                default:
                    break;
            }
        }
        if (mContext != null && !mContext.isFinishing()) {
            mContext.finish();
        }
    }

    @Override
    public void directGetRedBag(String redBagId) {
        // Unlike the coupon claim, this call sends no user id, only the parsed red envelope id, so
        // the id must again be a decimal integer.
        SimpleDisposableObserver<Boolean> disposable = userService.obtainRedEnvelope(Integer.parseInt(redBagId))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(contractView) {

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        String title = mContext.getString(R.string.get_redbag_success);
                        String tipsString = mContext.getString(R.string.get_redbag_tips_success);
                        String buttonString = mContext.getString(R.string.post_comment_success_continue);
                        // The same dialog is reused with red envelope strings, so the next button
                        // posts the same event and finishes.
                        showCouponDialog(title, tipsString, buttonString);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        praserError(e);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void getFmPostDetail(int postId) {
        SimpleDisposableObserver<PostDetailInfo> observer =
                new SimpleDisposableObserver<PostDetailInfo>() {
                    @Override
                    public void onNext(PostDetailInfo postDetailInfo) {
                        super.onNext(postDetailInfo);
                        // The type is read but its value is not used, so every loaded post opens
                        // the detail screen with intent_key_type unset.
                        postDetailInfo.getType();
                        Bundle bundle = new Bundle();
                        bundle.putInt("intent_key_index", postId);
                        NavigationUtil.toFMCardDetail(mContext, bundle);
                        mContext.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Any failure, including one after retries, closes the landing screen.
                        mContext.finish();
                    }
                };

        // The observer was built without the view, but the retry transformer still gets the view.
        SimpleDisposableObserver<PostDetailInfo> disposable = fmService.getForumDetailInfo(postId, 0)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(observer);

        addSubscribe(disposable);
    }

    @Override
    public void getForumCartDetailById(String postId) {
        SimpleDisposableObserver<ForumDetailInfo> observer =
                new SimpleDisposableObserver<ForumDetailInfo>() {
                    @Override
                    public void onNext(ForumDetailInfo forumDetailInfo) {
                        super.onNext(forumDetailInfo);
                        // The loaded post is handed to the view, which runs the permission check.
                        // This method does not navigate itself.
                        contractView.checkCartPermission(forumDetailInfo);
                    }
                };

        // Retries without the view and shows the loading indicator through the view. No onError
        // override exists here, so a failure does not finish the activity in this method.
        SimpleDisposableObserver<ForumDetailInfo> disposable =
                forumService.getForumDetailInfo(Integer.parseInt(postId), 0)
                        .map(RxUtil.transformerJson())
                        .compose(RxUtil.transformerRetryWhen())
                        .compose(RxUtil.applyLoadingIndicator(contractView))
                        .subscribeWith(observer);
        addSubscribe(disposable);
    }


    @Override
    public void getForumMoudleDetailById(String moduleId) {
        SimpleDisposableObserver<ForumDetailBaseInfoBean> observer =
                new SimpleDisposableObserver<ForumDetailBaseInfoBean>() {
                    @Override
                    public void onNext(ForumDetailBaseInfoBean postBeen) {
                        super.onNext(postBeen);
                        // A null result does nothing, and the screen stays open.
                        if (postBeen != null) {
                            AdInfo adinfo = postBeen.getLinkObj();
                            // A module that carries its own link object with link type "0" reopens
                            // the common ad screen with that object. Any other module goes to the
                            // view's module check.
                            if (adinfo != null && adinfo.getLinkType().equals("0")) {
                                NavigationUtil.toCommonAd(mContext, adinfo);
                            } else {
                                contractView.checkForumMoudle(postBeen);
                            }
                        }
                    }
                };

        SimpleDisposableObserver<ForumDetailBaseInfoBean> disposable = forumService.getForumHomeData(moduleId)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(observer);
        addSubscribe(disposable);
    }

    /**
     * Gates entry to a forum post or module on its browse restrictions. Navigation and finishing
     * use mContext, the activity the presenter was built with.
     */
    public void checkCartPermission(final Context context, ForumBaseBean bean) {
        final int mPostId = bean.getId();
        final int mAccreditedData = bean.getIsCertificationBrowse();
        final int isBuyFlagData = bean.getIsSignInBrowse();
        int gradeData = bean.getUserLevelBrowse();
        int isCommentData = bean.getIsLabelBrowse();
        // Any non-zero restriction makes the item restricted. For example, flags 0, 0, 2, 0 sum to
        // 2, so the item needs a permission check, while all zeros allow a direct jump.
        boolean isPermissionData = mAccreditedData + isBuyFlagData + gradeData + isCommentData > 0;

        //1:帖子 0:版块 -1:未知
        int mPostType = -1;
        // The bean's runtime class chooses post (1) or module (0). Any other ForumBaseBean subtype
        // stays -1.
        if (bean instanceof ForumDetailPostItemBean || bean instanceof ForumDetailInfo) {
            mPostType = 1;
        } else if (bean instanceof ForumModuleChildItem || bean instanceof ForumDetailBaseInfoBean) {
            mPostType = 0;
        }
        // An id of 0 or an unknown type returns without navigating or finishing.
        if (mPostId == 0 || mPostType == -1) {
            return;
        }

        // The type is copied into a final local so the anonymous observer below can read it.
        final int postFlag = mPostType;
        if (!isPermissionData) {
            toJumpDetail(mContext, mPostType, mPostId);
            return;
        }
        // Restricted items need login. The login screen is opened with argument 1 and this screen
        // closes.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin((BaseActivity) mContext, 1);
            mContext.finish();
            return;
        }
        SimpleDisposableObserver<Boolean> simpleDisposableObserver = new SimpleDisposableObserver<Boolean>(contractView) {

            // Calls toJumpDetail without calling super.onNext and without checking the Boolean, so
            // any emitted value lets the user through. Errors close the screen instead.
            @Override
            public void onNext(Boolean aBoolean) {
                toJumpDetail(mContext, postFlag, mPostId);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mContext.finish();
            }
        };
        // The server check receives the id, a fixed "0" and the post-or-module type, all as
        // strings.
        SimpleDisposableObserver<Boolean> disposable = forumService.checkPostingPermissions(String.valueOf(mPostId), "0", String.valueOf(mPostType))
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .subscribeWith(simpleDisposableObserver);
        addSubscribe(disposable);

    }

    /**
     * Type 1 opens the post screen with an int id. Any other type opens the module screen with the
     * id converted to a string. Both paths then finish the activity.
     */
    public void toJumpDetail(Context context, int type, int postId) {
        Bundle bundle = new Bundle();
        if (type == 1) {
            bundle.putInt("forum_post_id", postId);
            NavigationUtil.toForumDetail(mContext, bundle);
        } else {
            bundle.putString("intent_key_forum_id", String.valueOf(postId));
            NavigationUtil.toForumModuleDetail(mContext, bundle);
        }
        mContext.finish();
    }


    @Override
    public void userActionLog(BaseAdBean item) {
        apiService.userActionLog("mongodbLog", item.getActionType(), item.getActionId(), item.getActionModule(), item.getActionCode()).compose(RxUtil.applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<>());
    }
}
