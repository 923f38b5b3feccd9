/*
 * Declares the HTTP endpoints the app calls, which Retrofit turns into a working client through
 * create(). Methods returning Observable need a Retrofit built with an RxJava2 call adapter, as
 * UploadImageHelper builds, while methods returning Call are run with execute() or enqueue() and
 * need no adapter, which lets DownloadDbService use downloadFile from a plain Retrofit.
 * downloadFile is @Streaming and takes a full URL through @Url, so the body is read as it is
 * consumed rather than held in memory. upload likewise takes its target URL per call and sends a
 * list of multipart parts.
 */
package com.braberel.manager.retrofit.service;

import cn.com.uama.imageuploader.UploadResultBean;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.JsonObject;
import com.braberel.manager.model.bean.BuildingBean;
import com.braberel.manager.model.bean.SignInfoBean;
import com.braberel.manager.model.bean.TelUserBean;
import com.braberel.manager.model.bean.UserInfoBean;
import com.braberel.manager.model.entity.AddOwnerEntity;
import com.braberel.manager.tinker.TinkerUamaBean;
import com.braberel.manager.ui.login.bean.ScanLoginResultBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Each annotation fixes the HTTP verb and a path relative to the base URL given to
 * Retrofit.Builder; SimpleResp, SimpleListResp and SimplePagedListResp wrap the payload types.
 */
public interface MainService {


    //验证码登录相关
    @GET("main/isSupportCaptchaLogin")
    Observable<SimpleResp<Boolean>> isSupportPhone();

    /**
     * 手机登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<SimpleResp<SignInfoBean>> login(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("common/send/code")
    Observable<SimpleResp<Boolean>> getCode(@Field("phone")
                                          String phone, @Field("type") String type);

    @FormUrlEncoded
    @PUT("user/modifyPassword")
    Call<SimpleResp<Boolean>> modifyPsw(@Field("newPwd") String newPwd,
                                        @Field("oldPwd") String oldPwd);

    @PUT("notice/resetNoticeCnt")
    Call<SimpleResp<Boolean>> resetNotice();

    @GET("manager/qrLogin/notify")
    Observable<SimpleResp<ScanLoginResultBean>> scanLogin(@QueryMap Map<String,String> map);

    /**
     * Each map entry becomes one query parameter, with its value converted to a string.
     */
    @GET("owner/inviterList")
    Call<SimpleListResp<UserInfoBean>> getInviterList(@QueryMap Map<String,Object> map);
    /**
     * Same path as getInviterListIncludeExpObservable; the two differ only in return type and map
     * value type, so choose by whether the caller uses Call or RxJava.
     */
    @GET("owner/inviterListIncludeExpUsers")
    Call<SimpleListResp<UserInfoBean>> getInviterListIncludeExp(@QueryMap Map<String,Object> map);
    @GET("owner/inviterListIncludeExpUsers")
    Observable<SimpleListResp<UserInfoBean>> getInviterListIncludeExpObservable(@QueryMap Map<String,String> map);

    @FormUrlEncoded
    @POST("advice/submit")
    Call<SimpleResp<Boolean>> feedbackSubmit(@FieldMap Map<String, String> map);

    /**
     * The latest hot-fix patch for this app version and platform (TinkerUtils.PLATFORM names the
     * query).
     */
    @GET("patch/latest")
    Call<TinkerUamaBean> getTinkerMessage(@Query("versionCode") String versionCode, @Query("platform") String platform);

    /**
     * Each map entry becomes one form field of the POST body.
     */
    @FormUrlEncoded
    @POST("owner/addOwner")
    Call<SimpleResp<AddOwnerEntity.AddOwnerBean>> addOwner(@FieldMap Map<String, Object> map);

    /**
     * 根据手机号搜索业主
     */
    @GET("owner/getOwnerListByMobile")
    Call<SimplePagedListResp<TelUserBean>> getOwnerByMobile(@QueryMap Map<String, Object> params);

    @GET("community/listBuildingByIndexContainParking")
    Call<SimpleResp<BuildingBean>> getBuildingByIndexContainParking();

    @GET("community/listBuildingByIndex")
    Call<SimpleResp<BuildingBean>> getBuildingByIndex();


    /**
     * Room data comes back as a raw JsonObject inside SimpleResp and is left for the caller to
     * read.
     */
    @GET("community/listRoomByUnit")
    Call<SimpleResp<JsonObject>> getRoomByUnit(@QueryMap Map<String, String> map);

    @GET("community/listRoomByUnitContainParking")
    Call<SimpleResp<JsonObject>> getRoomByUnitContainParking(@QueryMap Map<String, String> map);

    //下载文件
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

    //上传图片
    @Multipart
    @POST
    Observable<UploadResultBean> upload(@Url String url, @Part List<MultipartBody.Part> params);
}
