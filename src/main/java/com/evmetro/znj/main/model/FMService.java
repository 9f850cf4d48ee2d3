/*
 * Declares Retrofit HTTP endpoints for radio and broadcast posts, forums, comments, FM stations,
 * live programmes, ads, file upload, collections and a generic invoke call. Each method returns an
 * RxJava Observable that runs the request when subscribed. Most results are parsed into a
 * JsonCallback wrapper around the payload type, and a few into BaseJsonCallback directly.
 * Form-encoded POST methods send Field and FieldMap values in the body, while GET methods send
 * Query and QueryMap values in the URL.
 */
package com.evmetro.znj.main.model;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.broadcast.radio.model.GbAllFmInfos;
import com.evmetro.znj.broadcast.video.model.GbVideoLiveItem;
import com.evmetro.znj.broadcast.video.model.VideoLiveInfoItem;
import com.evmetro.znj.community.hot.bean.GbCardItem;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetails;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several paths are declared more than once. Such methods differ only in how their parameters are
 * sent and in the declared result type, which alone decides how the same response JSON is
 * deserialized.
 */
public interface FMService {

    /**
     * Each map entry becomes one form field named by its key, so the caller must supply every
     * field the endpoint expects.
     */
    @FormUrlEncoded
    @POST("bcPost/replayList")
    Observable<JsonCallback<List<AllHearInfo>>> getAllHearInfo(@FieldMap Map<String, Object> map);

    /**
     * This hits the same bcPost/findById path as getForumDetailInfo but sends both fields as
     * strings and parses the reply as PostDetails.
     */
    @FormUrlEncoded
    @POST("bcPost/findById")
    Observable<JsonCallback<PostDetails>> getPostDetailsList(
        @Field("postId") String id,
        @Field("isDescByDate") String isDescByDate);

    /**
     * Int fields are sent as decimal text, so for equal values this produces the same form body as
     * getPostDetailsList, and only the result type differs.
     */
    @FormUrlEncoded
    @POST("bcPost/findById")
    Observable<JsonCallback<PostDetailInfo>> getForumDetailInfo(
            @Field("postId") int postId,
            @Field("isDescByDate") int isDesByDate);
    /**
     * Sends type and id as form fields and parses the reply as GbDetailItem.
     */
    @FormUrlEncoded
    @POST("bcForum/findById")
    Observable<JsonCallback<GbDetailItem>> getForumDetail(
            @Field("type") int type,
            @Field("id") int id);

    /**
     * Shares bcComment/save with submitHearComment. This variant takes only string values and
     * parses the saved comment as PostDetailsComment, while the other accepts any values and
     * parses GbCommentItem.
     */
    @FormUrlEncoded
    @POST("bcComment/save")
    Observable<JsonCallback<PostDetailsComment>> submitRecordComment(@FieldMap Map<String, String> map);

    /**
     * The comment list filters come entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("bcComment/list")
    Observable<JsonCallback<List<PostDetailsComment>>> getAllCommentList(@FieldMap Map<String, String> map);

    /**
     * The post list query is built entirely from the map's keys and values.
     */
    @FormUrlEncoded
    @POST("bcPost/list")
    Observable<JsonCallback<List<GbCardItem>>> getForumList(@FieldMap Map<String, String> map);

    /*
       * 新增回复
       */
    @FormUrlEncoded
    @POST("bcComment/save")
    Observable<JsonCallback<GbCommentItem>> submitHearComment(@FieldMap Map<String, Object> map);

    /**
     * 获取电台FM频率
     */
    @GET("gdmm/list")
    Observable<JsonCallback<List<TabIndicatorInfo>>> getFmTabInfo(@QueryMap Map<String, Object> options);

    /**
     * 获取电台广告轮播图片
     */
    @FormUrlEncoded
    @POST("bcProgramLive/list")
    Observable<JsonCallback<VideoLiveInfoItem.MapBean>> getRadioAdvertListInfo(
        @Field("fmId") int fmId
    );

    /**
     * 获取全部tab_recommend_live的list
     */
    @GET("bcProgramLiveType/list")
    Observable<JsonCallback<List<GbVideoLiveItem.DataBean>>> getVideoLiveAllList();

    /**
     * 获取全部tab_recommend_live正在直播的list
     */
    @GET("bcProgramLive/list")
    Observable<JsonCallback<VideoLiveInfoItem.MapBean>> getVideoLiveListInfo(
        @QueryMap() Map<String, Integer> map
    );

    //获取电台
    @GET("bcFm/list")
    Observable<JsonCallback<List<GbFMInfo>>> getGbFmList(
        @Query("isRec") int isRec,
        @Query("currentPager") int currentPager,
        @Query("pageSize") int pageSize);

    /**
     * The path and query names match the bcFm/list call above it, but the reply is parsed into
     * GbAllFmInfos entries instead of GbFMInfo.
     */
    @GET("bcFm/list")
    Observable<JsonCallback<List<GbAllFmInfos>>> getGbAllFmList(
            @Query("isRec") int isRec,
            @Query("currentPager") int currentPager,
            @Query("pageSize") int pageSize);

    //获取板块列表
    @FormUrlEncoded
    @POST("bcForum/list")
    Observable<JsonCallback<List<GbForumInfo>>> getGbForumList(
        @Field("isRec") int isRec,
        @Field("currentPage") int currentPager,
        @Field("pageSize") int pageSize);

    /*
    * 点击对应“分类”按钮后加载的内容
    */
    @FormUrlEncoded
    @POST("bcForum/list")
    Observable<JsonCallback<List<GbForumInfo>>> getGbForumListByFmId(@FieldMap Map<String, Object> map);

    /*
    * 获取对应电台广告列表
    */
    @GET("bcAdv/list")
    Observable<JsonCallback<List<AdInfo>>> getBcoastAd(@Query("forumId") int forumId);


    /**
     * 点赞
     */
    @FormUrlEncoded
    @POST("bcPost/update")
    Observable<JsonCallback<BaseJsonCallback>> updateForumStatus(@Field("id") int id,
                                                                 @Field("type") int type
    );

    /**
     * 删除帖子
     */
    @FormUrlEncoded
    @POST("bcPost/delete")
    Observable<BaseJsonCallback> deleteForumInfo(@Field("id") int id,
                                                 @Field("forumId") int forumId
    );

    /**
     * 上传文件
     */
    @Multipart
    @POST("common/upload")
    Observable<JsonCallback<ImageInfo>> uploadRecord(
        @Part("fileName") RequestBody fileName,
        @Part("type") RequestBody type,
        @Part("width") RequestBody width,
        @Part("height") RequestBody height,
        @Part("imgLength") RequestBody imgLength,
        @Part MultipartBody.Part file
    );


    /**
     * 发帖
     */
    @FormUrlEncoded
    @POST("bcPost/save")
    Observable<JsonCallback<BaseJsonCallback>> postNewForum(@FieldMap Map<String, String> map,
                                                            @Field("bcImgIds") String bcImgIds);

    /**
     * top直播广告信息获取
     */
    @GET("bcAdv/list")
    Observable<JsonCallback<List<AdInfo>>> getForumAd(@Query("uid") String uuid,
                                                      @Query("forumId") String forumId
    );

    //获取直播全部列表
    @GET("gdmm/list")
    Observable<JsonCallback<List<GbVideoLiveItem.DataBean>>> getLiveTvListInfo(
        @QueryMap Map<String, Object> options);

    //获取直播全部列表
    @GET("gdmm/list")
    Observable<JsonCallback<List<VideoLiveInfoItem.BcProgramLiveListBean>>> getLiveTvAllListInfo(
        @QueryMap Map<String, Object> options);

    /*
    * 根据电台id获取对应直播详情
    */
    @FormUrlEncoded
    @POST("gdmm/findById")
    Observable<JsonCallback<VideoLiveInfoItem.BcProgramLiveListBean>> getTvLiveDetail(
        @Field("service_name") String name,
        @Field("id") String id
    );

    /*
 * 删除相应的评论
 */
    @POST("bcComment/delete")
    @FormUrlEncoded
    Observable<BaseJsonCallback> deleteForumComment(@Field("id") String id,
                                                    @Field("status") int status);

    /**
     * Wire names come from the annotations, not the Java parameter names, so collectedInfo is sent
     * as itemname. The reply is wrapped as AddCollectedResp.
     */
    @FormUrlEncoded
    @POST("siteCollectApp/addcollect")
    Observable<JsonCallback<AddCollectedResp>> doAddCollect(@Field("uid") String uid,
                                                            @Field("itemid") String itemid,
                                                            @Field("itemname") String collectedInfo,
                                                            @Field("ctype") String ctype);

    /**
     * Removes a collection by its collectedid together with uid and ctype. The Java parameter
     * collectid is sent under the name collectedid.
     */
    @FormUrlEncoded
    @POST("siteCollectApp/deletecollect")
    Observable<JsonCallback<BaseJsonCallback>> doDelCollect(@Field("uid") String uid,
                                                            @Field("collectedid") String collectid,
                                                            @Field("ctype") String ctype);

    /**
     * Same deletecollect path as doDelCollect, but every field comes from the map and the payload
     * is parsed as a Boolean.
     */
    @POST("siteCollectApp/deletecollect")
    @FormUrlEncoded
    Observable<JsonCallback<Boolean>> deleteForumCollection(
        @FieldMap Map<String, Object> options);

    /**
     * Same addcollect path as doAddCollect, with all fields supplied by the map and the payload
     * parsed as a String.
     */
    @POST("siteCollectApp/addcollect")
    @FormUrlEncoded
    Observable<JsonCallback<String>> addForumCollect(@FieldMap Map<String, Object> options);

    /**
     * Posts to gdmm/invoke with every field taken from the map. Nothing is added, so anything the
     * server needs must already be in the map. The reply is parsed straight into BaseJsonCallback
     * with no JsonCallback wrapper.
     */
    @POST("gdmm/invoke")
    @FormUrlEncoded
    Observable<BaseJsonCallback> GoShieldUser(@FieldMap Map<String, Object> options);

}
