/*
 * Declares the Retrofit endpoints for special patrols. Points, check records, routes and reports
 * are listed through paged query maps, and point and route log details are fetched by path id.
 * Check-ins, missed-task notes, audits and task takeovers are posted as forms. Most methods return
 * a Call that the caller must enqueue or execute, while the two missed-task methods return RxJava
 * Observables that run only when subscribed.
 */
package com.braberel.manager.ui.specialpatrol.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.epatrol.bean.AbnormityFeedbackBean;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.IsNormalBean;
import com.braberel.manager.ui.epatrol.bean.MissedDesActionResultBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointCheckBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointStepBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolPointDetailBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteBean;
import com.braberel.manager.ui.specialpatrol.bean.SpecialPatrolRouteDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface SpecialPatrolService {
    /**
     * The point id is put into the URL path, and Retrofit URL-encodes it.
     */
    @GET("electronicPatrolSpecial/isNormalList/{pointId}")
    Call<SimpleListResp<IsNormalBean>> isNormalList(@Path("pointId") String pointId);

    /**
     * The step list is requested by a single id query parameter and comes back as one wrapped
     * bean, not a list.
     */
    @GET("electronicPatrolSpecial/getOptStepList")
    Call<SimpleResp<PatrolPointStepBean>> getOptStepList(@Query("id") String id);

    /**
     * All three fields are strings sent as a form-encoded body; Retrofit leaves a null argument
     * out of the form.
     */
    @FormUrlEncoded
    @POST("electronicPatrolSpecial/dot")
    Call<SimpleResp<CheckPointBean>> checkPoint(@Field("pointLogId") String pointLogId,
                                                @Field("type") String type,
                                                @Field("completeTime") String completeTime);

    /**
     * The caller supplies paging and filter parameters as a string map, which is added as query
     * parameters; the response is a paged list.
     */
    @GET("electronicPatrolSpecial/reportList")
    Call<SimplePagedListResp<AbnormityFeedbackBean>> getReportList(@QueryMap Map<String, String> payload);

    /**
     * 获取巡更点列表。
     */
    @GET("electronicPatrolSpecial/pointList")
    Call<SimplePagedListResp<PatrolPointBean>> getPointList(@QueryMap Map<String, String> payload);

    /**
     * 获取巡更点对应的巡更列表。
     */
    @GET("electronicPatrolSpecial/dotList")
    Call<SimplePagedListResp<PatrolPointCheckBean>> getPointCheckList(@QueryMap Map<String, String> payload);

    /**
     * 获取巡更点巡检详情
     */
    @GET("electronicPatrolSpecial/pointLogDetail/{pointLogId}")
    Call<SimpleResp<SpecialPatrolPointDetailBean>> getPointLogDetail(@Path("pointLogId") String pointLogId);

    /**
     * 获取巡更线路列表。
     */
    @GET("electronicPatrolSpecial/routeLogList")
    Call<SimplePagedListResp<SpecialPatrolRouteBean>> getRouteLogList(@QueryMap Map<String, String> payload);

    /**
     * 获取巡更线路巡检详情
     */
    @GET("electronicPatrolSpecial/routeLogDetail/{routeLogId}")
    Call<SimpleResp<SpecialPatrolRouteDetailBean>> getRouteLogDetail(@Path("routeLogId") String routeLogId);

    /**
     * 添加漏巡原因描述
     */
    @POST("electronicPatrolSpecial/unfinish/task/apply")
    @FormUrlEncoded
    Observable<SimpleResp<MissedDesActionResultBean>> addMissedTaskDes(@FieldMap Map<String, String> payload);

    /**
     * Audits a missed-patrol description. Like addMissedTaskDes, it takes its form fields from the
     * caller's map and returns the same result type.
     */
    @FormUrlEncoded
    @POST("electronicPatrolSpecial/unfinish/task/audit")
    Observable<SimpleResp<MissedDesActionResultBean>> reviewMissedTaskDes(@FieldMap Map<String, String> payload);

    /**
     * 接管任务
     */
    @FormUrlEncoded
    @POST("electronicPatrolSpecial/execute")
    Call<SimpleResp<SpecialPatrolRouteDetailBean>> takeOverTask(@Field("routeLogId") String routeLogId);
}
