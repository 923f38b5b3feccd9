/*
 * Declares the Retrofit endpoints for notices, and each returns an RxJava Observable. The list and
 * detail GETs, and the read-mark PUT, send every entry of the caller's map as a query parameter.
 * The sign PUT sends its two values as form fields.
 */
package com.braberel.manager.ui.notification.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.notification.bean.NoticeItemBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface NoticeApiService {

    @GET("notice/list")
    Observable<SimplePagedListResp<NoticeItemBean>> getNoticeList(@QueryMap Map<String, Object> param);

    @GET("notice/detail")
    Observable<SimpleResp<NoticeItemBean>> getNoticeDetail(@QueryMap Map<String, Object> param);

    @PUT("notice/isread")
    Observable<BaseResp> readNotice(@QueryMap Map<String, Object> param);

    @FormUrlEncoded
    @PUT("notice/manage/updateNotice")
    Observable<BaseResp> signNotice(@Field("noticeId") String noticeId, @Field("sendType") String sendType);

}
