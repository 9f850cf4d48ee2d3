package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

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
}
