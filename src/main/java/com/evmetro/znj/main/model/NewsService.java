/*
 * Declares the Retrofit endpoints for the news feature: the article list, two kinds of detail,
 * categories, comments, replies and posting a comment. Methods that return Observable only make
 * their HTTP request when something subscribes. Each JsonCallback wraps the parsed payload of its
 * response. The @FormUrlEncoded methods send @Field or @FieldMap values as a form body, and the
 * @GET methods put @Query values in the URL.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface NewsService {
    //获取指定条件下的咨询列表
    @GET("gdmm/list")
    Observable<JsonCallback<List<NewsArticle>>> getNewsArticles(
            @Query("service_name") String serviceName,
            @Query("catId") String catId,
            @Query("subjectArticleId") String subjectArticleId,
            @Query("keyword") String keyword,
            @Query("currentPage") int currentPage,
            @Query("pageSize") String pageSize,
            @Query("nst") String nst
    );
    //获取本地新闻详情
    @FormUrlEncoded
    @POST("gdmmArticle/detail")
    Observable<JsonCallback<NewsContentItem>> getLocalNewsDetail(
            @Field("articleId") String aId
    );
    //获取图文新闻详情
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<NewsContentItem>> getTuWenDetail(
            @FieldMap Map<String,String > parmas
    );
    @POST
    Call<ResponseBody> getChinaSoNews(@Url String url);

    //获取频道
    @GET("gdmmArticleCat/list")
    @Headers("Connection:close")
    Observable<JsonCallback<List<NewsCategory>>> getNewsCategories();

    //获取评论列表
    @FormUrlEncoded
    @POST("gdmm/list")
    Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentList(
            @FieldMap Map<String, String> list
    );
    //评论回复
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<JsonCallback<List<NewsCommentItem>>>getNewsCommentChildAll(
            @Field("service_name") String service_name,
            @Field("method_name") String method_name,
            @Field("commentId") String commentId
    );

    //发送评论
    @FormUrlEncoded
    @POST("gdmm/save")
    Observable<BaseJsonCallback> sendNewsCommentReqest(
            @FieldMap Map<String, String> params
    );
}
