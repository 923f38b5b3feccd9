/*
 * Declares the Retrofit endpoints for device maintenance: per-device and per-room (grouped) lists,
 * details, step lists, paged records, evaluation and completion feedback. Each path is resolved
 * against the base URL of the Retrofit instance that creates this interface. The list and
 * evaluation calls return RxJava Observables, which run only when subscribed. The others return
 * Call objects, which the caller must execute or enqueue itself, and each Call can run only once.
 */
package com.braberel.manager.ui.maintain.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.model.entity.MaintDetailBean;
import com.braberel.manager.model.entity.MaintRecordListBean;
import com.braberel.manager.ui.maintain.bean.MaintBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupBean;
import com.braberel.manager.ui.maintain.bean.MaintGroupDetailBean;
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface MaintService {

    /**
     * Every map entry becomes a query parameter, so the caller chooses the filter and paging keys;
     * the grouped list below works the same way.
     */
    @GET("device/maint/log/list")
    Observable<SimpleResp<NonNetDbBean<MaintBean>>> getDeviceMaintList(@QueryMap Map<String,String> params);

    @GET("deviceMaint/getMaintDetailStep")
    Call<SimpleListResp<OperationStepDetailBean>> getDeviceMaintDetailStep(@Query("maintId") String maintId );

    @POST("deviceMaint/addMaintAppraise")
    Observable<SimpleResp<Object>> saveDeviceMaintEvaluate(@Body RequestBody body);

    /**
     * The body is sent as given, so the caller sets its content type and payload; the grouped
     * feedback call below follows the same contract.
     */
    @POST("deviceMaint/complete")
    Call<SimpleResp<Boolean>>  maintFeedBack(@Body RequestBody body);


    // 设备维护列表(分组)
    @GET("deviceRoomMaint/maintLogList")
    Observable<SimpleResp<NonNetDbBean<MaintGroupBean>>> getDeviceMaintGroupList(@QueryMap Map<String,String> params);

    /**
     * The id fills the path segment rather than being sent as a query parameter.
     */
    @GET("deviceMaint/detail/{maintId}")
    Call<SimpleResp<MaintDetailBean>> getMaintDetail(@Path("maintId")String id);

    /**
     * Paging is by page number and size; for example, curPage 2 with pageSize 10 asks for page 2
     * of ten-record pages.
     */
    @GET("deviceMaint/records")
    Call<SimplePagedListResp<MaintRecordListBean>> getMaintRecords(@Query("curPage")int curId,
                                                                   @Query("pageSize")int pageSize,
                                                                   @Query("deviceId")String id);

    @GET("deviceRoomMaint/detail")
    Call<SimpleResp<MaintGroupDetailBean>> getMaintGroupDetail(@Query("roomMaintId")String id);

    @GET("deviceRoomMaint/records")
    Call<SimplePagedListResp<MaintRecordListBean>> getMaintGroupRecords(@Query("curPage")int curId,
                                                                        @Query("pageSize")int pageSize,
                                                                        @Query("deviceRoomId")String id);

    @POST("deviceRoomMaint/feedback")
    Call<SimpleResp<Boolean>>  maintGroupFeedBack(@Body RequestBody body);
}
