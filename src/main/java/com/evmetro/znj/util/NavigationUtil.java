/*
 * Static helpers that build Intents for the app's screens and start them, so callers pass a
 * Context, Activity or Fragment plus an optional Bundle instead of assembling Intents themselves.
 * Most public methods end in startActivity or startActivityForResult. startActivity copies a
 * non-null Bundle into the extras and adds only a positive flag. startActivityForResult copies the
 * Bundle the same way and sends a request code. Login-gated screens go through
 * startActivityBeforeCheckLogin. When no user is signed in, it stores the target class name under
 * intent_key_string and sends the same Intent to the login or unlock screen. Screens that need a
 * verification step go through toCheckVerifyCode, which hands off the class name the same way,
 * with the verification screen placed in front.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.evmetro.lib.rxbus.RxBus;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.auction.AuctionActivity;
import com.evmetro.znj.auction.AuctionOfferListActivity;
import com.evmetro.znj.auction.AuctionPayActivity;
import com.evmetro.znj.auction.auction.AuctionDetailActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.auction.auction.AuctionOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDescActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseDetailActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseOrderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseProviderActivity;
import com.evmetro.znj.auction.riseauction.AuctionRiseRuleActivity;
import com.evmetro.znj.broadcast.radio.GbAllFmListActivity;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.broadcast.video.VideoLiveAllListActivity;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.NetworkTipsActivity;
import com.evmetro.znj.common.PaymentActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.community.forum.AddGoodsInfoActivity;
import com.evmetro.znj.community.forum.AllForumCommentActivity;
import com.evmetro.znj.community.forum.ForumDetailActivity;
import com.evmetro.znj.community.forum.GoodsAllDiscussActivity;
import com.evmetro.znj.community.forum.post.EditPostActivity;
import com.evmetro.znj.community.forum.ui.ForumModuleDetailActivity;
import com.evmetro.znj.community.search.ForumResultActivity;
import com.evmetro.znj.community.search.ForumSearchActivity;
import com.evmetro.znj.locallife.bianmin.BianminActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.MobileRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.RechargePayResultActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupAddEditActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeGroupChooseActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargePayRecordActivity;
import com.evmetro.znj.locallife.message.IMessageDetailActivity;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.message.system.MsgSystemActivity;
import com.evmetro.znj.locallife.pay.PayActivity;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.shake.ShakeMainActivity;
import com.evmetro.znj.locallife.shop.ShopHomeActivity;
import com.evmetro.znj.locallife.shop.introduce.ShopIntroduceActivity;
import com.evmetro.znj.locallife.shop.map.LocationMapActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.locallife.sign.SignHomeActivity;
import com.evmetro.znj.locallife.sign.SignRewardDetailActivity;
import com.evmetro.znj.locallife.twolevel.GoodsListActivity;
import com.evmetro.znj.login.LoginActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.UnLockLoginActivity;
import com.evmetro.znj.login.retrieve.RetrievePasswordActivity;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.address.AddressAddOrEditActivity;
import com.evmetro.znj.mine.address.AddressManageActivity;
import com.evmetro.znj.mine.balance.UserBalanceActivity;
import com.evmetro.znj.mine.balance.bill.MyBillActivity;
import com.evmetro.znj.mine.business.ui.BusinessActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.DeprecatedCouponsActivity;
import com.evmetro.znj.mine.coupons.ui.UseCouponsActivity;
import com.evmetro.znj.mine.evaluation.CommentCenterActivity;
import com.evmetro.znj.mine.evaluation.CommentDetailActivity;
import com.evmetro.znj.mine.help.HelpCenterActivity;
import com.evmetro.znj.mine.invite.ui.CopyLinkActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.ui.CropImageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditMyPageActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserInfoActivity;
import com.evmetro.znj.mine.mainpage.ui.EditUserNameActivity;
import com.evmetro.znj.mine.mainpage.ui.MottoActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.mine.mainpage.ui.MyFollowActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.medal.ui.MedalDetailsActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.medal.ui.OpenMedalActivity;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.commment.PostCommentActivity;
import com.evmetro.znj.mine.order.commment.list.CommentListActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailQRCodeActivity;
import com.evmetro.znj.mine.order.detail.OrderDetailVoucherActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessCouponActivity;
import com.evmetro.znj.mine.order.detail.PaySuccessQRCodeActivity;
import com.evmetro.znj.mine.order.detail.PhysicalOrderDetailActivity;
import com.evmetro.znj.mine.order.detail.TradingSuccessActivity;
import com.evmetro.znj.mine.order.detail.WaitingPaymentActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.order.list.search.UserOrderSearchActivity;
import com.evmetro.znj.mine.order.logistics.LogisticsActivity;
import com.evmetro.znj.mine.recharge.BalanceRechargeActivity;
import com.evmetro.znj.mine.redenvelope.AllRedEnvelopeActivity;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeActivity;
import com.evmetro.znj.mine.refund.RefundActivity;
import com.evmetro.znj.mine.refund.detail.RefundDetailActivity;
import com.evmetro.znj.mine.refund.list.RefundListActivity;
import com.evmetro.znj.mine.refund.protocol.RefundProtocolActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsDetailActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsSuccessActivity;
import com.evmetro.znj.mine.returngoods.ReGoodsUnsendActivity;
import com.evmetro.znj.mine.returngoods.ReturnGoodsActivity;
import com.evmetro.znj.mine.reward.ConvertDetailActivity;
import com.evmetro.znj.mine.reward.ConvertRecordActivity;
import com.evmetro.znj.mine.reward.LpConvertActivity;
import com.evmetro.znj.mine.reward.MyCatFoodActivity;
import com.evmetro.znj.mine.reward.MyFoodStampsActivity;
import com.evmetro.znj.mine.reward.RewardDoActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.mine.scancode.QrResultActivity;
import com.evmetro.znj.mine.scancode.pay.ScanCodePayActivity;
import com.evmetro.znj.mine.settings.account.ui.AccountAndSecurityActivity;
import com.evmetro.znj.mine.settings.authentication.ui.FaceIdentifyActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthResultActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.mine.settings.bank.ui.AddBankCardActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankListActivity;
import com.evmetro.znj.mine.settings.bank.ui.BankTypeActivity;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.mine.settings.copyright.ui.CopyRightActivity;
import com.evmetro.znj.mine.settings.fingerprint.FingerPrintPasswordActivity;
import com.evmetro.znj.mine.settings.lockpattern.ConfirmPatternActivity;
import com.evmetro.znj.mine.settings.lockpattern.GesturePwdStatusActivity;
import com.evmetro.znj.mine.settings.lockpattern.SetLockPatternActivity;
import com.evmetro.znj.mine.settings.paypwd.ModifyLoginPasswordActivity;
import com.evmetro.znj.mine.settings.paypwd.PaymentPasswordActivity;
import com.evmetro.znj.mine.settings.setting.ui.AboutUsActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.settings.setting.ui.UserAgreementActivity;
import com.evmetro.znj.mine.settings.vcode.SecurityVerificationActivity;
import com.evmetro.znj.mine.shielduser.ShieldUserListActivity;
import com.evmetro.znj.mine.tag.ui.TagApplicationActivity;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.mine.topic.ui.TopicActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;
import com.evmetro.znj.mine.vouchers.SelectVouchersActivity;
import com.evmetro.znj.news.NewsDetailActivity;
import com.evmetro.znj.news.NewsSubjectListActivity;
import com.evmetro.znj.news.search.NewsResultActivity;
import com.evmetro.znj.news.search.NewsSearchActivity;
import com.evmetro.znj.photo.preview.PreviewAlbumActivity;
import com.evmetro.znj.radio.bcastlive.BroadCastLiveActivity;
import com.evmetro.znj.radio.event.StartAndStopEvent;
import com.evmetro.znj.radio.formdetail.RadioFormDetailActivity;
import com.evmetro.znj.radio.hear.AllHearCommentActivity;
import com.evmetro.znj.radio.playvido.PlayerActivity;
import com.evmetro.znj.register.RegisterActivity;
import com.evmetro.znj.search.ui.SearchHomeActivity;
import com.evmetro.znj.search.ui.SearchResultActivity;
import com.evmetro.znj.search.ui.SearchShopActivity;
import com.evmetro.znj.search.ui.ShopResultActivity;

import java.util.ArrayList;

/**
 * Holds no fields and no state, so calls can be made in any order. Every member is static except
 * toNetworkTips.
 */
public class NavigationUtil {
    /**
     * 首页入口
     */
    public static void toMain(Context context) {
        // Goes through the shared startActivity path with flag -1 and no Bundle, so the Intent
        // carries no extras and no flags.
        startActivity(context, MainActivity.class);
    }

    /**
     * 便民界面入口
     */
    public static void toLocalLife(Context context) {
        Bundle bundle = new Bundle();
        // Asks MainActivity for fragment position 2 through intent_key_fragment_pos. It takes the
        // same route as toMain(Context, Bundle), so there is no login check.
        bundle.putInt("intent_key_fragment_pos", 2);
        NavigationUtil.toMain(context, bundle);
    }

    /**
     * A null bundle just starts MainActivity with no extras, because startActivity skips null
     * bundles.
     */
    public static void toMain(Context context, Bundle bundle) {
        startActivity(context, MainActivity.class, bundle);
    }

    /**
     * 关闭应用，首先进入首页
     */
    public static void exit(Context context) {
        Bundle bundle = new Bundle();
        // The exit is requested by reopening MainActivity with INTENT_KEY_EXIT set to true. No
        // flags are added, so the caller's task and Context type decide how the screen is reached.
        bundle.putBoolean("INTENT_KEY_EXIT", true);
        toMain(context, bundle);
    }

    /**
     * 异常关闭应用。
     */
    public static void exitByCrash(Context context) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("INTENT_KEY_EXIT", true);
        // Unlike exit, this adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the Context
        // is not an Activity. The flag value is positive, so the flag > 0 guard in the
        // four-argument startActivity lets it through.
        startActivity(context, MainActivity.class, Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
    }

    public static void toSign(Context context) {
        // The cast requires callers to pass an Activity, and any other Context throws
        // ClassCastException. When no user is signed in, the login or unlock screen opens instead,
        // carrying the SignHomeActivity class name.
        startActivityBeforeCheckLogin((Activity) context, SignHomeActivity.class, null);
    }

    public static void toSignReward(Context context) {
        // No login check here, unlike toSign, so the reward detail opens whatever the login state.
        startActivity(context, SignRewardDetailActivity.class, null);
    }

    /**
     * <p/>
     * 便民首页->电商页面
     * 二级入口
     */
    public static void toTwoLevel(Context context, Bundle bundle) {
        startActivity(context, GoodsListActivity.class, bundle);
    }

    /**
     * 商品详情入口
     */
    public static void toProductDetail(Context context, Bundle bundle) {
        startActivity(context, GoodsDetailActivity.class, bundle);
    }


    public static void toRegister(Context context) {
        startActivity(context, RegisterActivity.class);
    }

    public static void toForgetPassword(Activity activity, String phone) {
    }

    public static void toModifyLoginPwd(Activity activity, Bundle bundle) {
        startActivity(activity, ModifyLoginPasswordActivity.class, bundle);
    }

    public static void toModifyLoginPwd2(Context context, Bundle bundle) {
        // The Intent is first aimed at ModifyLoginPasswordActivity only so that toCheckVerifyCode
        // can read that class name from it. The screen actually opened is the verification screen,
        // and it carries the same extras.
        Intent intent = new Intent(context, ModifyLoginPasswordActivity.class);
        // A null bundle is skipped, so the only extra left is the class name that
        // toCheckVerifyCode adds.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        toCheckVerifyCode(context, intent);
    }

    public static void toRegisterVerify(Activity activity, String mobilePhone) {
    }

    public static void toBalanceRecharge(Activity context, Bundle bundle) {
        // An explicit login check. When signed out, it opens login with request code -1, which
        // Android treats as a plain start that returns no result. It then returns without opening
        // recharge. The fresh Intent used there names no component, so login gets no target class
        // name, unlike toBalanceRecharge1.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(context, -1);
            return;
        }
        // Request code 5 is also used by toBalance and toEditMyPage, so the caller must tell these
        // returns apart if it launches more than one of them.
        NavigationUtil.startActivityForResult(context, BalanceRechargeActivity.class, 5, bundle);
    }

    public static void toBalanceRecharge1(Activity context, Bundle bundle) {
        // The login-gated variant. When signed out, the login or unlock screen receives the bundle
        // plus the recharge class name under intent_key_string. No result comes back, since that
        // redirect uses request code -1.
        startActivityBeforeCheckLogin(context, BalanceRechargeActivity.class, bundle);
    }

    public static void toRefund(Activity activity, Bundle bundle) {
        // Same pattern as toBalanceRecharge: a signed-out user only sees login, and the refund
        // screen does not open in that call.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(activity, -1);
            return;
        }
        startActivity(activity, RefundActivity.class, bundle);
    }

    public static void toRefund1(Activity activity, Bundle bundle) {
        // Login-gated through startActivityBeforeCheckLogin. When signed out, the bundle and the
        // RefundActivity class name go to the login screen instead.
        startActivityBeforeCheckLogin(activity, RefundActivity.class, bundle);
    }

    public static void toRefundProtocol(Context context) {
        startActivity(context, RefundProtocolActivity.class);
    }

    public static void toRefundList(Context context, Bundle bundle) {
        startActivity(context, RefundListActivity.class, bundle);
    }

    public static void toRefundDetail(Context context, Bundle bundle) {
        startActivity(context, RefundDetailActivity.class, bundle);
    }

    /**
     * 我的页面->配送地址
     * 配送地址管理list
     */
    public static void toAddressListActivity(Activity activity, Bundle bundle) {
        // Request code 1 is also used by several other screens in this class, such as settings,
        // bank cards, tags and authentication. It only identifies this return when the caller
        // launches none of those.
        startActivityForResult(activity, AddressManageActivity.class, 1, bundle);
    }

    /**
     * 配送地址管理->创建
     */
    public static void toAddAddress(Context context, Bundle bundle) {
        // The cast needs a BaseActivity, and any other Context throws ClassCastException. The
        // result comes back to that activity with request code 1.
        startActivityForResult((BaseActivity) context, AddressAddOrEditActivity.class, 1, bundle);
    }

    /**
     * 我的->设置->修改手势密码->手势密码状态确定
     */
    public static void toModifyLockPattern(Context context) {
        startActivity(context, GesturePwdStatusActivity.class);
    }


    public static void toShieldUserList(Activity activity) {
        // Opened for a result with request code 1 and no extras.
        startActivityForResult(activity, ShieldUserListActivity.class, 1, null);
    }


    public static void toAllRedEnvelope(Activity activity) {
        // Login-gated. When signed out, the login screen gets the AllRedEnvelopeActivity class
        // name and no extras.
        startActivityBeforeCheckLogin(activity, AllRedEnvelopeActivity.class, null);
    }

    public static void toUseRedEnvelope(Activity activity, Bundle bundle) {
        // Request code 3 marks the return from red-envelope selection. No other screen in this
        // class uses it.
        startActivityForResult(activity, RedEnvelopeActivity.class, 3, bundle);
    }

    /**
     * 个人中心->手势密码->验证手势密码
     */
    public static void toConfirmGesutrePwd(Context context, Bundle bundle) {
        startActivity(context, ConfirmPatternActivity.class, bundle);
    }

    /**
     * <p/>
     * 确认订单
     */
    public static void toConfirmOrder(Context context, Bundle bundle) {
        startActivity(context, PayActivity.class, bundle);
    }

    /**
     * <p/>
     * 订单列表
     */
    public static void toOrderList(Activity activity, int position) {
        Bundle bundle = new Bundle();
        // The tab index travels under intent_key_index. The list screen is login-gated, so a
        // signed-out user reaches login with that index still in the extras.
        bundle.putInt("intent_key_index", position);
        startActivityBeforeCheckLogin(activity, UserOrderListActivity.class, bundle);
    }

    public static void toOrderList(Activity activity, int position, boolean showAddbtn) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_index", position);
        // Same as the two-argument overload, with showAddbtn added under intent_key_boolean.
        bundle.putBoolean("intent_key_boolean", showAddbtn);
        startActivityBeforeCheckLogin(activity, UserOrderListActivity.class, bundle);
    }

    /**
     * Picks the detail screen from the order, first by its type and then by the goods type of its
     * first item. Types 3, 9, 10, 12, 13 and 15 open nothing. Type 11 opens the QR-code detail.
     * Any other type falls through to the item check. The order must be non-null.
     */
    public static void toOrderListDetail(Context context, OrderInfo orderList) {
        int orderType = orderList.getType();
        int orderId = orderList.getOrderId();
        Bundle bundle = new Bundle();
        switch (orderType) {
            case 3:
            case 15:
            case 9:
            case 10:
            case 12:
            case 13:
                break;
            case 11:
                //二维码订单
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, bundle);
                break;
            default:
                // An empty item list opens nothing. Example: order type 5 whose first item has
                // goods type 2 reaches OrderDetailVoucherActivity with intent_key_order_id set.
                // Goods type 1 gives PhysicalOrderDetailActivity, and any other goods type opens
                // nothing.
                if (orderList.getOrderItemList().size() > 0) {
                    OrderItem orderItem = orderList.getOrderItemList().get(0);
                    switch (orderItem.getGoodsType()) {
                        case 1:
                            //实体商品
                            bundle.putInt("intent_key_order_id", orderId);
                            startActivity(context, PhysicalOrderDetailActivity.class, bundle);
                            break;
                        case 2:
                            //虚拟商品
                            bundle.putInt("intent_key_order_id", orderId);
                            startActivity(context, OrderDetailVoucherActivity.class, bundle);
                            break;
                    }
                }
        }
    }

    /**
     * Here orderType takes the codes 1, 2 and 11, matching the goods types and the QR order type
     * of the other overload. Any other value returns without starting anything, and the empty
     * Bundle is dropped.
     */
    public static void toOrderListDetail(Context context, int orderType, int orderId) {
        Bundle bundle = new Bundle();
        switch (orderType) {
            case 1:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, PhysicalOrderDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailVoucherActivity.class, bundle);
                break;
            case 11:
                bundle.putInt("intent_key_order_id", orderId);
                startActivity(context, OrderDetailQRCodeActivity.class, bundle);
                break;
        }
    }

    public static void toAfterSale(Context context) {
        startActivity(context, ReturnGoodsListActivity.class);
    }

    public static void toOrderSearch(Context context) {
        startActivity(context, UserOrderSearchActivity.class);
    }

    /**
     * 发新帖
     */
    public static void toPostNewForum(Context context, Bundle bundle) {
        // The cast requires an Activity. Request code 1 returns the post result to it.
        startActivityForResult((Activity) context, EditPostActivity.class, 1, bundle);
    }

    public static void toForumDetail(Context context, Bundle bundle) {
        startActivity(context, ForumDetailActivity.class, bundle);
    }

    /**
     * 广场全部评论
     */
    public static void toForumAllComment(Context context, Bundle bundle) {
        startActivity(context, AllForumCommentActivity.class, bundle);
    }

    /**
     * 广场帖子搜索
     */
    public static void toForumSearch(Context context, Bundle bundle) {
        startActivity(context, ForumSearchActivity.class, bundle);
    }

    /**
     * 广场帖子搜索结果
     */
    public static void toForumSearchResult(Context context, Bundle bundle) {
        // Request code 10000 is shared with the goods, shop and news search results and with
        // toAddGoods. The cast requires an Activity.
        startActivityForResult((Activity) context, ForumResultActivity.class, 10000, bundle);
    }

    /**
     * 听吧全部评论
     */

    public static void toHearAllComment(Context context, Bundle bundle) {
        startActivity(context, AllHearCommentActivity.class, bundle);
    }

    /**
     * 讨论广场版块详情
     */
    public static void toForumModuleDetail(Context context, Bundle bundle) {
        startActivity(context, ForumModuleDetailActivity.class, bundle);
    }

    /**
     * 虚拟商品订单详情
     */
    public static void toVirtualOrderDetail(Context context, Bundle bundle) {
        startActivity(context, OrderDetailVoucherActivity.class, bundle);
    }

    public static void toOrderDetail(Context context, Bundle bundle) {
        startActivity(context, OrderDetailActivity.class, bundle);
    }

    public static void toPhysicalOrderDetail(Context context, Bundle bundle) {
        startActivity(context, PhysicalOrderDetailActivity.class, bundle);
    }


    public static void toPaySuccess(Context context, Bundle bundle) {
        startActivity(context, PaySuccessActivity.class, bundle);
    }

    public static void toPaySuccessVoucher(Context context) {
        startActivity(context, PaySuccessCouponActivity.class);
    }

    public static void toPaySuccessVoucher(Context context, Bundle bundle) {
        startActivity(context, PaySuccessCouponActivity.class, bundle);
    }

    public static void toLogisticsDetail(Context context, int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_key_order_id", orderId);
        startActivity(context, LogisticsActivity.class, bundle);
    }

    public static void toTradingSuccess(Context context, Bundle bundle) {
        startActivity(context, TradingSuccessActivity.class, bundle);
    }


    public static void toPostCommentActivity(Activity activity, Bundle bundle) {
        startActivityForResult(activity, PostCommentActivity.class, 1, bundle);
    }

    public static void toCommentCenter(Activity activity) {
        startActivity(activity, CommentCenterActivity.class);
    }


    public static void toCommentDetail(Context context, Bundle bundle) {
        startActivity(context, CommentDetailActivity.class, bundle);
    }

    public static void toBalance(Activity context) {
        // No login check here, unlike toBalance1. Request code 5 is the same one toBalanceRecharge
        // uses.
        NavigationUtil.startActivityForResult(context, UserBalanceActivity.class, 5, null);
    }

    public static void toBalance1(Activity context) {
        // Login-gated with no extras, and no result is requested.
        startActivityBeforeCheckLogin(context, UserBalanceActivity.class, null);
    }

    public static void toBalance(Fragment fragment) {
        // Starting from the Fragment sends the result to the Fragment's onActivityResult. The null
        // options Bundle means no launch options are applied.
        Intent intent = new Intent(fragment.getContext(), UserBalanceActivity.class);
        fragment.startActivityForResult(intent, 5, null);
    }

    public static void toMyBill(Context context) {
        startActivity(context, MyBillActivity.class);
    }

    /**
     * 我的->优惠券
     */
    public static void toAllCouponsActivity(Context context) {
        // The cast requires an Activity. When signed out, the login screen gets the coupons class
        // name.
        startActivityBeforeCheckLogin((Activity) context, AllCouponsActivity.class, null);
    }

    /**
     * 列表选择优惠券
     */
    public static void toSelectCoupons(Activity activity, Bundle bundle) {
        // Request code 2 is also used by toConvertDetail and toChooseBankType.
        startActivityForResult(activity, UseCouponsActivity.class, 2, bundle);
    }

    public static void toAllVouchers(Context context) {
        startActivity(context, AllVouchersActivity.class);
    }

    public static void toSelectVouchers(Context context, Bundle bundle) {
        startActivity(context, SelectVouchersActivity.class, bundle);
    }

    public static void toDeprecatedCoupons(Context context) {
        startActivity(context, DeprecatedCouponsActivity.class);
    }


    public static void toSearchHome(Context context, Bundle bundle) {
        startActivity(context, SearchHomeActivity.class, bundle);
    }

    /**
     * 便民电商搜索界面
     */
    public static void toSearchResult(Context context, Bundle bundle) {
        // The cast requires an Activity. Request code 10000 is shared with the other search-result
        // screens.
        startActivityForResult((Activity) context, SearchResultActivity.class, 10000, bundle);
    }

    /**
     * 便民商户拆搜索页面
     */
    public static void toSearchShopResult(Context context, Bundle bundle) {
        // Same request code 10000 and the same Activity cast as the goods search result.
        startActivityForResult((Activity) context, ShopResultActivity.class, 10000, bundle);
    }

    /**
     * 商家主页面
     */
    public static void toShopHome(Context context, Bundle bundle) {
        startActivity(context, ShopHomeActivity.class, bundle);
    }

    /**
     * 商家主页面搜索界面
     */
    public static void toShopSearch(Context context, Bundle bundle) {
        startActivity(context, SearchShopActivity.class, bundle);
    }

    /**
     * 商家简介
     */
    public static void toShopIntroduce(Context context, Bundle bundle) {
        startActivity(context, ShopIntroduceActivity.class, bundle);
    }

    /**
     * 商家所在位置地图
     */
    public static void toShopMap(Context context, Bundle bundle) {
        startActivity(context, LocationMapActivity.class, bundle);
    }

    public static void toBianmin(Context context) {
        startActivity(context, BianminActivity.class);
    }

    /**
     * Login-gated with no extras. When signed out, the login screen receives the mobile recharge
     * class name.
     */
    public static void toMobileRecharge(Activity activity) {
        //充值缴费
        startActivityBeforeCheckLogin(activity, MobileRechargeActivity.class, null);
    }


    public static void toWaterRecharge(Activity activity, int type) {
        Bundle bundle = new Bundle();
        // The type is passed unchanged under key_recharge_type, and this route is login-gated.
        // toWaterRechargeCreateAccount opens the same screen for a result with code 7 and no login
        // check.
        bundle.putInt("key_recharge_type", type);
        startActivityBeforeCheckLogin(activity, WaterRechargeActivity.class, bundle);
    }

    public static void toWaterPayActivity(Activity activity, Bundle bundle) {
        startActivity(activity, WaterRechargePayActivity.class, bundle);
    }

    public static void toRechargePayResult(Activity activity, Bundle bundle) {
        startActivity(activity, RechargePayResultActivity.class, bundle);
    }

    public static void toWaterRechargeRecord(Activity activity, Bundle bundle) {
        startActivity(activity, WaterRechargePayRecordActivity.class, bundle);
    }

    public static void toWaterRechargeCreateAccount(Activity activity, Bundle bundle) {
        // Opened for a result with request code 7. There is no login check and no type extra
        // unless the caller's bundle holds one.
        startActivityForResult(activity, WaterRechargeActivity.class, 7, bundle);
    }

    public static void toChooseGroupActivity(Activity activity, int requestCode, Bundle bundle) {
        // The caller chooses the request code, so it decides how the result is matched in
        // onActivityResult.
        startActivityForResult(activity, WaterRechargeGroupChooseActivity.class, requestCode, bundle);
    }

    public static void toGroupAddActivity(Activity activity, int requestCode) {
        // Passes no bundle, so the add/edit screen gets no extras, unlike the three-argument
        // overload.
        startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, null);
    }

    public static void toGroupAddActivity(Activity activity, int requestCode, Bundle bundle) {
        startActivityForResult(activity, WaterRechargeGroupAddEditActivity.class, requestCode, bundle);
    }


    public static void toEditMyPage(Activity activity) {
        // Request code 5 is the same one the balance screens use.
        startActivityForResult(activity, EditMyPageActivity.class, 5, null);
    }

    /**
     * 配置账户与安全界面
     */
    public static void configAccountAndSecurity(Activity activity) {
        startActivity(activity, AccountAndSecurityActivity.class);
    }

    /**
     * 进入标签申请界面
     */
    public static void toTagApplicationActivity(Activity activity, int tagId, String tagLink) {
        Bundle bundle = new Bundle();
        // The tag id and link go under key_tag_id and key_tag_link_url. The result returns with
        // request code 1.
        bundle.putInt("key_tag_id", tagId);
        bundle.putString("key_tag_link_url", tagLink);
        startActivityForResult(activity, TagApplicationActivity.class, 1, bundle);
    }

    public static void realNameAuthentication(Activity activity) {
        // Opens the authentication-kinds screen with no extras, so key_from_refund is absent
        // rather than false.
        startActivityForResult(activity, KindsOfAuthActivity.class, 1, null);
    }

    public static void realNameAuthentication(Activity activity, boolean refundVerified) {
        Bundle bundle = new Bundle();
        // refundVerified goes under key_from_refund. This key travels through every step of the
        // authentication chain below.
        bundle.putBoolean("key_from_refund", refundVerified);
        startActivityForResult(activity, KindsOfAuthActivity.class, 1, bundle);
    }

    /**
     * 进入实名验证界面
     */
    public static void realNameAuthenticationByIdentity(Activity activity, boolean refundVerified) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_refund", refundVerified);
        // Same key_from_refund extra and request code 1 as the overload above, but it opens the
        // identity-based screen directly.
        startActivityForResult(activity, RealNameAuthenticationActivity.class, 1, bundle);
    }

    /**
     * 进入人脸认证界面
     */
    public static void toFaceIdentify(Activity activity, int authenticateMode, boolean refundVerified) {
        Bundle bundle = new Bundle();
        // The mode goes under key_auth_type, and the refund marker rides along under
        // key_from_refund.
        bundle.putInt("key_auth_type", authenticateMode);
        bundle.putBoolean("key_from_refund", refundVerified);
        startActivityForResult(activity, FaceIdentifyActivity.class, 1, bundle);
    }

    public static void toKindsOfAuthenticationClearTop(Activity activity) {
        // A plain start with no flags, no extras and no result.
        startActivity(activity, KindsOfAuthActivity.class);
    }

    /**
     * 进入实名验证结果界面
     */
    public static void realNameAuthenticationResult(Activity activity, int authenticateResult) {
        // Delegates with isFirstAuthenticated and refundVerified both false.
        realNameAuthenticationResult(activity, authenticateResult, false, false);
    }


    /**
     * 进入实名验证结果界面
     *
     * @param isFirstAuthenticated 是否首次认证成功
     */
    public static void realNameAuthenticationResult(Activity activity, boolean isFirstAuthenticated, boolean refundVerified) {
        // Delegates with authenticateResult 0. Example: (activity, true, false) gives
        // key_authentication_result 0, key_first_authentication_success true and key_from_refund
        // false.
        realNameAuthenticationResult(activity, 0, isFirstAuthenticated, refundVerified);
    }


    /**
     * 进入实名验证结果界面
     */
    public static void realNameAuthenticationResult(Activity activity, int authenticateResult, boolean isFirstAuthenticated, boolean refundVerified) {
        // All three values are always written, so the result screen sees explicit defaults rather
        // than missing keys. No result is requested.
        Bundle bundle = new Bundle();
        bundle.putInt("key_authentication_result", authenticateResult);
        bundle.putBoolean("key_first_authentication_success", isFirstAuthenticated);
        bundle.putBoolean("key_from_refund", refundVerified);
        startActivity(activity, KindsOfAuthResultActivity.class, bundle);
    }

    /**
     * 个人中心界面
     */
    public static void toUserMainPage(Activity activity, Bundle bundle) {
        // Request code 7 is also used by toFans.
        startActivityForResult(activity, MyPageActivity.class, 7, bundle);
    }

    public static void toUserMainPage2(Activity activity, Bundle bundle) {
        // Login-gated with no result, unlike toUserMainPage, which returns a result with code 7
        // and has no login check.
        startActivityBeforeCheckLogin(activity, MyPageActivity.class, bundle);
    }

    public static void toMyCollection(Activity activity) {
        startActivity(activity, CollectActivity.class);
    }

    public static void toMyTopic(Activity activity) {
        startActivity(activity, TopicActivity.class);
    }

    public static void toMyMedal(Activity activity) {
        startActivity(activity, MyMedalActivity.class);
    }

    public static void toMyBusiness(Activity activity) {
        startActivity(activity, BusinessActivity.class);
    }

    public static void toSettings(Activity activity) {
        // Opened for a result with request code 1 and no extras.
        startActivityForResult(activity, SettingsActivity.class, 1, null);
    }


    public static void toMyBankList(Activity activity) {
        startActivityForResult(activity, MyBankCardActivity.class, 1, null);
    }

    public static void toViewMyBankList(Activity activity) {
        Bundle bundle = new Bundle();
        // Adds key_view_bank true and otherwise matches toMyBankList, including request code 1.
        bundle.putBoolean("key_view_bank", true);
        startActivityForResult(activity, MyBankCardActivity.class, 1, bundle);
    }

    public static void toShoppingCart(Activity activity) {
        startActivityBeforeCheckLogin(activity, ShoppingCartActivity.class, null);
    }


    public static void setPaymentPassword(Activity activity) {
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle bundle = new Bundle();
        // The phone is read from SharedPreferenceManager at call time. The type sendpaypwdcode and
        // key_pwd_type 1 separate setting a payment password from the forgot flow, which uses
        // sendfindpaypwdcode and 5.
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "sendpaypwdcode");
        bundle.putInt("key_pwd_type", 1);
        intent.putExtras(bundle);
        // The verification screen opens first. It receives these extras plus the
        // PaymentPasswordActivity class name under intent_key_string.
        toCheckVerifyCode(activity, intent);
    }

    public static void resetPaymentPasswordForgot(Activity activity) {
        Intent intent = new Intent(activity, PaymentPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        // Same shape as setPaymentPassword, but with the forgot-password type string and
        // key_pwd_type 5.
        bundle.putString("intent_key_type", "sendfindpaypwdcode");
        bundle.putInt("key_pwd_type", 5);
        intent.putExtras(bundle);
        toCheckVerifyCode(activity, intent);
    }

    /**
     * 我的->申请售后
     */
    public static void toReturnGoods(Activity activity, Bundle bundle) {
        startActivity(activity, ReturnGoodsActivity.class, bundle);
    }

    public static void toReturnGoodsSuccess(Activity activity, Bundle bundle) {
        startActivity(activity, ReGoodsSuccessActivity.class, bundle);
    }

    /**
     * 我的->订单->帮助页面
     */
    public static void toReturnGoodsDetail(Activity activity, Bundle bundle) {
        // Opened for a result with request code 1.
        startActivityForResult(activity, ReGoodsDetailActivity.class, 1, bundle);
    }

    public static void toReturnGoodsUnsend(Activity activity, Bundle bundle) {
        startActivity(activity, ReGoodsUnsendActivity.class, bundle);
    }

    /**
     * 输入支付密码
     */
    public static void toInputPaymentPassword(Activity activity, Bundle bundle) {
        // Request code 4 is used only here, so the caller can match the payment-password return by
        // it.
        startActivityForResult(activity, PaymentActivity.class, 4, bundle);
    }


    /**
     * 消息中心主页面
     */
    public static void toMessageMain(Activity activity) {
        // Login-gated. When signed out, the login screen gets the message centre class name.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    /**
     * 消息中心主页面
     * 校验登录后，进入消息界面
     */
    public static void toMessageMainWithLogin(Activity activity) {
        // Behaves the same as toMessageMain, since both go through the login gate.
        startActivityBeforeCheckLogin(activity, MessageMainActivity.class, null);
    }

    /**
     * 消息中心->系统消息
     */
    public static void toMessageSystem(Activity activity) {
        startActivity(activity, MsgSystemActivity.class);
    }

    public static void toIMessageDetail(Activity activity, Bundle bundle) {
        // Request code 6 is also used by toFollow.
        startActivityForResult(activity, IMessageDetailActivity.class, 6, bundle);
    }

    /**
     * <p/>
     * 听吧->打赏
     */
    public static void toRewardDoActivity(Context context, Bundle bundle) {
        // 用户点击打赏次数统计
        CountEvent countEvent = new CountEvent("WannaToReward");
        // The WannaToReward count event is sent through the application context from
        // ZNJApplication, before the reward screen is started.
        JAnalyticsInterface.onEvent(ZNJApplication.getInstance().getContext(), countEvent);
        startActivity(context, RewardDoActivity.class, bundle);
    }

    /**
     * 我的页面->领取猫粮
     */
    public static void toCatFood(Context context) {
        // The cast requires an Activity, and the screen is login-gated.
        startActivityBeforeCheckLogin((Activity) context, LpConvertActivity.class, null);
    }

    /**
     * 我的页面->我的猫粮
     */
    public static void toMyCatFood(Context context) {
        startActivity(context, MyCatFoodActivity.class);
    }

    public static void toMyFoodstamps(Context context) {
        startActivity(context, MyFoodStampsActivity.class);
    }

    public static void toConvertRecord(Context context) {
        startActivity(context, ConvertRecordActivity.class);
    }

    public static void toConvertDetail(Activity activity, Bundle bundle) {
        // Opened for a result with request code 2.
        startActivityForResult(activity, ConvertDetailActivity.class, 2, bundle);
    }

    /**
     * 我的——>邀请
     */
    public static void toInviteMain(Context context) {
        // The cast requires an Activity, and the invite screen is login-gated.
        startActivityBeforeCheckLogin((Activity) context, InviteDetailActivity.class, null);
    }

    public static void toCopyLink(Context context) {
        startActivity(context, CopyLinkActivity.class);
    }

    /**
     * 跳转到扫描二维码
     *
     * @param context
     */
    public static void toScan(Context context) {
        startActivity(context, CaptureActivity.class);
    }

    /**
     * 跳转到扫描结果
     *
     * @param avatar 扫描结果
     */
    public static void toScanResult(Context context, String avatar) {
        Bundle bundle = new Bundle();
        // The scanned text goes under key_avatar_string, whatever its content.
        bundle.putString("key_avatar_string", avatar);
        startActivity(context, QrResultActivity.class, bundle);
    }

    /**
     * 二维码支付
     *
     * @param context
     * @param bundle
     */
    public static void toScanPay(Context context, Bundle bundle) {
        startActivity(context, ScanCodePayActivity.class, bundle);
    }

    /**
     * 扫码支付成功提示
     *
     * @param context
     */
    public static void toScanSuceess(Context context, Bundle bundle) {
        startActivity(context, PaySuccessQRCodeActivity.class, bundle);
    }

    /**
     * 扫码结果查看订单
     *
     * @param context
     * @param bundle
     */
    public static void toScanOrder(Context context, Bundle bundle) {
        startActivity(context, OrderDetailQRCodeActivity.class, bundle);
    }

    /**
     * 跳转到勋章页面
     *
     * @param fragment
     * @param currentProgress
     */
    public static void toOpenMedal(Fragment fragment, int currentProgress) {
        Intent intent = new Intent(fragment.getContext(), OpenMedalActivity.class);
        // currentProgress goes under key_opened_medal. The result returns to the Fragment with
        // request code 1.
        intent.putExtra("key_opened_medal", currentProgress);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * 跳转到勋章详情
     *
     * @param context
     * @param bundle
     */
    public static void toMedalDetail(Context context, Bundle bundle) {
        startActivity(context, MedalDetailsActivity.class, bundle);
    }

    /**
     * 选择标签
     */
    public static void toTagsActivity(Activity activity) {
        startActivity(activity, TagsActivity.class);
    }

    public static void toMotto(Fragment fragment, int requestCode, String motto) {
        Intent intent = new Intent(fragment.getContext(), MottoActivity.class);
        // The motto goes under KEY_EDIT_USER_INFO, the same key used by toEditFavouriteEtc and
        // toEditUserName. The caller supplies the request code.
        intent.putExtra("KEY_EDIT_USER_INFO", motto);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toEditFavouriteEtc(Fragment fragment, int requestCode, String etcValue, EditUserInfoType type) {
        Intent intent = new Intent(fragment.getContext(), EditUserInfoActivity.class);
        // type must be non-null. Its native int goes under key_edit_type, and the value shares
        // KEY_EDIT_USER_INFO with the other edit screens.
        intent.putExtra("key_edit_type", type.getNativeInt());
        intent.putExtra("KEY_EDIT_USER_INFO", etcValue);
        fragment.startActivityForResult(intent, requestCode);
    }

    /***新闻详情页*/
    public static void toNewsDetail(Context context, Bundle bundle) {
        // A null bundle opens nothing. The type defaults to 0 when the key is absent, which falls
        // through to NewsDetailActivity.
        if (bundle != null) {
            int type = bundle.getInt("key_news_type");
            String id = bundle.getString("key_news_id");
            if (type == 2) {
                // Type 2 builds the shared news URL from the id and opens it in the web screen,
                // with the original bundle as extras. The context must be an Activity for the
                // cast.
                String url = ShareUtil.getShareUrl(ShareEnum.IMAGE_TEXT_NEWS, id);
                toHtml5((Activity) context, url, bundle);
            } else if (type == 3) {
                // Type 3 copies the id into key_subject_news. This writes into the caller's own
                // Bundle, so the caller also sees the added key.
                bundle.putString("key_subject_news", id);
                startActivity(context, NewsSubjectListActivity.class, bundle);
            } else {
                startActivity(context, NewsDetailActivity.class, bundle);
            }
        }
    }

    /**
     * 新闻搜索页
     */
    public static void toNewsSearch(Context context) {
        startActivity(context, NewsSearchActivity.class);
    }

    /**
     * 新闻搜索结果
     */
    public static void toNewsSearchResult(Context context, Bundle bundle) {
        // The cast requires an Activity. Request code 10000 is shared with the other search
        // results.
        startActivityForResult((Activity) context, NewsResultActivity.class, 10000, bundle);
    }

    /**
     * 竞拍活动主页面
     */
    public static void toAuctionActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionActivity.class, bundle);
    }

    public static void toAuctionOrder(Context context, Bundle bundle) {
        startActivity(context, AuctionOrderActivity.class, bundle);

    }
    public static void toAuctionRiseOrder(Activity activity, Bundle bundle) {
        // Login-gated through startActivityBeforeCheckLogin, with the bundle carried to login when
        // signed out.
        startActivityBeforeCheckLogin(activity, AuctionRiseOrderActivity.class, bundle);
    }
    public static void toAuctionProductProvider(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseProviderActivity.class, bundle);

    }

    public static void toAuctionRiseRule(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseRuleActivity.class, bundle);

    }

    public static void toAuctionRiseDesc(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseDescActivity.class, bundle);
    }

    public static void toAuctionOfferList(Context context, Bundle bundle) {
        startActivity(context, AuctionOfferListActivity.class, bundle);
    }

    public static void toAuctionPay(Context context, Bundle bundle) {
        startActivity(context, AuctionPayActivity.class, bundle);
    }

    public static void toAuctionOffered(Context context, Bundle bundle) {
        // The cast requires an Activity, and the screen is login-gated.
        startActivityBeforeCheckLogin((Activity) context, AuctionOfferedActivity.class, bundle);
    }

    public static void toAuctionDetailActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionDetailActivity.class, bundle);
    }

    public static void toAuctionRiseDetailActivity(Context context, Bundle bundle) {
        startActivity(context, AuctionRiseDetailActivity.class, bundle);

    }

    public static void toShakAward(Context context, Bundle bundle) {
        // The cast requires an Activity, and the shake screen is login-gated.
        startActivityBeforeCheckLogin((Activity) context, ShakeMainActivity.class, bundle);
    }

    /**
     * The tag is parsed as a URI string and set as the Intent data only when non-empty. A null or
     * empty tag opens the web screen with no data. No result is requested.
     */
    public static void toHtml5(Activity activity, String tag, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        if (!TextUtils.isEmpty(tag)) {
            Uri data = Uri.parse(tag);
            intent.setData(data);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }
    
    /**
     * 跳转到平安支付
     *
     * @param activity
     * @param tag      跳转到获取tag接口自带的url
     */
    public static void toPingAnPay(Activity activity, String tag) {
        // An empty tag returns without opening anything.
        if (StringUtils.isEmpty(tag)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, Html5Activity.class);
        Uri data = Uri.parse(tag);
        intent.setData(data);

        // Unlike toCCBPay, this builds the Intent directly and starts it for a result with request
        // code 1. It does not set isNoShowShare.
        Bundle bundle = new Bundle();
        bundle.putString("flag", "load");
        bundle.putString("title", "");
        bundle.putString("type", "pa_recharge");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * 跳转到建行支付
     *
     * @param activity
     * @param tag      跳转到获取tag接口自带的url
     */
    public static void toCCBPay(Activity activity, String tag) {
        if (StringUtils.isEmpty(tag)) {
            return;
        }
        // Uses the same flag, title and type keys as the PingAn flow, but with ccb_recharge and
        // isNoShowShare true. It goes through toHtml5, so no result comes back.
        Bundle bundle = new Bundle();
        bundle.putString("flag", "load");
        bundle.putString("title", "");
        bundle.putString("type", "ccb_recharge");
        bundle.putBoolean("isNoShowShare", true);
        toHtml5(activity, tag, bundle);
    }

    /**
     * 所有需要有回调的html页面统一入口
     */
    public static void toHtml5(Activity activity, Bundle bundle) {
        // Request code 10 is shared with toCropImage. No data URI is set here, unlike the tag
        // overload.
        startActivityForResult(activity, Html5Activity.class, 10, bundle);
    }

    public static void toWaitingPayment(Context context) {
        startActivity(context, WaitingPaymentActivity.class);
    }


    public static void toRetrievePwd(Context context) {
        startActivity(context, RetrievePasswordActivity.class);
    }
    public static void toAddBank(Activity activity) {
        // Opened for a result with request code 1. toAddBank2 opens the same screen without a
        // result.
        startActivityForResult(activity,AddBankCardActivity.class,1,null);
    }
    public static void toAddBank2(Activity activity) {
        startActivity(activity,AddBankCardActivity.class);
    }

    /**
     * @param activity
     * @param bankName
     * @param bankType
     */
    public static void toChooseBankName(Activity activity, String bankName, int bankType) {
        Bundle bundle = new Bundle();
        // bankType goes under key_bank_id. Request code 1 returns the chosen bank.
        bundle.putString("key_bank_name", bankName);
        bundle.putInt("key_bank_id", bankType);
        startActivityForResult(activity, BankListActivity.class, 1, bundle);
    }

    /**
     * @param activity
     * @param bankName
     */
    public static void toChooseBankType(Activity activity, String bankName) {
        Bundle bundle = new Bundle();
        // bankName goes under key_bank_type. Request code 2 returns the chosen type.
        bundle.putString("key_bank_type", bankName);
        startActivityForResult(activity, BankTypeActivity.class, 2, bundle);
    }

    public static void toVideoPlayer(Context context, String tag) {
        Bundle bundle = new Bundle();
        // The tag goes under intent_key_string. toPlayVideo opens the same player but first posts
        // a stop event.
        bundle.putString("intent_key_string", tag);
        startActivity(context, PlayerActivity.class, bundle);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> photos, int index) {
        Bundle bundle = new Bundle();
        // The photo list and the starting index go under intent_key_list and intent_key_index. No
        // result is requested.
        bundle.putStringArrayList("intent_key_list", photos);
        bundle.putInt("intent_key_index", index);
        startActivity(context, PreviewAlbumActivity.class, bundle);
    }

    public static void toPreviewAlbum(Context context, ArrayList<String> photos) {
        // Starts at index 0, the first photo.
        toPreviewAlbum(context, photos, 0);
    }

    /**
     * @param fragment
     * @param photos           全部图片
     * @param index            点击的位置
     * @param albumIds         全部相册id
     * @param isCurrentAlbumId 至于点击的相册id，方便左右划动
     */
    public static void toPreviewAlbum(Fragment fragment, ArrayList<String> photos, int index, ArrayList<String> albumIds, boolean isCurrentAlbumId) {
        // The Fragment variant returns the result to the Fragment with request code 8.
        Intent intent = new Intent(fragment.getContext(), PreviewAlbumActivity.class);
        intent.putStringArrayListExtra("intent_key_list", photos);
        intent.putExtra("intent_key_index", index);
        intent.putStringArrayListExtra("key_user_album_ids", albumIds);
        intent.putExtra("intent_key_boolean", isCurrentAlbumId);
        fragment.startActivityForResult(intent, 8);
    }

    public static void toPreviewAlbum(Activity activity, ArrayList<String> photos, int index, ArrayList<String> albumIds, boolean isCurrentAlbumId) {
        Intent intent = new Intent(activity, PreviewAlbumActivity.class);
        intent.putStringArrayListExtra("intent_key_list", photos);
        intent.putExtra("intent_key_index", index);
        intent.putStringArrayListExtra("key_user_album_ids", albumIds);
        intent.putExtra("intent_key_boolean", isCurrentAlbumId);
        // Only the Activity overload adds key_from_main_page true. Otherwise it matches the
        // Fragment overload, including request code 8.
        intent.putExtra("key_from_main_page", true);
        activity.startActivityForResult(intent, 8);
    }


    public static void toAboutUs(Activity activity) {
        startActivity(activity, AboutUsActivity.class);
    }

    /**
     * 跳转到fm电台列表
     *
     * @param activity
     */
    public static void toFMList(Activity activity, Bundle bundle) {
        startActivity(activity, GbAllFmListActivity.class, bundle);
    }

    /**
     * 跳转到fm广场
     *
     * @param activity
     */
    public static void toFMForumDetail(Activity activity, Bundle bundle) {
        startActivity(activity, BroadCastLiveActivity.class, bundle);
    }

    /**
     * 跳转到卡片详情
     *
     * @param activity
     */
    public static void toFMCardDetail(Activity activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, RadioFormDetailActivity.class);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing RadioFormDetailActivity in the task
        // forward instead of creating another one. setFlags replaces any flags already on the
        // Intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 跳转到视频列表列表
     *
     * @param activity
     */
    public static void toVideoLiveList(Activity activity, Bundle bundle) {
        startActivity(activity, VideoLiveAllListActivity.class, bundle);
    }

    /**
     * 跳转到视频列表详情
     *
     * @param activity
     */
    public static void toVideoLiveDetail(Activity activity, String tag) {
        // VDetailActivity builds and starts its own Intent from the tag, so no extras from this
        // class are added.
        VDetailActivity.actionStart(activity, tag);
    }

    public static void toVideoLiveDetail(Activity activity, VideoLiveInfoItem.BcProgramLiveListBean liveInfoItem) {
        VDetailActivity.actionStart(activity, liveInfoItem);
    }


    /**
     * 跳转到视频直播底部弹出详情列表
     *
     * @param mActivity
     * @param bundle
     */
    public static void toPlayVideo(Activity mActivity, Bundle bundle) {
        // 播放器之前进入前台停止正在播放的Video
        StartAndStopEvent stopEvent = new StartAndStopEvent();
        // The stop event is posted on RxBus, with start-and-stop set to false, before
        // PlayerActivity is started.
        stopEvent.setStartAndStopPlay(false);
        RxBus.getInstance().send(stopEvent);
        startActivity(mActivity, PlayerActivity.class, bundle);
    }


    public static void toHelpCenterMain(Activity activity, Bundle bundle) {
        startActivity(activity, HelpCenterActivity.class, bundle);
    }

    /**
     * 跳转去通用广告界面
     */
    public static void toCommonAd(Context context, BaseAdBean adItem) {
        Bundle bundle = new Bundle();
        // The ad item travels as a Parcelable under KEY_AD_ITEM.
        bundle.putParcelable("KEY_AD_ITEM", adItem);
        startActivity(context, CommonAdActivity.class, bundle);
    }

    public static void toSetLockPattern(Context context) {
        Intent intent = new Intent(context, SetLockPatternActivity.class);
        Bundle bundle = new Bundle();
        // The phone comes from SharedPreferenceManager, and the type gesturePwd marks a pattern
        // setup. The verification screen opens first, carrying the SetLockPatternActivity class
        // name.
        bundle.putString("intent_key_phone", SharedPreferenceManager.instance().getPhone());
        bundle.putString("intent_key_type", "gesturePwd");
        intent.putExtras(bundle);
        toCheckVerifyCode(context, intent);
    }

    public static void toSetLockPattern2(Context context) {
        // A direct start with no verification step and no extras.
        context.startActivity(new Intent(context, SetLockPatternActivity.class));
    }

    // 跳转用户交互 忘记密码 短信验证 页
    private static void toCheckVerifyCode(Context context, Intent intent) {
        // Requires an Intent that already names its target component, as every caller here builds
        // it with a class. The target class name is saved under intent_key_string before setClass
        // retargets the same Intent, so the original extras travel on to the verification screen.
        intent.putExtra("intent_key_string", intent.getComponent().getClassName());
        intent.setClass(context, SecurityVerificationActivity.class);
        context.startActivity(intent);
    }


    public static void toProfile(Activity activity, boolean isBind) {
    }

    public static void startActivity(Context context, Class<?> cls) {
        // Flag -1 means no flags are added.
        startActivity(context, cls, -1, null);
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        // Flag -1 means no flags. A null bundle is skipped.
        startActivity(context, cls, -1, bundle);
    }

    public static void startActivity(Context context, Class<?> cls, int flag, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only positive flags are added, so -1 and 0 add nothing. addFlags combines with any
        // existing flags instead of replacing them.
        if(flag > 0){
            intent.addFlags(flag);
        }

        context.startActivity(intent);
    }

    /**
     * There is no flag option. A non-null bundle becomes the extras, and the request code comes
     * back in the activity's onActivityResult.
     */
    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(activity, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }


    public static void startActivityBeforeCheckLogin(Activity activity, Class cls, Bundle bundle) {
        // The Intent is built for the target before the login check, so the same object, extras
        // included, can be handed to the login redirect.
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // When signed in, this is a plain start. When signed out, the private
        // startActivity(Activity, Intent) overload calls toLogin with -1. That stores the target
        // class name under intent_key_string and retargets the Intent. Example: toShoppingCart
        // while signed out opens login with intent_key_string set to the shopping cart class name.
        if (LoginManager.checkLoginState()) {
            activity.startActivity(intent);
        } else {
            NavigationUtil.startActivity(activity, intent);
        }
    }

    public static void redirectLogin(Context context) {
        // Always opens the password login screen, with no choice of unlock screen and no result.
        context.startActivity(new Intent(context, LoginActivity.class));
    }
    public static void toLogin(Activity activity) {
        // Request code 3 returns the login result to the activity.
        NavigationUtil.toLogin(activity, 3);
    }
    /**
     * 跳转登陆界面
     *
     * @param fragment
     * @param requestCode
     */
    public static void toLogin(Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        // For -1, it tries to read the target class name from the Intent. The try absorbs a
        // missing component, and only a non-empty name is stored under intent_key_string.
        if (requestCode == -1) {
            String className = null;
            try {
                className = intent.getComponent().getClassName();
            } catch (Exception e) {
                // pass
            }
            if (!StringUtils.isEmpty(className)) {
                intent.putExtra("intent_key_string", className);
            }
        }
        Class<?> classs = LoginActivity.class;
        // 跳转登录解锁页
        if (Util.hasFingerPrintPassword() || Util.hasPattern())
                classs = UnLockLoginActivity.class;
                // The if above has no braces, so only the class choice depends on it, and these
                // two lines always run. The unlock screen replaces login when Util reports a
                // fingerprint password or a pattern.
                intent.setClass(fragment.getContext(), classs);
                fragment.startActivityForResult(intent, requestCode);

    }

    /**
     * 跳转登陆界面
     *
     * @param activity
     * @param requestCode
     */
    public static void toLogin(Activity activity, int requestCode) {
        // A fresh Intent names no component, so request code -1 adds no target class name.
        toLogin(activity, new Intent(), requestCode);
    }

    public static void toLogin(Activity activity, int requestCode, int flag) {
        Intent intent = new Intent();
        // The flag is added before toLogin retargets the Intent. setClass does not clear flags, so
        // the flag reaches the login screen.
        intent.addFlags(flag);
        toLogin(activity, intent, requestCode);
    }

    public static void toLoginNoCallBack(Activity activity) {
        // Request code 10001 is positive, so the login result still returns to the activity with
        // that code.
        toLogin(activity, new Intent(), 10001);
    }

    private static void startActivity(Activity activity, Intent intent) {
        // The only callers are startActivityBeforeCheckLogin and the signed-out branch. The -1
        // code makes toLogin record the Intent's target before retargeting it.
        toLogin(activity, intent, -1);
    }

    private static void toLogin(Activity activity,  Intent intent, int requestCode) {
        // Reuses the passed Intent, so its extras and flags reach the login or unlock screen. A
        // negative request code makes startActivityForResult act as a plain start with no result.
        if (requestCode == -1) {
            String className = null;
            try {
                className = intent.getComponent().getClassName();
            } catch (Exception e) {
                // pass
            }
            if (!StringUtils.isEmpty(className)) {
                intent.putExtra("intent_key_string", className);
            }
        }
        Class<?> classs = LoginActivity.class;
        if (Util.hasFingerPrintPassword() || Util.hasPattern())
                classs = UnLockLoginActivity.class;
            intent.setClass(activity, classs);
            // Only the assignment above depends on the condition. setClass and the start run in
            // every case.
            activity.startActivityForResult(intent, requestCode);

    }

    public static void toFollow(Activity activity, int userId) {
        Bundle bundle = new Bundle();
        // The user id goes under key_user_id. Request code 6 is shared with toIMessageDetail.
        bundle.putInt("key_user_id", userId);
        startActivityForResult(activity, MyFollowActivity.class, 6, bundle);
    }

    public static void toFans(Activity activity, int userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_user_id", userId);
        // The user id goes under key_user_id. Request code 7 is shared with toUserMainPage.
        startActivityForResult(activity, MyFansActivity.class, 7, bundle);
    }

    public static void toRadioForumDetail(Context context, int newsId) {
        Bundle bundle = new Bundle();
        // The news id goes under intent_key_index, and intent_key_type is fixed at 1.
        bundle.putInt("intent_key_index", newsId);
        bundle.putInt("intent_key_type", 1);
        startActivity(context, RadioFormDetailActivity.class, bundle);
    }

    /**
     * 跳转到评价列表
     */
    public static void toGoodsCommentList(Activity activity, int goodsId, String goodsName, String btnName, String orderNumber, int tagId, int goodsType) {
        Bundle bundle = new Bundle();
        // The keys are reused: goodsName goes under key_tag_link_url, btnName under
        // intent_key_string, and goodsType under intent_key_count.
        bundle.putInt("intent_key_goods_id", goodsId);
        bundle.putString("key_tag_link_url", goodsName);
        bundle.putString("intent_key_string", btnName);
        // The order number is stored only when non-empty, so the key is absent for null or empty
        // input.
        if (!StringUtils.isEmpty(orderNumber)) {
            bundle.putString("intent_key_checked_string", orderNumber);
        }
        bundle.putInt("key_tag_id", tagId);
        bundle.putInt("intent_key_count", goodsType);
        startActivity(activity, CommentListActivity.class, bundle);
    }

    public static void toCropImage(Fragment fragment, String imagePath) {
        Intent intent = new Intent(fragment.getContext(), CropImageActivity.class);
        // The image path goes under intent_key_string. Request code 10 is shared with
        // toHtml5(Activity, Bundle).
        intent.putExtra("intent_key_string", imagePath);
        fragment.startActivityForResult(intent, 10);
    }

    public static void toCopyRight(Activity activity) {
        startActivity(activity, CopyRightActivity.class);
    }

    public static void toUserAgreement(Activity activity, Bundle bundle) {
        startActivity(activity, UserAgreementActivity.class, bundle);
    }

    public void toNetworkTips(Context context) {
        // Unlike the other entry points, this is an instance method, so calling it needs a
        // NavigationUtil object.
        startActivity(context, NetworkTipsActivity.class);
    }

    public static void toEditUserName(Fragment fragment, int requestCode, String userName) {
        Intent intent = new Intent(fragment.getContext(), EditUserNameActivity.class);
        // The current name goes under KEY_EDIT_USER_INFO, and the caller supplies the request
        // code.
        intent.putExtra("KEY_EDIT_USER_INFO", userName);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void toLiveTvActivity(Activity activity, int categroyId) {
        // VideoLiveAllListActivity builds its own Intent from the category id.
        VideoLiveAllListActivity.actionTvStart(activity, categroyId);
    }

    public static void toFingerPrintPwd(Context context) {
        startActivity(context, FingerPrintPasswordActivity.class);
    }

    public static void toLiveTvDetailActivity(Activity activity, String programId) {
        // VDetailActivity builds and starts its own Intent from the program id.
        VDetailActivity.actionStartTv(activity, programId);
    }

    public static void toAllDiscuss(Context context, Bundle bundle) {
        startActivity(context, GoodsAllDiscussActivity.class, bundle);
    }

    public static void toAddGoods(Activity activity) {
        // Request code 10000 is shared with the search-result screens, so the caller must tell
        // these returns apart.
        NavigationUtil.startActivityForResult(activity, AddGoodsInfoActivity.class, 10000, null);
    }


    public static void toTakePhoto(Activity activity) {
    }

    public static void toSelectPhoto(Activity activity) {
    }
}
