/*
 * Declares the Retrofit endpoints behind local life: shop and product queries, cart, orders and
 * payment, auctions, messages and private chat, sign-in, shake, convenience payments and utility
 * accounts. Each method returns an RxJava Observable of the parsed response, either JsonCallback
 * with a typed payload or BaseJsonCallback without one, except agentRequest, which yields the raw
 * ResponseBody. Many calls share the gdmm list, invoke, save, update and delete paths and tell the
 * server which operation to run through service_name and method_name values, given as parameters
 * or inside a map. GET calls put arguments in the query string, FormUrlEncoded POSTs put them in
 * the form body, and sendIMessage sends multipart parts.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.message.IMsgDetailBean;
import com.evmetro.znj.locallife.message.IMsgDetailItemBean;
import com.evmetro.znj.locallife.message.IMsgSuperBean;
import com.evmetro.znj.locallife.message.MsgIndexBean;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ErrorInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shake.ShakeRewardBean;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.sign.SignRuleBean;
import com.evmetro.znj.locallife.sign.bean.SignIncomeBean;
import com.evmetro.znj.locallife.sign.bean.SignReportBean;
import com.evmetro.znj.locallife.sign.bean.WeatherBean;
import com.evmetro.znj.locallife.twolevel.bean.FirstAreaBean;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.splash.SensitiveWordBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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

public interface LocalLifeService {
    //news: 本地生活首页的分类
    @GET("gdmm/list")
    Observable<JsonCallback<List<CategoryBean>>> getCategoryList(@Query("service_name") String serviceName, @Query("parentId") int parentId,
                                                                @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //商品列表(推荐、热销等, 条件见 map)
    @GET("gdmm/list")
    Observable<JsonCallback<List<ProductInfo>>> getShopAllGoods(@QueryMap Map<String, String> map);

    //购物车里的商品数
    @GET("gdmm/invoke")
    Observable<JsonCallback<CommonCountBean>> getProductNumForCart(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //是否有未读消息
    @GET("gdmm/invoke")
    Observable<JsonCallback<HasMessageBean>> hasNotReadMessage(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //搜索热词(type: 商品/店铺)
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<String>>> getHotWordList(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                         @Query("type") int type);

    //搜索商品
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<ProductInfo>>> searchShopGoods(@QueryMap Map<String, String> map);

    //news: 搜索店铺
    @GET("gdmm/list")
    Observable<JsonCallback<List<ShopInfoBean>>> searchShop(@QueryMap Map<String, String> map);

    //shop: 店铺订单的运费(productJson 为商品和数量)
    @GET("gdmm/invoke")
    Observable<JsonCallback<ShippingFeeInfo>> queryShippingFee(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                             @Query("shopId") int shopId, @Query("productJson") String productJson,
                                                             @Query("addressId") int addressId);

    //shop: 下单前校验(库存、限购、时间)
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> checkBeforeShopping(@FieldMap Map<String, Object> params);

    //shop: 创建订单
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<JsonCallback<ResponseOrderInfo>> createOrder(@FieldMap Map<String, Object> params);

    //shop: 订单的支付渠道参数
    @FormUrlEncoded
    @POST("gdmmPay/payParams")
    Observable<JsonCallback<PayParamItem>> getPayParam(@FieldMap Map<String, Object> params);

    //shop: 商品详情
    @GET("gdmm/invoke")
    Observable<JsonCallback<ProductDetailInfo>> getGoodsDetail(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                             @Query("goodsId") int goodsId);

    //shop: 店铺详情
    @GET("gdmm/invoke")
    Observable<JsonCallback<ShopInfoBean>> getShopDetail(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                       @Query("id") int shopId);

    //shop: 商品的评价
    @GET("gdmm/invoke")
    Observable<JsonCallback<ProductCommentItem>> getGoodsCommentList(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                   @Query("goodsId") int goodsId);

    //shop: 商品的讨论区
    @GET("gdmm/invoke")
    Observable<JsonCallback<DiscussItem>> getGoodsDiscuss(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                        @Query("goodsId") int goodsId);

    //shop: 按规格值查商品
    @GET("gdmm/invoke")
    Observable<JsonCallback<ProductInfo>> queryProductByStandard(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                               @Query("goodsId") int goodsId, @Query("specification") String specification);

    //shop: 加入购物车
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addShoppingCart(@Field("service_name") String serviceName, @Field("productId") int productId, @Field("num") int num);

    //shop: 购物车的商品(按店铺分组)
    @GET("gdmm/list")
    Observable<JsonCallback<List<CartGroup>>> getProductsInCart(@Query("service_name") String serviceName, @Query("type") String type);

    //shop: 修改购物车商品的数量
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> operateGoodNumInCart(@Field("service_name") String serviceName, @Field("id") int cartItemId,
                                                      @Field("productId") int productId, @Field("num") int num);

    //shop: 删除购物车的商品(ids 以"_"分隔)
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteGoodsInCart(@Field("service_name") String serviceName, @Field("ids") String cartItemIds);

    //shop: 小区的商品分类
    @GET("gdmm/list")
    Observable<JsonCallback<List<TypeItemBean>>> getTypeListByArea(@Query("service_name") String serviceName, @Query("areaId") String areaId);

    //shop: 二级小区所属的一级小区
    @GET("gdmm/invoke")
    Observable<JsonCallback<FirstAreaBean>> getAreaInfoById(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                          @Query("areaId") int areaId);

    //网页通过 App 代发的请求
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> agentRequest(@Url String url, @FieldMap HashMap<String, String> params);

    //敏感词(maxId 之后新增的)
    @GET("gdmm/invoke")
    Observable<JsonCallback<SensitiveWordBean>> getSensitiveWord(@Query("service_name") String serviceName,
                                                                 @Query("method_name") String methodName, @Query("maxId") int maxId);

    //radio: 拍品列表(auctionType 1/3 一口价进行中/已结束, 11/12 增价拍)
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<AuctionInfoItem>>> getAuctionList(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                  @Query("auctionType") int auctionType, @Query("goodsTypeId") int goodsTypeId,
                                                                  @Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //radio: 拍品详情
    @GET("gdmm/invoke")
    Observable<JsonCallback<AuctionInfoItem>> getAuctionDetail(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                              @Query("goodsId") String goodsId);

    //radio: 拍品的出价记录
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<AuctionOfferItem>>> getAuctionOfferList(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                        @Query("goodsId") String goodsId, @Query("currentPage") int currentPage,
                                                                        @Query("pageSize") int pageSize);

    //radio: 取消出价
    @FormUrlEncoded
    @POST("gdmmGoods/auctionCancel")
    Observable<BaseJsonCallback> auctionCancel(@Field("goodsId") String goodsId);

    //radio: 出价/下单前的资格校验
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> auctionCheckPermission(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                              @Field("type") int type, @Field("code") String code,
                                                              @Field("goodsId") String goodsId, @Field("num") int num);

    //radio: 用余额支付出价(amount、goodsId、payPwd、addressId 等见 params)
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> auctionPay(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                            @Field("auctionType") int auctionType, @FieldMap Map<String, String> params);

    //radio: 消息中心首页(四类消息的未读与最新一条)
    @GET("gdmm/invoke")
    Observable<JsonCallback<MsgIndexBean>> getMsgIndex(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //radio: 一类消息(type 1 系统, 2 论坛, 3 粉丝, 4 交易)
    @GET("gdmm/invoke")
    Observable<JsonCallback<List<MsgIndexBean.MsgBean>>> getMessageList(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                       @Query("type") int type, @Query("currentPage") int currentPage,
                                                                       @Query("pageSize") int pageSize);

    //radio: 私信会话列表
    @GET("gdmmIm/list")
    Observable<JsonCallback<IMsgSuperBean>> getIMessageList(@Query("currentPage") int currentPage, @Query("pageSize") int pageSize);

    //radio: 与某人的私信(lastMsgId 为空时取最新)
    @GET("gdmmIm/detail")
    Observable<JsonCallback<IMsgDetailBean>> getIMessageDetail(@Query("friendUid") String friendUid, @Query("lastMsgId") String lastMsgId);

    //radio: 发私信(文字或图片)
    @Multipart
    @POST("gdmmIm/send")
    Observable<JsonCallback<IMsgDetailItemBean>> sendIMessage(@Part("fileName") RequestBody fileName, @Part("type") RequestBody type,
                                                             @Part("friendUid") RequestBody friendUid, @Part("msgContent") RequestBody msgContent,
                                                             @Part MultipartBody.Part file);

    //radio: 清空全部私信会话
    @POST("gdmmIm/clearAll")
    Observable<BaseJsonCallback> clearImMessage();

    //radio: 删除与某人的会话
    @FormUrlEncoded
    @POST("gdmmIm/clear")
    Observable<BaseJsonCallback> clearByFriendUid(@Field("friendUid") String friendUid);

    //radio: 有签到记录的月份
    @GET("gdmmQianDao/months")
    Observable<JsonCallback<List<String>>> getSignMouth();

    //radio: 一个月的签到记录
    @GET("gdmmQianDao/report")
    Observable<JsonCallback<SignReportBean>> getSignReport(@Query("month") String month, @Query("currentPage") int currentPage,
                                                          @Query("pageSize") int pageSize);

    //radio: 签到
    @POST("gdmmQianDao/save")
    Observable<BaseJsonCallback> toSignQianDao();

    //radio: 签到规则(code 为空时取全部)
    @GET("gdmmQianDao/rule")
    Observable<JsonCallback<List<SignRuleBean>>> getSignRule(@Query("code") String code);

    //radio: 签到页天气
    @GET("gdmm/invoke")
    Observable<JsonCallback<WeatherBean>> getSignWeather(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //radio: 今天是否已签到(1 是)
    @GET("gdmm/invoke")
    Observable<JsonCallback<Integer>> hasSignToday(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //radio: 签到收益与近几日收益
    @GET("gdmm/invoke")
    Observable<JsonCallback<SignIncomeBean>> getSignIncome(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //radio: 摇一摇资格
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> checkShakePermission(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                      @Field("goodsId") String goodsId);

    //radio: 摇一摇
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ShakeRewardBean>> queryShakeAward(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                             @Field("goodsId") String goodsId);

    //radio: 便民服务的分类与服务项
    @GET("gdmm/list")
    Observable<JsonCallback<List<ConvenienceCategory>>> getConvenienceCategoryList(@Query("service_name") String serviceName,
                                                                                  @Query("method_name") String methodName);

    //radio: 话费充值折扣(module HUA_FEI, code zhekou)
    @GET("gdmm/invoke")
    Observable<JsonCallback<MobileDiscountBean>> getMobileDiscountRate(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                                      @Query("module") String module, @Query("code") String code);

    //radio: 话费充值提示语(module HUA_FEI, code hint)
    @GET("gdmm/invoke")
    Observable<JsonCallback<MobileHintBean>> getMobileHintMsg(@Query("service_name") String serviceName, @Query("method_name") String methodName,
                                                             @Query("module") String module, @Query("code") String code);

    //radio: 话费充值下单前校验
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShopping(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                           @Field("productId") int productId, @Field("code") String code,
                                                           @Field("payMethodId") int payMethodId, @Field("num") int num,
                                                           @Field("couponId") String couponId, @Field("phone") String phone);

    //radio: 水电燃气缴费下单前校验
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<ErrorInfo>> checkBeforeShoppingForWaterEtc(@Field("service_name") String serviceName, @Field("method_name") String methodName,
                                                                      @Field("code") int code, @Field("sdmType") int sdmType,
                                                                      @Field("account") String account, @Field("payMethodId") int payMethodId,
                                                                      @Field("amount") int amount, @Field("couponId") String couponId);

    //radio: 已添加的缴费户号(type 1 水, 2 电, 3 燃气)
    @GET("ecsUtilities/accountList")
    Observable<JsonCallback<List<RechargeAccount>>> getAccountList(@Query("type") int type);

    //radio: 查询户号的户名与欠费
    @FormUrlEncoded
    @POST("ecsUtilities/queryAccount")
    Observable<JsonCallback<AccountStateBean>> queryAccountState(@Field("type") int type, @Field("account") String account,
                                                                @Field("phone") String phone);

    //radio: 修改已添加的户号并查询欠费
    @FormUrlEncoded
    @POST("ecsUtilities/updateAccount")
    Observable<JsonCallback<AccountStateBean>> updateAccount(@Field("id") int id, @Field("type") int type,
                                                            @Field("account") String account, @Field("phone") String phone);

    //radio: 删除户号
    @FormUrlEncoded
    @POST("ecsUtilities/deleteAccount")
    Observable<BaseJsonCallback> deleteAccount(@Field("id") int id);

    //radio: 修改户号的备注名与分组
    @FormUrlEncoded
    @POST("ecsUtilities/updateAccountGroup")
    Observable<BaseJsonCallback> updateAccountGroup(@Field("id") int id, @Field("alias") String alias, @Field("groupId") int groupId);

    //radio: 缴费分组
    @GET("gdmm/list")
    Observable<JsonCallback<List<RechargeGroup>>> getGroupList(@Query("service_name") String serviceName, @Query("type") int type);

    //radio: 新增缴费分组
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> addGroup(@Field("service_name") String serviceName, @Field("type") int type, @Field("name") String name);

    //radio: 修改缴费分组
    @FormUrlEncoded
    @POST("gdmm/update")
    Observable<BaseJsonCallback> editGroup(@Field("service_name") String serviceName, @Field("id") String groupId, @Field("name") String name);

    //radio: 删除缴费分组(连同组内户号)
    @FormUrlEncoded
    @POST("gdmm/delete")
    Observable<BaseJsonCallback> deleteGroup(@Field("service_name") String serviceName, @Field("id") String groupId);

    //radio: 缴费记录
    @GET("ecsUtilities/payRecord")
    Observable<JsonCallback<List<RechargeRecord>>> getRechargePayRecordList(@Query("type") int type);
}
