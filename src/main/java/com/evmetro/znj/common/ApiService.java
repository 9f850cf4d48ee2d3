package com.evmetro.znj.common;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.login.entity.UserStateInfo;
import com.evmetro.znj.login.retrieve.RetrieveInfo;
import com.evmetro.znj.main.model.PopupAdBean;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;
import com.evmetro.znj.upgrade.UpgradeInfo;

import io.reactivex.Observable;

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
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //省市区街道字典
    @GET("gdmm/list")
    Observable<JsonCallback<List<AdressBean>>> getRegionList(@Query("service_name") String serviceName);

    //上传头像
    @Multipart
    @POST("gdmmUsers/uploadAvatar")
    Observable<JsonCallback<UploadAvatarBean>> uploadAvatar(@Part("name") RequestBody name, @Part MultipartBody.Part file);

    //下载图片
    @Streaming
    @GET
    Observable<ResponseBody> downloadPicFromNet(@Url String url);

    //短信登录获取验证码, 同时返回是否为新用户
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<UserStateInfo>> obtainVerifyCode2(@Url String url, @Field("mobile") String phone, @Field("type") String type, @Field("appType") int appType);

    //找回密码获取验证码
    @FormUrlEncoded
    @POST
    Observable<JsonCallback<RetrieveInfo>> obtainVerifyCodeByRetrievePwd(@Url String url, @Field("mobile") String phone, @Field("appType") int appType);

    //news: 按位置获取广告(posModule/posCode 见 AdEnum)
    @GET("gdmm/list")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@Query("service_name") String serviceName, @Query("posModule") String posModule,
                                                     @Query("posCode") String posCode, @Query("location") String location,
                                                     @Query("adIdList") String adIdList);

    //电台/电视页的广告(type: 4 轮播, 5 精选内容)
    @GET("bcAdv/list")
    Observable<JsonCallback<List<AdInfo>>> getAdData(@Query("type") int type, @Query("currentPage") int currentPage);

    //本地生活首页弹窗广告
    @GET("gdmm/list")
    Observable<JsonCallback<List<PopupAdBean>>> getPopupAd(@Query("service_name") String serviceName, @Query("posModule") String posModule,
                                                          @Query("posCode") String posCode);

    //参数/帮助项列表
    @GET("gdmm/list")
    Observable<JsonCallback<List<HelpInfo>>> getHelpInfoList(@Query("service_name") String serviceName, @Query("module") String module, @Query("code") String code);

    //获取短信验证码(url 为用户中心的 sendCode 地址, type 为验证码用途)
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> obtainVerifyCode(@Url String url, @Field("mobile") String phone, @Field("type") String type, @Field("appType") int appType);

    //服务器时间戳(秒)
    @GET("gdmm/timestamp")
    Observable<JsonCallback<Integer>> getTimeStamp();

    //用户行为统计
    @FormUrlEncoded
    @POST("gdmm/invoke")
    Observable<BaseJsonCallback> userActionLog(@Field("service_name") String serviceName, @Field("actionType") String actionType,
                                               @Field("actionId") Object actionId, @Field("actionModule") String actionModule,
                                               @Field("actionCode") String actionCode);

    //最新版本(url 为升级服务器的地址)
    @GET
    Observable<JsonCallback<UpgradeInfo>> getAppVersion(@Url String url, @Query("appType") String appType);

    //省市区字典的最后修改时间
    @GET("gdmm/invoke")
    Observable<JsonCallback<String>> getRegionUpdateTime(@Query("service_name") String serviceName, @Query("method_name") String methodName);

    //下载文件(安装包)
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    //获取短信验证码(支付、退款等, 发到当前登录的手机号)
    @FormUrlEncoded
    @POST("gdmmUsers/sendCode")
    Observable<BaseJsonCallback> obtainVerifyCode(@Field("mobile") String mobile, @Field("type") String type);

    //校验短信验证码
    @FormUrlEncoded
    @POST("gdmmUsers/checkCode")
    Observable<BaseJsonCallback> checkVerifyCode(@Field("mobile") String mobile, @Field("vcode") String vCode);

    //校验短信验证码(url 为用户中心的 checkCode 地址, type 为验证码用途)
    @FormUrlEncoded
    @POST
    Observable<BaseJsonCallback> checkVerifyCode(@Url String url, @Field("type") String type, @Field("mobile") String mobile,
                                                 @Field("vcode") String vCode);
}
