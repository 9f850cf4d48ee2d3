/*
 * Declares the user-account HTTP API as a Retrofit interface. Each method maps one endpoint, its
 * path and its parameters (query, form field, field map or multipart part) onto an RxJava
 * Observable, and the request is sent when the caller subscribes. Calls that only report success
 * return BaseJsonCallback, and the others return JsonCallback wrapping a typed payload. Many calls
 * share the generic gdmm/invoke, gdmm/list, gdmm/save, gdmm/delete and gdmm/detail paths, where
 * the server chooses the operation from service_name and often method_name, so the caller must
 * pass the right strings. login, register and modifyLoginPwd take their full address through @Url.
 */
package com.evmetro.znj.main.userinfo;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.common.html5.Html5ShareItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.CommonCountBean;
import com.evmetro.znj.main.model.OrderStatisticsNumBean;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.balance.entity.TradeItem;
import com.evmetro.znj.mine.business.model.BusinessItemBean;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.mine.coupons.CouponsInfo;
import com.evmetro.znj.mine.coupons.ResponseCouponsCountItem;
import com.evmetro.znj.mine.coupons.ResponseCouponsInfoItem;
import com.evmetro.znj.mine.help.HelpCenterBean;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.invite.bean.RecommonedBean;
import com.evmetro.znj.mine.invite.bean.RewardTotalBean;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.order.OrderDetailInfo;
import com.evmetro.znj.mine.order.OrderInfo;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;
import com.evmetro.znj.mine.recharge.RechargeInfo;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.mine.redenvelope.RedEnvelopeItem;
import com.evmetro.znj.mine.refund.RefundInfo;
import com.evmetro.znj.mine.refund.RefundItem;
import com.evmetro.znj.mine.returngoods.bean.CouponRegoodsBean;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.reward.bean.ConvertDetailBean;
import com.evmetro.znj.mine.reward.bean.ConvertGoodsBean;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.mine.settings.authentication.model.AliCloudRPTokenBean;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankItem;
import com.evmetro.znj.mine.shielduser.ShieldUserBean;
import com.evmetro.znj.mine.vouchers.VouchersItem;
import com.evmetro.znj.register.InviteInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface UserService {
    //登录
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> login(@Url String url, @FieldMap Map<String, Object> params);

    //获取登录用户的信息
    @GET("gdmmUsers/userInfo")
    Observable<JsonCallback<UserInfo>> getUserInfo();

    //屏蔽的用户列表
    @GET("gdmmUserShield/list")
    Observable<JsonCallback<List<ShieldUserBean>>> getShieldUserList();

    //屏蔽(type=0)或取消屏蔽(type=1)用户
    @FormUrlEncoded
    @POST("gdmmUserShield/shield")
    Observable<BaseJsonCallback> shieldUser(@Field("shieldUid") int uid, @Field("type") int type);

    //收货地址列表
    @GET("gdmm/list")
    Observable<JsonCallback<List<AddressItemBean>>> getAddressList(@Query("service_name") String serviceName);

    //新增收货地址, 返回地址id
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<String>> addAddress(@Field("service_name") String serviceName, @FieldMap Map<String, String> params);

    //修改收货地址
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> updateAddress(@Field("service_name") String serviceName, @FieldMap Map<String, String> params);

    //删除收货地址
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deteleAddress(@Field("service_name") String serviceName, @Field("id") String id);

    //支付方式
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<PaymentInfo>>> getPayments(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //账户余额
    @GET("gdmmUserAccount/balance")
    Observable<JsonCallback<BalanceInfo>> getBalance(@Query("uid") int uid);

    //余额充值下单
    @FormUrlEncoded
    @POST("gdmmUserAccount/recharge")
    Observable<JsonCallback<RechargeInfo>> submitOrderByRecharge(@Field("uid") int uid, @Field("amount") double amount, @Field("payMethodId") int payId);

    //查询调起支付的参数, orderType 1 为充值订单
    @FormUrlEncoded
    @POST("gdmmPay/payParams")
    Observable<JsonCallback<PayParamItem>> queryPayParams(@Field("payMethodId") int payId, @Field("orderSn") String orderSn, @Field("orderType") int orderType);

    //收藏列表(ctype: 1 商品, 5 电台, 6 帖子)
    @GET("siteCollectApp/list")
    Observable<JsonCallback<List<CollectFMItem>>> getFmCollectList(@Query("ctype") String type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * This sends the same request as getFmCollectList, and only the element type the JSON is
     * decoded into differs. The ctype passed must therefore name the kind of collected item that
     * CollectLocalItem models, or the items are decoded into a bean that does not match them.
     */
    @GET("siteCollectApp/list")
    Observable<JsonCallback<List<CollectLocalItem>>> getLocalCollectList(@Query("ctype") String type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    /**
     * This is also the siteCollectApp/list request, decoded into CollectForumItem. The three
     * variants exist because one Retrofit method can declare only one response type, so the caller
     * must choose the method and the ctype together.
     */
    @GET("siteCollectApp/list")
    Observable<JsonCallback<List<CollectForumItem>>> getForumCollectList(@Query("ctype") String type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //删除收藏, ids 以逗号分隔
    @FormUrlEncoded
    @POST("siteCollectApp/deletecollect")
    Observable<BaseJsonCallback> deleteCollectById(@Field("collectedid") String ids, @Field("ctype") String type);

    //注册前查询手机号是否有邀请人
    @GET("gdmm/invoke")
    Observable<JsonCallback<InviteInfo>> queryInviteer(@Query("service_name") String serviceName, @Query("method_name") String methodName, @Query("phone") String phone);

    //注册
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> register(@Url String url, @Field("registerType") int registerType, @Field("mobile") String phone,
                                          @Field("vcode") String vcode, @Field("recommendType") int recommendType,
                                          @Field("recommendCode") String recommendCode, @Field("password") String password,
                                          @Field("deviceType") int deviceType, @Field("appType") int appType);

    //修改登录密码(短信验证码)
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> modifyLoginPwd(@Url String url, @Field("mobile") String phone, @Field("password") String password, @Field("vcode") String vcode);

    //可用猫粮(粮票)数
    @GET("gdmmFoodstamp/count")
    Observable<JsonCallback<FoodstampCountBean>> getFoodstampsCount();

    //兑换商品详情
    @GET("gdmmExchange/detail")
    Observable<JsonCallback<ConvertDetailBean>> getConvertDetailData(@Query("exchangeId") int exchangeId);

    //兑换商品前检查
    @FormUrlEncoded
    @POST("gdmmExchange/check")
    Observable<BaseJsonCallback> convertCheck(@Field("exchangeId") int exchangeId);

    //用猫粮兑换商品(支付密码)
    @FormUrlEncoded
    @POST("gdmmExchange/pay")
    Observable<BaseJsonCallback> payConvertGoods(@Field("exchangeId") int exchangeId, @Field("payPassword") String payPassword);

    //兑换记录
    @GET("gdmmExchange/record")
    Observable<JsonCallback<List<ConvertRecordBean>>> getConvertRecordList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //news: 未使用的卡券数
    @GET("gdmm/invoke")
    Observable<JsonCallback<CommonCountBean>> getVoucherUnusedCount(@Query("service_name") String serviceName);

    //各状态的订单数(待付款、待收货、待评价)
    @GET("gdmm/invoke")
    Observable<JsonCallback<OrderStatisticsNumBean>> getOrderStatisticsNum(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //可用优惠券数
    @GET("gdmmCoupon/count")
    Observable<JsonCallback<CommonCountBean>> getCouponsCount(@QueryMap Map<String, Object> map);

    //红包总额(status 为空时统计全部可用红包)
    @GET("gdmmRedEnvelope/total")
    Observable<JsonCallback<CommonCountBean>> getRedEnvelopeTotalCount(@Query("status") String status);

    //是否有可领取的勋章
    @GET("gdmm/invoke")
    Observable<JsonCallback<MedalListBean>> getHasMedalAvailable(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //检查能否打赏
    @FormUrlEncoded
    @POST("gdmmReward/check")
    Observable<BaseJsonCallback> checkReward(@Field("uid") String uid, @Field("resourceId") String resourceId);

    //打赏记录(type: 打赏的对象类型, 2 帖子)
    @GET("gdmmReward/record")
    Observable<JsonCallback<RewardRecordBean>> getRewardRecord(@Query("type") int type, @Query("resourceId") String resourceId, @Query("uid") int uid);

    //屏蔽(shield=0)或取消屏蔽(shield=1)用户
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> doShieldUserOrNot(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                   @Field("shieldUid") int uid, @Field("type") int shield);

    //帮助中心：某模块的帮助条目与顶部广告
    @GET("gdmmHelpCenter/list")
    Observable<JsonCallback<HelpCenterBean>> getHelpCenterList(@Query("module") String module, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //参数/帮助项
    @GET("gdmm/findByCode")
    Observable<JsonCallback<HelpInfo>> getHelpInfo(@Query("service_name") String serviceName, @Query("module") String module, @Query("code") String code);

    //全部勋章
    @GET("gdmmMedal/list")
    Observable<JsonCallback<List<MedalItemBean>>> getAllMedals();

    //已获得的勋章
    @GET("gdmmMedal/myList")
    Observable<JsonCallback<List<MedalItemBean>>> getMedalsGot();

    //勋章详情
    @GET("gdmmMedal/detail")
    Observable<JsonCallback<MedalItemBean>> getMedalDetail(@Query("medalId") int medalId);

    //领取勋章
    @FormUrlEncoded
    @POST("gdmmMedal/receive")
    Observable<BaseJsonCallback> receiveMedal(@Field("medalId") int medalId);

    //我的业务
    @GET("gdmmMedal/business")
    Observable<JsonCallback<List<BusinessItemBean>>> getMyBusinessList();

    //退订业务
    @FormUrlEncoded
    @POST("gdmmMedal/unsubscribe")
    Observable<BaseJsonCallback> unsubscribeBusiness(@Field("medalId") int medalId);

    //我的券码(status: 0 可消费, 1 已消费, 2 已过期)
    @GET("gdmmGoodsCard/list")
    Observable<JsonCallback<List<VouchersItem>>> getVouchersList(@Query("status") int status, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //红包列表(type: 2 可使用, 3 已使用, 4 已过期, 5 下单可选, 此时带订单商品 productJson)
    @GET("gdmmRedPacket/list")
    Observable<JsonCallback<RedEnvelopeItem>> getRedEnvelopeList(@Query("productJson") String productJson, @Query("type") int type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //可用红包总额
    @GET("gdmmRedPacket/amount")
    Observable<JsonCallback<Double>> getRedEnvelopeAmount(@Query("productJson") String productJson);

    //优惠券列表(type: 1 可领取, 2 未使用, 3 已使用, 4 已过期; 下单时带 productJson)
    @FormUrlEncoded
    @POST("gdmmCoupon/list")
    Observable<JsonCallback<List<CouponsInfo>>> getCouponsList(@FieldMap Map<String, Object> params);

    //我的优惠券各状态数量
    @GET("gdmmCoupon/count")
    Observable<JsonCallback<ResponseCouponsCountItem>> getMyCouponsCount();

    //领取优惠券
    @FormUrlEncoded
    @POST("gdmmCoupon/receive")
    Observable<BaseJsonCallback> obtainCoupons(@Field("uid") int uid, @Field("couponId") int couponId);

    //一键领取全部可领的优惠券
    @FormUrlEncoded
    @POST("gdmmCoupon/receiveAll")
    Observable<BaseJsonCallback> obtainAllCoupons(@Field("uid") int uid);

    //下单时可用与不可用的优惠券
    @FormUrlEncoded
    @POST("gdmmCoupon/useList")
    Observable<JsonCallback<ResponseCouponsInfoItem>> getCanUseAndDisableCoupons(@Field("productJson") String productJson, @Field("useType") int useType, @Field("disableType") int disableType);

    //有余额交易记录的月份(各月第一天的时间戳, 秒)
    @GET("gdmmUserAccount/months")
    Observable<JsonCallback<List<Integer>>> getTradeMonths();

    //某月的余额交易记录
    @GET("gdmmUserAccount/record")
    Observable<JsonCallback<TradeItem>> getTransactionRecord(@Query("month") int month, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //news: 我的社区帖子
    @GET("sqPost/myList")
    Observable<JsonCallback<List<PostItemBean>>> getMyCommunityPosts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //我的社区回复
    @GET("sqComment/myList")
    Observable<JsonCallback<List<ReplyItemBean>>> getMyCommunityReplies(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //我在电台发的帖子
    @GET("bcPost/myList")
    Observable<JsonCallback<List<PostItemBean>>> getMyFMPosts(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //我在电台的回复
    @GET("bcComment/myList")
    Observable<JsonCallback<List<ReplyItemBean>>> getMyFMReplies(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //news: 标签列表(type: 0 全部标签及申请状态, 1 已获得的标签)
    @GET("gdmmUserTag/list")
    Observable<JsonCallback<List<UserTagBean>>> getUserTagList(@Query("type") int type);

    //邀请人数
    @GET("gdmmInvitation/total")
    Observable<JsonCallback<RewardTotalBean>> getInviteTotal();

    //我邀请注册的用户
    @GET("gdmmInvitation/list")
    Observable<JsonCallback<List<RecommonedBean>>> getInviteList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //设置支付密码(短信验证码)
    @FormUrlEncoded
    @POST("gdmmUsers/setPayPassword")
    Observable<BaseJsonCallback> setPaymentPassword(@Field("payPassword") String payPassword, @Field("vcode") String vcode);

    //校验支付密码
    @FormUrlEncoded
    @POST("gdmmUsers/checkPayPassword")
    Observable<BaseJsonCallback> checkPaymentPassword(@Field("payPassword") String payPassword);

    //修改支付密码
    @FormUrlEncoded
    @POST("gdmmUsers/resetPayPassword")
    Observable<BaseJsonCallback> resetPaymentPassword(@Field("payPassword") String payPassword, @Field("oldPayPassword") String oldPayPassword);

    //是否已设置支付密码
    @GET("gdmmUsers/hasPayPassword")
    Observable<JsonCallback<Boolean>> hasPaymentPassword();

    //是否已设置登录密码
    @GET("gdmmUsers/hasPassword")
    Observable<JsonCallback<Boolean>> hasLoginPassword();

    //实名认证(姓名 + 身份证号)
    @FormUrlEncoded
    @POST("gdmmUserAuth/auth")
    Observable<BaseJsonCallback> doRealNameAuthentication(@Field("name") String name, @Field("identityId") String identityId);

    //实名认证信息
    @GET("gdmmUserAuth/info")
    Observable<JsonCallback<AuthenticationBean>> getAuthenticationInfo();

    //是否已实名认证
    @GET("gdmmUserAuth/state")
    Observable<JsonCallback<Boolean>> getAuthenticationState();

    //实人认证凭证
    @FormUrlEncoded
    @POST("gdmmUserAuth/rpToken")
    Observable<JsonCallback<AliCloudRPTokenBean>> getAliCloudRPToken(@Field("name") String name, @Field("identityId") String identityId);

    //我的银行卡
    @GET("gdmm/list?service_name=gdmmUserBank")
    Observable<JsonCallback<List<BankInfo>>> getBankCardList();

    //设为默认银行卡
    @FormUrlEncoded
    @POST("gdmmUserBank/setDefault")
    Observable<BaseJsonCallback> setDefaultBankCard(@Field("id") int id);

    //删除银行卡
    @FormUrlEncoded
    @POST("gdmm/delete?service_name=gdmmUserBank")
    Observable<BaseJsonCallback> deleteBankCard(@Field("id") int id);

    //添加银行卡(service_name 等参数由调用方给出)
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<AddBankInfo>> addBankCard(@FieldMap Map<String, String> params);

    //可选的银行
    @GET("gdmm/list?service_name=gdmmBank")
    Observable<JsonCallback<List<BankItem>>> getBankItemList();

    //个人主页信息
    @GET("gdmmHomepage/info")
    Observable<JsonCallback<MainPageBean>> getMainPageInfo(@Query("uid") int uid);

    //用户标签
    @GET("gdmmUserTag/list")
    Observable<JsonCallback<List<UserTagBean>>> getUserTags(@Query("uid") int uid);

    //主页里的电台帖子
    @GET("gdmmHomepage/bcPost")
    Observable<JsonCallback<List<PostItemBean>>> getMainPageFMPostList(@Query("uid") int uid, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //主页里的电台回复
    @GET("gdmmHomepage/bcComment")
    Observable<JsonCallback<List<ReplyItemBean>>> getMainPageFMReplyList(@Query("uid") int uid, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //主页里的社区帖子
    @GET("gdmmHomepage/sqPost")
    Observable<JsonCallback<List<PostItemBean>>> getMainPageCommunityPostList(@Query("uid") int uid, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //主页里的社区回复
    @GET("gdmmHomepage/sqComment")
    Observable<JsonCallback<List<ReplyItemBean>>> getMainPageCommunityReplyList(@Query("uid") int uid, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //关注用户
    @FormUrlEncoded
    @POST("gdmmUserAttention/attention")
    Observable<BaseJsonCallback> followUser(@Field("attentionUid") int uid);

    //取消关注
    @FormUrlEncoded
    @POST("gdmmUserAttention/cancel")
    Observable<BaseJsonCallback> undoFollowUser(@Field("attentionUid") int uid);

    //关注的用户
    @GET("gdmmUserAttention/attentionList")
    Observable<JsonCallback<List<FollowAndFansItemBean>>> getFollowList(@Query("uid") int uid);

    //粉丝
    @GET("gdmmUserAttention/fansList")
    Observable<JsonCallback<List<FollowAndFansItemBean>>> getFansList(@Query("uid") int uid);

    //修改资料(参数见编辑资料页)
    @FormUrlEncoded
    @POST("gdmmUsers/editInfo")
    Observable<BaseJsonCallback> editUserInfo(@FieldMap Map<String, String> params);

    //修改昵称
    @FormUrlEncoded
    @POST("gdmmUsers/editUserName")
    Observable<BaseJsonCallback> editUserName(@Field("username") String userName);

    //主页背景图
    @GET("gdmmHomepageImg/list")
    Observable<JsonCallback<List<MainPageImageBean>>> getUserBackgroundImages();

    //上传一张主页背景图
    @Multipart
    @POST("gdmmHomepageImg/upload")
    Observable<BaseJsonCallback> uploadUserBackground(@Part MultipartBody.Part file);

    //资料的可选项(兴趣/学历/收入/职业), 以逗号分隔
    @GET("gdmmParams/userInfoItems")
    Observable<JsonCallback<String>> getUserInfoSelectItems(@Query("type") String type);

    //shop: 支付后的猜你喜欢
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> queryYourLike(@QueryMap Map<String, String> params);

    //shop: 同一父订单下的各店铺订单
    @GET("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderListByParentSn(@Query("service_name") String serviceName, @Query("type") int type,
                                                                     @Query("parentOrderSn") String parentOrderSn);

    //shop: 我的订单(按状态、关键字分页)
    @GET("gdmm/list")
    Observable<JsonCallback<List<OrderInfo>>> queryOrderList(@Query("service_name") String serviceName, @Query("status") int status,
                                                           @Query("keyword") String keyword, @Query("currentPage") int currentPage,
                                                           @Query("pageSize") int pageSize);

    //shop: 订单详情
    @GET("gdmm/detail")
    Observable<JsonCallback<OrderDetailInfo>> queryOrderDetail(@Query("service_name") String serviceName, @Query("orderId") String orderId);

    //shop: 删除订单
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteOrder(@Field("service_name") String serviceName, @Field("orderId") int orderId);

    //shop: 取消未支付的订单
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> cancelOrder(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                             @Field("orderId") String orderId);

    //shop: 确认收货, 返回推荐商品
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> invokeGoods(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                          @Field("orderId") String orderId);

    //shop: 支付成功后的订单信息
    @GET("gdmm/invoke")
    Observable<JsonCallback<ResponseOrderInfo>> queryPayBackOrderList(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                    @Query("parentOrderSn") String parentOrderSn);

    //shop: 物流详情
    @GET("gdmm/invoke")
    Observable<JsonCallback<LogisticsInfo>> queryLogisticsDetail(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                               @Query("orderId") int orderId);

    //shop: 一条评价的详情
    @GET("gdmm/invoke")
    Observable<JsonCallback<CommentInfo>> queryCommentDetail(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                           @Query("id") String id, @Query("goodsId") String goodsId);

    //shop: 批量提交评价(data 为 json)
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> batchComments(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                               @Field("data") String data);

    //shop: 追加评价
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> appendComment(@Field("service_name") String serviceName, @Field("type") int type, @Field("id") int commentId,
                                               @Field("orderId") int orderId, @Field("oid") int oid, @Field("content") String content,
                                               @Field("imgIds") String imgIds);

    //shop: 评价关键字标签
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<LabelInfo>>> getCommentLabels(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                             @Query("type") int type, @Query("currentPage") int currentPage,
                                                             @Query("pageSize") int pageSize);

    //shop: 售后申请列表
    @GET("gdmm/list")
    Observable<JsonCallback<List<ReturnGoodsInfo>>> queryReturnGoodsList(@Query("service_name") String serviceName, @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    //shop: 撤销售后申请
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> cancelReturnGoods(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                   @Field("id") int orderRefundId);

    //shop: 电子券退款
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<CouponRegoodsBean>> applyRegoodsVirtual(@FieldMap Map<String, String> params);

    //shop: 实物退货申请
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> applyReturnGoods(@FieldMap Map<String, String> params);

    //shop: 退货进度
    @GET("gdmm/invoke")
    Observable<JsonCallback<RegoodsProgressBean>> queryRegoodsProgress(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                     @Query("id") int id);

    //shop: 快递公司
    @GET("gdmm/list")
    Observable<JsonCallback<List<ExpressBean>>> queryExpressCompany(@Query("service_name") String serviceName);

    //shop: 退货的物流
    @GET("gdmm/invoke")
    Observable<JsonCallback<LogisticsInfo>> queryRegoodsLogistics(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                @Query("id") int id);

    //shop: 提交退货的快递
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> submitRegoodsShipping(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                       @Field("id") int id, @Field("expressName") String expressName,
                                                       @Field("expressCode") String expressCode, @Field("remark") String remark);

    //shop: 余额退款的免费次数
    @GET("gdmm/invoke")
    Observable<JsonCallback<RefundItem>> queryRefundFreeTimes(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //shop: 余额退款到账的银行卡
    @GET("gdmm/invoke")
    Observable<JsonCallback<BankInfo>> queryRefundBankInfo(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //shop: 实名认证信息
    @GET("gdmm/invoke")
    Observable<JsonCallback<AuthenticationBean>> queryAuthentication(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //shop: 提交余额退款
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> submitRefund(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                              @Field("phone") String phone, @Field("bankCardId") int bankCardId, @Field("amount") double amount,
                                              @Field("payPassword") String payPassword, @Field("refundWay") int refundWay);

    //shop: 余额退款记录
    @GET("gdmm/list")
    Observable<JsonCallback<List<RefundInfo>>> queryRefundList(@Query("service_name") String serviceName, @Query("status") int status,
                                                             @Query("sort") int sort, @Query("currentPage") int currentPage,
                                                             @Query("pageSize") int pageSize);

    //猫粮(type=1)或粮票(type=2)明细
    @GET("gdmmFoodstamp/record")
    Observable<JsonCallback<List<MyCatFoodItemBean>>> getFoodstampsRecord(@Query("type") int type, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //可用猫粮兑换的商品
    @GET("gdmmExchange/list")
    Observable<JsonCallback<List<ConvertGoodsBean>>> getConvertGoodsList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //用猫粮打赏(type: 1 帖子, 2 评论)
    @FormUrlEncoded
    @POST("gdmmReward/reward")
    Observable<BaseJsonCallback> doReward(@Field("type") int type, @Field("resourceId") String resourceId, @Field("rewardUid") String rewardUid, @Field("num") int num);

    //领取红包
    @FormUrlEncoded
    @POST("gdmmRedBag/obtain")
    Observable<BaseJsonCallback> obtainRedEnvelope(@Field("redBagId") int redBagId);

    //网页的分享内容
    @GET("gdmm/list")
    Observable<JsonCallback<List<Html5ShareItem>>> queryHtml5Share(@Query("uri") String uri);

    //设置个人主页背景
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> setUserBackground(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                   @Field("ids") String ids);

    //删除个人主页背景图
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteUserBackground(@Field("service_name") String serviceName, @Field("ids") String ids);
}
