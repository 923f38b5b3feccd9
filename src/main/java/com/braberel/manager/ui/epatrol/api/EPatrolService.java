/*
 * Declares the Retrofit endpoints for electronic patrol, all under the electronicPatrol path.
 * Paged lists take filter and paging values as a free-form query map, and detail calls put an id
 * in the URL path. Point check-in, task takeover and the two unfinished-task calls send form
 * fields, while saveOptStep sends a prebuilt body. Most methods return a Call that the caller
 * executes or enqueues. Only the unfinished-task apply and audit calls return RxJava Observables.
 */
package com.braberel.manager.ui.epatrol.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.epatrol.bean.AbnormityFeedbackBean;
import com.braberel.manager.ui.epatrol.bean.CheckPointBean;
import com.braberel.manager.ui.epatrol.bean.IsNormalBean;
import com.braberel.manager.ui.epatrol.bean.MissedDesActionResultBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointCheckBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointDetailBean;
import com.braberel.manager.ui.epatrol.bean.PatrolPointStepBean;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteBean;
import com.braberel.manager.ui.epatrol.bean.PatrolRouteDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every response is wrapped in a SimpleResp, SimpleListResp or SimplePagedListResp envelope from
 * the retrofit manager library, typed by the bean it carries.
 */
public interface EPatrolService {

    //巡更路线列表
    @GET("electronicPatrol/routeLogList")
    Call<SimplePagedListResp<PatrolRouteBean>> getRouteLogList(@QueryMap Map<String, String> params);

    /**
     * Patrol point list, paged; the map carries whatever filter and paging keys the server
     * accepts, each sent as a query parameter.
     */
    @GET("electronicPatrol/pointList")
    Call<SimplePagedListResp<PatrolPointBean>> getPointList(@QueryMap Map<String, String> params);

    //巡更路线详情
    @GET("electronicPatrol/routeLogDetail/{routeLogId}")
    Call<SimpleResp<PatrolRouteDetailBean>> getRouteLogDetail(@Path("routeLogId") String routeLogId);

    //巡更点详情
    @GET(value = "electronicPatrol/pointLogDetail/{pointLogId}")
    Call<SimpleResp<PatrolPointDetailBean>> getPointLogDetail(@Path("pointLogId") String pointLogId);

    //巡更报告列表
    @GET("electronicPatrol/reportList")
    Call<SimplePagedListResp<AbnormityFeedbackBean>> getReportList(@QueryMap Map<String,String> params);

    //巡更点保存
    @FormUrlEncoded
    @POST("electronicPatrol/dot")
    Call<SimpleResp<CheckPointBean>> checkPoint(@Field("pointLogId") String pointLogId,
                                                @Field("type") String type,
                                                @Field("completeTime") String completeTime);
    //接管任务
    @FormUrlEncoded
    @POST("electronicPatrol/execute")
    Call<SimpleResp<PatrolRouteDetailBean>> takeOverTask(@Field("routeLogId") String routeLogId);

    //巡更点 是否正常列表
    @GET("electronicPatrol/isNormalList/{pointId}")
    Call<SimpleListResp<IsNormalBean>> isNormalList(@Path("pointId") String pointId);

    //未完成任务批复
    @FormUrlEncoded
    @POST("electronicPatrol/unfinish/task/audit")
    Observable<SimpleResp<MissedDesActionResultBean>> reviewMissedTaskDes(@FieldMap Map<String, String> params);

    //未完成任务申请
    @FormUrlEncoded
    @POST("electronicPatrol/unfinish/task/apply")
    Observable<SimpleResp<MissedDesActionResultBean>> addMissedTaskDes(@FieldMap Map<String, String> params);

    //巡更点检查列表
    @GET("electronicPatrol/dotList")
    Call<SimplePagedListResp<PatrolPointCheckBean>> getPointCheckList(@QueryMap Map<String,String> params);

    /**
     * Fetches the operation steps for one item, passing the id as the "id" query parameter.
     */
    @GET("electronicPatrol/getOptStepList")
    Call<SimpleResp<PatrolPointStepBean>> getOptStepList(@Query("id") String id);

    /**
     * Takes a raw RequestBody with no form encoding, so the caller chooses the content type and
     * serializes the payload. The Object result type keeps the response body from being mapped to
     * a specific bean.
     */
    @POST("electronicPatrol/saveOptStep")
    Call<SimpleResp<Object>> saveOptStepList(@Body RequestBody map);
}
