package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.locallife.pay.entity.ShippingFeeInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.locallife.shoppingcart.model.CartGroup;
import com.evmetro.znj.locallife.twolevel.bean.FirstAreaBean;
import com.evmetro.znj.mine.recharge.pay.PayParamItem;
import com.evmetro.znj.search.model.TypeItemBean;
import com.evmetro.znj.splash.SensitiveWordBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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
}
