/*
 * Retrofit declarations for the decoration endpoints, with paths resolved against the client's
 * base URL. Responses are wrapped in the retrofitmanager SimpleResp, SimpleListResp,
 * SimplePagedListResp or BaseResp types. Most calls return a Call, and one returns an RxJava
 * Observable. Reads use GET with path ids, query values or query maps. Most writes are
 * form-encoded POSTs with field maps, but the construction-mode and inspection POSTs send their
 * values as a query string. Deletes use DELETE with a path id or a query value.
 */
package com.braberel.manager.ui.decoration.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.BuildChooseBean;
import com.braberel.manager.model.bean.DecorationApplyImgBean;
import com.braberel.manager.model.bean.DecorationBaseInputBean;
import com.braberel.manager.model.bean.DecorationBasePerson;
import com.braberel.manager.model.bean.DecorationConstructionInfoBean;
import com.braberel.manager.model.bean.DecorationInfoBean;
import com.braberel.manager.ui.decoration.bean.DecoratingBean;
import com.braberel.manager.ui.decoration.bean.DecorationBaseInfoBean;
import com.braberel.manager.ui.decoration.bean.DecorationCompleteSituationBean;
import com.braberel.manager.ui.decoration.bean.DecorationDetailStaffInfo;
import com.braberel.manager.ui.decoration.bean.DecorationInsepectBean;
import com.braberel.manager.ui.decoration.bean.DecorationLogBean;
import com.braberel.manager.ui.decoration.bean.DecorationRecordBean;
import com.braberel.manager.ui.decoration.bean.DecorationStage;
import com.braberel.manager.ui.decoration.bean.ErrorReportBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface DecorationService {

    /**
     * The filters and paging values travel in the query map, and Retrofit rejects a null value in
     * the map.
     */
    @GET("decoration")
    Call<SimplePagedListResp<DecorationInfoBean>> getDecorationList(@QueryMap Map<String, Object> params);

    @GET("decoration/{id}/base")
    Call<SimpleResp<DecorationBaseInfoBean>> getDecorationBaseInfo(@Path("id")String id);

    @GET("decoration/{id}/construction")
    Call<SimpleResp<DecorationConstructionInfoBean>> getDecorationConstructionInfo(@Path("id") String id);

    @GET("decoration/{id}/staff")
    Call<SimpleResp<DecorationDetailStaffInfo>> getDecorationStaffInfo(@Path("id")String id);

    /**
     * This takes a staff id, unlike the staff endpoint under decoration/{id}, which takes a
     * decoration id.
     */
    @GET("decoration/staff/{staffId}")
    Call<SimpleResp<DecorationBasePerson>> getDecorationPersonInfo(@Path("staffId")String staffId);

    /**
     * Returns the full, unpaged log list for one point; DecorationLogAdapter renders these beans.
     */
    @GET("decoration/log/{pointId}")
    Call<SimpleListResp<DecorationLogBean>> getLogs(@Path("pointId") String pointId);

    @FormUrlEncoded
    @POST("decoration")
    Call<SimpleResp<DecorationBaseInputBean>> saveBaseInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("decoration/{id}/update")
    Call<SimpleResp<Boolean>> updateDecorationBaseInfo(@Path("id") String id, @FieldMap Map<String, Object> map);

    /**
     * There is no form body here, so the map goes into the query string of the POST.
     */
    @POST("decoration/{id}/mode")
    Call<SimpleResp<Boolean>> addUpdateConstruction(@Path("id") String id, @QueryMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("decoration/{id}/applyAnnex")
    Call<SimpleResp<Object>> addDecorationApplyImgs(@Path("id") String id, @FieldMap HashMap<String, String> params);

    /**
     * Staff are added under the decoration id, while update and delete below address the staff
     * record by its own id.
     */
    @FormUrlEncoded
    @POST("decoration/{decorationId}/staff")
    Call<SimpleResp<Boolean>> addPerson(@Path("decorationId") String decorationId, @FieldMap HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("decoration/staff/{id}/update")
    Call<SimpleResp<Boolean>> updatePerson(@Path("id") String id, @FieldMap HashMap<String, Object> params);

    @DELETE("decoration/staff/{id}")
    Call<SimpleResp<Boolean>> deletePerson(@Path("id") String id);

    @GET("decoration/category")
    Call<SimpleListResp<DecorationStage>> getStage();

    @GET("decoration/inspect/log")
    Call<SimpleResp<DecorationInsepectBean>> getPoints(@Query("pointId") String pointId, @Query("decorationStageId") String decorationStageId);

    /**
     * The log id goes in the path, while the page number and page size go in the query; the paged
     * beans feed DecorationErrorReportAdapter.
     */
    @GET("decoration/execption/{logId}")
    Call<SimplePagedListResp<ErrorReportBean>> getReportList(@Path("logId") String logId, @Query("curPage") int curPage, @Query("pageSize") int pageSize);

    /**
     * All parameters go in the query string, and the response carries only the base status fields
     * with no data.
     */
    @POST("decoration/inspection")
    Call<BaseResp> inspection(@QueryMap Map<String, Object> params);

    @GET("decoration/{id}/applyAnnexies")
    Call<SimpleResp<DecorationApplyImgBean>> getDecorationApplyImgs(@Path("id")String id);

    /**
     * The picture URL is sent as a query value, which Retrofit URL-encodes.
     */
    @DELETE("decoration/annex")
    Call<SimpleResp<Boolean>> deletePic(@Query("url")String url);

    /**
     * Checks a single room by its roomId query value.
     */
    @GET("decoration/decorating")
    Call<SimpleResp<DecoratingBean>> isDecorating(@Query("roomId") String roomId);

    @GET("decoration/{id}/situation")
    Call<SimpleResp<DecorationCompleteSituationBean>> getSituation(@Path("id")String id);

    /**
     * Paged room choices, filtered through the query map.
     */
    @GET("decoration/room/list")
    Call<SimplePagedListResp<BuildChooseBean>> getBuildOwner(@QueryMap Map<String, Object> params);

    /**
     * This path is not under decoration. It is the only method returning an RxJava Observable, and
     * it accepts String values only.
     */
    @GET("staffListBut")
    Observable<SimplePagedListResp<DecorationRecordBean>> getPassAndOutRecord(@QueryMap Map<String, String> params);

}
