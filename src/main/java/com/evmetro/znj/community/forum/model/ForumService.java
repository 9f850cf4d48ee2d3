/*
 * Declares the forum's HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable that makes the request when subscribed, and the JSON reply is decoded into
 * BaseJsonCallback or into JsonCallback wrapping a bean or a list. Methods marked @FormUrlEncoded
 * send their @Field and @FieldMap values as a form body, which Retrofit requires for those
 * annotations; getForumHomeData instead sends its id as a URL query parameter. Several endpoints
 * are shared: sqPost/list backs two getForumHomePostList overloads, one paging by a latestId
 * cursor and one by currentPage and pageSize, plus getForumPosts, while sqComment/list backs both
 * comment-list methods.
 */
package com.evmetro.znj.community.forum.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.community.follow.bean.ForumModuleChildItem;
import com.evmetro.znj.community.forum.bean.ForumCommentItem;
import com.evmetro.znj.community.forum.bean.ForumModuleItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Java parameter names differ from the wire keys in places: in the page-based getForumHomePostList
 * the parameter pageNum is sent as pageSize, and in checkPostingPermissions the forumId parameter
 * is sent as id.
 */
public interface ForumService {

    /**
     * Posts the item id and a collection type; the reply carries a String payload inside
     * JsonCallback.
     */
    @POST("siteCollectApp/addcollect")
    @FormUrlEncoded
    Observable<JsonCallback<String>> addForumCollect(@Field("itemid") String itemid, @Field("ctype") int type);

    /**
     * Takes a collectedid, a key that matches the collectedid field ForumDetailInfo exposes.
     */
    @POST("siteCollectApp/deletecollect")
    @FormUrlEncoded
    Observable<BaseJsonCallback> deleteForumCollection(@Field("ctype") int type, @Field("collectedid") String collectedid);


    //查询论坛模块列表
    @GET("sqForum/list")
    Observable<JsonCallback<List<ForumModuleItem>>> getForumModuleList();

    //查询关注的论坛列表
    @POST("sqForum/collect")
    Observable<JsonCallback<List<ForumModuleChildItem>>> getForumFocusList();

    //根据论坛ID查询论坛帖子列表信息--latestId加载更多
    @POST("sqPost/list")
    @FormUrlEncoded
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getForumHomePostList(@Field("latestId") String latestId, @Field("forumId") String forumId, @Field("orderBy") String orderBy);

    //根据论坛ID查询论坛帖子列表信息
    @POST("sqPost/list")
    @FormUrlEncoded
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getForumHomePostList(@Field("currentPage") int currentPage
            , @Field("pageSize") int pageNum
            , @Field("forumId") String forumId
            , @Field("orderBy") String orderBy
    );

    //根据论坛ID返回前列论坛信息
    @GET("sqForum/findById")
    Observable<JsonCallback<ForumDetailBaseInfoBean>> getForumHomeData(@Query("id") String id);

    //根据帖子ID获取所有回复列表
    @POST("sqComment/list")
    @FormUrlEncoded
    Observable<JsonCallback<List<ForumCommentItem>>> getForumCommentList(@FieldMap Map<String, String> map);

    /**
     * Uses the same endpoint and form map as getForumCommentList but decodes the items as
     * GbCommentItem, so the two methods differ only in the bean the JSON is mapped to.
     */
    @POST("sqComment/list")
    @FormUrlEncoded
    Observable<JsonCallback<List<GbCommentItem>>> getAllCommentList(@FieldMap Map<String, String> map);

    //发表回复
    @POST("sqComment/save")
    @FormUrlEncoded
    Observable<JsonCallback<GbCommentItem>> submitForumComment(@FieldMap Map<String, String> map);

    //发表空间帖子富文本
    @POST("sqPost/save")
    @FormUrlEncoded
    Observable<JsonCallback<BaseJsonCallback>> postHtml(@FieldMap Map<String, Object> map);

    //发表空间帖子图片
    @POST("sqPost/save")
    @FormUrlEncoded
    Observable<JsonCallback<BaseJsonCallback>> postNewForum(@FieldMap Map<String, String> map, @Field("bcImgIds") String bcImgIds);

    //发表电台帖子图片
    @POST("bcPost/save")
    @FormUrlEncoded
    Observable<JsonCallback<BaseJsonCallback>> postRadioNewForum(@FieldMap Map<String, String> map, @Field("bcImgIds") String bcImgIds);

    //查询发帖权限
    @POST("sqForum/check")
    @FormUrlEncoded
    Observable<BaseJsonCallback> checkPostingPermissions(@Field("id") String forumId, @Field("type") String type, @Field("flag") String flag);

    //根据帖子详情id获取帖子详情ForumDetailInfo
    @POST("sqPost/findById")
    @FormUrlEncoded
    Observable<JsonCallback<ForumDetailInfo>> getForumDetailInfo(@Field("postId") int id, @Field("orderBy") int orderBy);

    /**
     * Sends the comment id together with a status integer as form fields; the reply is a bare
     * BaseJsonCallback with no typed payload.
     */
    @POST("sqComment/delete")
    @FormUrlEncoded
    Observable<BaseJsonCallback> deleteForumComment(@Field("id") String commentId, @Field("status") int status);

    /*删除论坛帖子*/
    @POST("sqPost/delete")
    @FormUrlEncoded
    Observable<BaseJsonCallback> deleteForumPostById(@Field("id") String id);

    /*更新论坛帖子文章类型*/
    @POST("sqPost/update")
    @FormUrlEncoded
    Observable<JsonCallback<BaseJsonCallback>> updateForumType(@Field("id") int id, @Field("type") int type);

    /*论坛查询帖子列表*/
    @POST("sqPost/list")
    @FormUrlEncoded
    Observable<JsonCallback<List<ForumDetailPostItemBean>>> getForumPosts(@FieldMap Map<String, String> map);
}
