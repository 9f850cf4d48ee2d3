/*
 * Checks every NavigationUtil route against the screen it should start. Each ROUTES entry names a
 * method and its parameter count. The test finds that public method by reflection, calls it from a
 * running MainActivity, adding an empty Bundle when the method takes two arguments, and reads the
 * intent Robolectric recorded. Mismatches and thrown errors are gathered in a list instead of
 * failing at the first one. One assertion at the end compares that list with an empty one, so a
 * failing run names every broken route.
 */
package com.evmetro.znj.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.AppTestCase;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.ui.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every ROUTES entry has a count of 1 or 2, the only two call shapes the loop below makes.
 */
public class NavigationUtilTest extends AppTestCase {

    /**
     * Each route ("method/number of arguments") and the screen it opens.
     */
    private static final String[][] ROUTES = {
            {"toMain/1", "MainActivity"}, {"toMain/2", "MainActivity"}, {"toSign/1", "SignHomeActivity"},
            {"toSignReward/1", "SignRewardDetailActivity"}, {"toTwoLevel/2", "GoodsListActivity"},
            {"toProductDetail/2", "GoodsDetailActivity"}, {"toRegister/1", "RegisterActivity"},
            {"toModifyLoginPwd/2", "ModifyLoginPasswordActivity"},
            {"toBalanceRecharge1/2", "BalanceRechargeActivity"}, {"toRefund1/2", "RefundActivity"},
            {"toRefundProtocol/1", "RefundProtocolActivity"}, {"toRefundList/2", "RefundListActivity"},
            {"toRefundDetail/2", "RefundDetailActivity"}, {"toAddressListActivity/2", "AddressManageActivity"},
            {"toAddAddress/2", "AddressAddOrEditActivity"}, {"toModifyLockPattern/1", "GesturePwdStatusActivity"},
            {"toShieldUserList/1", "ShieldUserListActivity"}, {"toAllRedEnvelope/1", "AllRedEnvelopeActivity"},
            {"toUseRedEnvelope/2", "RedEnvelopeActivity"}, {"toConfirmGesutrePwd/2", "ConfirmPatternActivity"},
            {"toConfirmOrder/2", "PayActivity"}, {"toAfterSale/1", "ReturnGoodsListActivity"},
            {"toOrderSearch/1", "UserOrderSearchActivity"}, {"toPostNewForum/2", "EditPostActivity"},
            {"toForumDetail/2", "ForumDetailActivity"}, {"toForumAllComment/2", "AllForumCommentActivity"},
            {"toForumSearch/2", "ForumSearchActivity"}, {"toForumSearchResult/2", "ForumResultActivity"},
            {"toHearAllComment/2", "AllHearCommentActivity"}, {"toForumModuleDetail/2", "ForumModuleDetailActivity"},
            {"toVirtualOrderDetail/2", "OrderDetailVoucherActivity"}, {"toOrderDetail/2", "OrderDetailActivity"},
            {"toPhysicalOrderDetail/2", "PhysicalOrderDetailActivity"}, {"toPaySuccess/2", "PaySuccessActivity"},
            {"toPaySuccessVoucher/1", "PaySuccessCouponActivity"},
            {"toPaySuccessVoucher/2", "PaySuccessCouponActivity"}, {"toTradingSuccess/2", "TradingSuccessActivity"},
            {"toPostCommentActivity/2", "PostCommentActivity"}, {"toCommentCenter/1", "CommentCenterActivity"},
            {"toCommentDetail/2", "CommentDetailActivity"}, {"toBalance/1", "UserBalanceActivity"},
            {"toBalance1/1", "UserBalanceActivity"}, {"toMyBill/1", "MyBillActivity"},
            {"toAllCouponsActivity/1", "AllCouponsActivity"}, {"toSelectCoupons/2", "UseCouponsActivity"},
            {"toAllVouchers/1", "AllVouchersActivity"}, {"toSelectVouchers/2", "SelectVouchersActivity"},
            {"toDeprecatedCoupons/1", "DeprecatedCouponsActivity"}, {"toSearchHome/2", "SearchHomeActivity"},
            {"toSearchResult/2", "SearchResultActivity"}, {"toSearchShopResult/2", "ShopResultActivity"},
            {"toShopHome/2", "ShopHomeActivity"}, {"toShopSearch/2", "SearchShopActivity"},
            {"toShopIntroduce/2", "ShopIntroduceActivity"}, {"toShopMap/2", "LocationMapActivity"},
            {"toBianmin/1", "BianminActivity"}, {"toMobileRecharge/1", "MobileRechargeActivity"},
            {"toWaterPayActivity/2", "WaterRechargePayActivity"},
            {"toRechargePayResult/2", "RechargePayResultActivity"},
            {"toWaterRechargeRecord/2", "WaterRechargePayRecordActivity"},
            {"toWaterRechargeCreateAccount/2", "WaterRechargeActivity"}, {"toEditMyPage/1", "EditMyPageActivity"},
            {"configAccountAndSecurity/1", "AccountAndSecurityActivity"},
            {"realNameAuthentication/1", "KindsOfAuthActivity"},
            {"toKindsOfAuthenticationClearTop/1", "KindsOfAuthActivity"}, {"toUserMainPage/2", "MyPageActivity"},
            {"toUserMainPage2/2", "MyPageActivity"}, {"toMyCollection/1", "CollectActivity"},
            {"toMyTopic/1", "TopicActivity"}, {"toMyMedal/1", "MyMedalActivity"},
            {"toMyBusiness/1", "BusinessActivity"}, {"toSettings/1", "SettingsActivity"},
            {"toMyBankList/1", "MyBankCardActivity"}, {"toViewMyBankList/1", "MyBankCardActivity"},
            {"toShoppingCart/1", "ShoppingCartActivity"}, {"toReturnGoods/2", "ReturnGoodsActivity"},
            {"toReturnGoodsSuccess/2", "ReGoodsSuccessActivity"}, {"toReturnGoodsDetail/2", "ReGoodsDetailActivity"},
            {"toReturnGoodsUnsend/2", "ReGoodsUnsendActivity"}, {"toInputPaymentPassword/2", "PaymentActivity"},
            {"toMessageMain/1", "MessageMainActivity"}, {"toMessageMainWithLogin/1", "MessageMainActivity"},
            {"toMessageSystem/1", "MsgSystemActivity"}, {"toIMessageDetail/2", "IMessageDetailActivity"},
            {"toRewardDoActivity/2", "RewardDoActivity"}, {"toCatFood/1", "LpConvertActivity"},
            {"toMyCatFood/1", "MyCatFoodActivity"}, {"toMyFoodstamps/1", "MyFoodStampsActivity"},
            {"toConvertRecord/1", "ConvertRecordActivity"}, {"toConvertDetail/2", "ConvertDetailActivity"},
            {"toInviteMain/1", "InviteDetailActivity"}, {"toCopyLink/1", "CopyLinkActivity"},
            {"toScan/1", "CaptureActivity"}, {"toScanPay/2", "ScanCodePayActivity"},
            {"toScanSuceess/2", "PaySuccessQRCodeActivity"}, {"toScanOrder/2", "OrderDetailQRCodeActivity"},
            {"toMedalDetail/2", "MedalDetailsActivity"}, {"toTagsActivity/1", "TagsActivity"},
            {"toNewsSearch/1", "NewsSearchActivity"}, {"toNewsSearchResult/2", "NewsResultActivity"},
            {"toAuctionActivity/2", "AuctionActivity"}, {"toAuctionOrder/2", "AuctionOrderActivity"},
            {"toAuctionRiseOrder/2", "AuctionRiseOrderActivity"},
            {"toAuctionProductProvider/2", "AuctionRiseProviderActivity"},
            {"toAuctionRiseRule/2", "AuctionRiseRuleActivity"}, {"toAuctionRiseDesc/2", "AuctionRiseDescActivity"},
            {"toAuctionOfferList/2", "AuctionOfferListActivity"}, {"toAuctionPay/2", "AuctionPayActivity"},
            {"toAuctionOffered/2", "AuctionOfferedActivity"}, {"toAuctionDetailActivity/2", "AuctionDetailActivity"},
            {"toAuctionRiseDetailActivity/2", "AuctionRiseDetailActivity"}, {"toShakAward/2", "ShakeMainActivity"},
            {"toHtml5/2", "Html5Activity"}, {"toWaitingPayment/1", "WaitingPaymentActivity"},
            {"toRetrievePwd/1", "RetrievePasswordActivity"}, {"toAddBank/1", "AddBankCardActivity"},
            {"toAddBank2/1", "AddBankCardActivity"}, {"toAboutUs/1", "AboutUsActivity"},
            {"toFMList/2", "GbAllFmListActivity"}, {"toFMForumDetail/2", "BroadCastLiveActivity"},
            {"toFMCardDetail/2", "RadioFormDetailActivity"}, {"toVideoLiveList/2", "VideoLiveAllListActivity"},
            {"toPlayVideo/2", "PlayerActivity"}, {"toHelpCenterMain/2", "HelpCenterActivity"},
            {"redirectLogin/1", "LoginActivity"}, {"toCopyRight/1", "CopyRightActivity"},
            {"toFingerPrintPwd/1", "FingerPrintPasswordActivity"}, {"toAllDiscuss/2", "GoodsAllDiscussActivity"},
            {"toAddGoods/1", "AddGoodsInfoActivity"}
    };

    @Test
    public void eachRouteOpensTheScreenItNames() throws Exception {
        // A user with uid 7 is stored through LoginManager before any route runs.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":7,\"phone\":\"13800000000\"}", UserInfo.class));
        // routes start from the app's own screens (some expect one of its BaseActivity screens)
        Activity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever intent MainActivity started while it was being set up, so the first
        // route's check sees only its own intent.
        shadowOf(from).getNextStartedActivity();
        List<String> wrong = new ArrayList<>();
        // Routes are tried in ROUTES order, all from the same origin activity.
        for (String[] route : ROUTES) {
            // For example, "toMain/2" gives the name toMain and the count 2.
            String[] name = route[0].split("/");
            // A name and count with no matching method fails the whole test at once through find,
            // not through the list.
            Method method = find(name[0], Integer.parseInt(name[1]));
            try {
                // Routes with one parameter get only the activity; two-parameter routes also get
                // an empty Bundle.
                if (method.getParameterTypes().length == 1) {
                    method.invoke(null, from);
                } else {
                    method.invoke(null, from, new Bundle());
                }
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps what the route itself threw. Its cause is
                // recorded and the intent check is skipped, while other reflection errors end the
                // test at once.
                wrong.add(route[0] + " threw " + e.getCause());
                continue;
            }
            // getNextStartedActivity removes the intent it returns, so each route sees only what
            // it started itself, and it is null when the route started nothing.
            Intent started = shadowOf(from).getNextStartedActivity();
            // getShortClassName gives a name such as ".main.ui.MainActivity" for classes under the
            // component's package and the full name otherwise. Both forms end with "." plus the
            // simple class name.
            String opened = started == null ? null : started.getComponent().getShortClassName();
            // The leading dot keeps a simple name from matching a longer one:
            // ".ScanCodePayActivity" does not end with ".PayActivity", so toConfirmOrder cannot
            // pass by opening that screen.
            if (opened == null || !opened.endsWith("." + route[1])) {
                wrong.add(route[0] + " opened " + opened + ", not " + route[1]);
            }
        }
        // Comparing with an empty list makes a failure print every collected message.
        assertEquals(new ArrayList<String>(), wrong);
    }

    /**
     * Returns the first public method of NavigationUtil, inherited ones included, that has the
     * given name and parameter count, a first parameter that accepts an Activity and, for two
     * parameters, a second parameter that is exactly Bundle. getMethods has no set order, so when
     * several methods match, which one is chosen is not fixed.
     */
    private static Method find(String name, int arity) {
        for (Method method : NavigationUtil.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // isAssignableFrom lets the first parameter be Activity or a supertype of it such as
            // Context, but not a subclass of Activity; the count is checked before types[0] is
            // read.
            if (method.getName().equals(name) && types.length == arity && types[0].isAssignableFrom(Activity.class)
                    && (arity == 1 || types[1] == Bundle.class)) {
                return method;
            }
        }
        // Thrown as an AssertionError so that a route missing from NavigationUtil fails the test
        // like any other assertion.
        throw new AssertionError("no route " + name + "/" + arity);
    }
}
