/*
 * Declares the HTTP calls for custom tasks as a Retrofit interface, with paths taken from the
 * statically imported constants and resolved against the client's base URL. Most calls return a
 * Call to be enqueued. The room lists and the role-filtered executor list return an RxJava
 * Observable instead. Requests are encoded in three ways: form fields for add, transfer and
 * discard, a caller-built RequestBody for the room lists, and a plain Map body for finish, which
 * the configured converter serializes.
 */
package com.braberel.manager.ui.customtasks.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.customtasks.bean.BuilderListResp;
import com.braberel.manager.ui.customtasks.bean.CustomTaskBean;
import com.braberel.manager.ui.customtasks.bean.CustomTaskDetailsBean;
import com.braberel.manager.ui.customtasks.bean.CustomTaskDeviceBean;
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean;
import com.braberel.manager.ui.customtasks.bean.CustomTaskRoomBean;
import com.braberel.manager.ui.customtasks.bean.CustomTaskSelectSingleRoomBean;
import com.braberel.manager.ui.customtasks.bean.CustomTaskTypeBean;
import com.braberel.manager.ui.customtasks.bean.TransferRecordBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import static com.braberel.manager.ui.customtasks.bean.CustomTaskURLConant.*;

public interface CustomTasksService {
    @GET(CUSTOM_TASK_TYPE_LIST)
    Call<SimpleListResp<CustomTaskTypeBean>> getCustomTaskType();

    /**
     * Overloaded with the paged getCustomTaskExecutor further down, which has the same name but
     * more parameters and an Observable return type.
     */
    @GET(CUSTOM_TASK_EXECUTOR)
    Call<SimpleListResp<CustomTaskExecutorBean>> getCustomTaskExecutor(@Query("userName") String userName);

    /**
     * With FormUrlEncoded, each map entry is sent as a form field in the POST body.
     */
    @FormUrlEncoded
    @POST(CUSTOM_TASK_NEW_TASK)
    Call<SimpleResp<String>> addNewCustomTask(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST(CUSTOM_TASK_TRANSFER)
    Call<SimpleResp<String>> transferTask(@FieldMap Map<String, String> map);

    @GET(CUSTOM_TASK_DETAILS)
    Call<SimpleResp<CustomTaskDetailsBean>> getDetails(@QueryMap Map<String, String> map);

    /**
     * The values are Objects, so paging numbers can be put in as they are and become query
     * parameters through their string form.
     */
    @GET(CUSTOM_TASK_LIST_URL)
    Call<SimplePagedListResp<CustomTaskBean>> getTaskList(@QueryMap Map<String, Object> map);

    @GET(CUSTOM_TASK_TRANSFER_RECORD)
    Call<SimplePagedListResp<TransferRecordBean>> getTransferRecord(@QueryMap Map<String, String> map);

    /**
     * The caller builds the RequestBody and so chooses both its content type and its content.
     */
    @POST(CUSTOM_TASK_ROOM_LIST)
    Observable<SimplePagedListResp<CustomTaskRoomBean>> getRoomList(@Body RequestBody map);

    @POST(CUSTOM_TASK_VISIT_ROOM_LIST)
    Observable<SimplePagedListResp<CustomTaskRoomBean>> getRoomListByVisit(@Body RequestBody map);

    /**
     * This POST is not form-encoded, so the map goes through the converter as the request body
     * rather than as form fields.
     */
    @POST(CUSTOM_TASK_FINISH)
    Call<SimpleResp<String>> tofinishTask(@Body Map<String, String> param);

    @FormUrlEncoded
    @POST(CUSTOM_TASK_INVALID)
    Call<SimpleResp<String>> customTaskDiscard(@FieldMap Map<String, String> map);

    @GET(CUSTOM_TASK_GET_DEVICE)
    Call<SimpleListResp<CustomTaskDeviceBean>> getDeviceNo(@QueryMap Map<String, String> map);

    /**
     * The paged executor lookup: curPage and pageSize select one page, and userType narrows the
     * results next to the name.
     */
    @GET(CUSTOM_TASK_EXECUTOR_WITH_ROLE)
    Observable<SimplePagedListResp<CustomTaskExecutorBean>> getCustomTaskExecutor(@Query("userName") String userName,
                                                                                          @Query("userType") String userType,
                                                                                          @Query("curPage") int currentPage,
                                                                                          @Query("pageSize") int pageSize);

    /** The rooms a task of the given taskType can be raised for, one room to pick. */
    @GET("custom/task/room/single/list")
    Call<SimpleListResp<CustomTaskSelectSingleRoomBean>> getSingleRoom(@QueryMap Map<String, String> map);

    /** The blocks and buildings of the community, keyed by block (buildingInfo). */
    @GET("community/listBuildingByIndex")
    Call<SimpleResp<BuilderListResp>> getListBuilding();

    /** The units of one building of a block. */
    @GET("community/listUnitByBuilding")
    Call<SimpleResp<JsonObject>> getListBuildingUnit(@Query("blockName") String blockName, @Query("buildingNumber") String buildingNumber);
}
