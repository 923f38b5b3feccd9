/*
 * Declares the Retrofit endpoints for two patrol families: paths under devicePatrol serve
 * single-device patrols, and paths under deviceRoomPatrol serve device-room groups. Most methods
 * return a Retrofit Call, which runs only when the caller executes or enqueues it. feedbackAll and
 * the two non-net list methods return RxJava Observables instead. Responses come wrapped in the
 * library's simple, list or paged-list envelopes.
 */
package com.braberel.manager.ui.patrol.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolDetailBean;
import com.braberel.manager.ui.patrol.bean.PatrolFeedbackAllResult;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDetailBean;
import com.braberel.manager.ui.patrol.bean.PatrolTypeGroupBean;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface PatrolService {

    /**
     * Type groups for single-device patrols; the same bean type as the room version below, but a
     * different path.
     */
    @GET("devicePatrol/listTypeGroup")
    Call<SimpleResp<PatrolTypeGroupBean>> getPatrolTypeGroup();

    /**
     * Type groups for device-room patrols, read from the deviceRoomPatrol path.
     */
    @GET("deviceRoomPatrol/listTypeGroup")
    Call<SimpleResp<PatrolTypeGroupBean>> getMaintGroupTypeGroup();

    /**
     * Online list of the single-device patrols, paged by curPage and pageSize; filtered by
     * timeType and optionally groupID and patrolStatus.
     */
    @GET("devicePatrol/patrolLogList")
    Call<SimplePagedListResp<PatrolBean>> getPatrolList(@QueryMap Map<String, Object> params);

    /**
     * Form-encoded, so each map entry is sent as one form field. The group feedback below instead
     * sends a request body that the caller has already built.
     */
    @FormUrlEncoded
    @POST("devicePatrol/feedback")
    Call<SimpleResp<Boolean>> patrolFeedback(@FieldMap Map<String, String> params);

    @POST("deviceRoomPatrol/feedback")
    Call<SimpleResp<Boolean>> patrolGroupFeedback(@Body RequestBody body);

    /**
     * Both ids fill path segments in order, device first, then patrol.
     */
    @GET("devicePatrol/patrolLogDetail/{deviceId}/{patrolId}")
    Call<SimpleResp<PatrolDetailBean>> getPatrolDetail(@Path("deviceId") String deviceId,
                                                             @Path("patrolId") String patrolId);

    /**
     * Room id first, then patrol id, mirroring getPatrolDetail.
     */
    @GET("deviceRoomPatrol/patrolLogDetail/{deviceRoomId}/{patrolId}")
    Call<SimpleResp<PatrolGroupDetailBean>> getPatrolGroupDetail(@Path("deviceRoomId") String deviceRoomId,
                                                       @Path("patrolId") String patrolId);

    /**
     * The caller builds the body; getPatrolDetailStep reads steps back by patrolId.
     */
    @POST("devicePatrol/saveDetailStep")
    Call<SimpleResp<Object>> savePatrolDetailStep(@Body RequestBody body);

    @GET("devicePatrol/getPatrolDetailStep")
    Call<SimpleListResp<OperationStepDetailBean>> getPatrolDetailStep(@Query("patrolId") String patrolId);

    /**
     * Sends many feedback entries in one request, with the list of maps converted into the body by
     * the Retrofit converter.
     */
    @POST("devicePatrol/feedbackAll")
    Observable<SimpleResp<PatrolFeedbackAllResult>> feedbackAll(@Body List<Map<String, String>> body);

    /**
     * Pages through non-net patrol logs, with lastModifiedTime sent as a query value; each page is
     * wrapped in NonNetDbBean.
     */
    @GET("devicePatrol/listNonnetMonthPatrolLog")
    Observable<SimpleResp<NonNetDbBean<PatrolBean>>> getPatrolNonNetList(@Query("lastModifiedTime") String lastModifiedTime,
    @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * Same paging as the single-device call, but for device-room groups, returning PatrolGroupBean
     * items.
     */
    @GET("deviceRoomPatrol/listNonnetMonthPatrolLog")
    Observable<SimpleResp<NonNetDbBean<PatrolGroupBean>>> getPatrolGroupNonNetList(@Query("lastModifiedTime") String lastModifiedTime,
    @Query("curPage") int curPage, @Query("pageSize") int pageSize);

}
