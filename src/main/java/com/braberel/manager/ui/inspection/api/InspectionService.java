/*
 * Retrofit declaration of the inspection endpoints: the paged to-inspect point list, the
 * finished-task list, first and second category lists, per-log detail, feedback, step saving, and
 * decoration-violation reporting and types. Endpoints that return Observable are meant to be
 * subscribed in RxJava chains. Those that return Call must be executed or enqueued by the caller,
 * so each call site has to use the style its method declares.
 */
package com.braberel.manager.ui.inspection.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.ui.inspection.bean.IllegalDecorationBean;
import com.braberel.manager.ui.inspection.bean.InspectFirstCategoryBean;
import com.braberel.manager.ui.inspection.bean.InspectionDetailBean;
import com.braberel.manager.ui.inspection.bean.InspectionDeviceBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface InspectionService {
    /**
     * curPage and pageSize page through the points, lastModifiedTime is sent as given, and the
     * result comes wrapped in NonNetDbBean rather than as a plain list.
     */
    @GET("inspect/manage")
    Observable<SimpleResp<NonNetDbBean<InspectionDeviceBean>>> getToInspectList(
            @Query("curPage") int pageIndex, @Query("pageSize") int pageSize,
            @Query("lastModifiedTime") String lastModifiedTime
    );

    /**
     * All filters come from the options map, and each entry becomes one query parameter.
     */
    @GET("inspect/finish/task")
    Observable<SimplePagedListResp<InspectionDeviceBean>> getInspectedList(
            @QueryMap Map<String, String> options
    );

    @GET("inspect/listFirstCategory")
    Call<SimpleListResp<InspectFirstCategoryBean>> getInspectedFirstCategoryList(
            @QueryMap Map<String, String> options
    );

    @GET("inspect/listSecondCategory")
    Call<SimpleListResp<InspectFirstCategoryBean>> getInspectedSecondCategoryList(
            @QueryMap Map<String, String> options
    );

    /**
     * inspectLogId is placed into the path segment, which Retrofit URL-encodes by default.
     */
    @GET("inspect/detail/{inspectLogId}")
    Call<SimpleResp<InspectionDetailBean>> getDetail(
            @Path("inspectLogId") String inspectLogId
    );

    /**
     * Form-encoded: every entry of the map is sent as a form field in the PUT body.
     */
    @FormUrlEncoded
    @PUT("inspect/feedback")
    Call<BaseResp> sendFeedback(
            @FieldMap Map<String, String> options
    );

    /**
     * Takes a ready-built RequestBody, so the caller chooses the content type and serialisation.
     */
    @POST("decoration/addDecorationViolation")
    Observable<SimpleResp<Object>> addIllegalDecoration(@Body RequestBody json);

    /**
     * Same body style as addIllegalDecoration, but returned as a Call rather than an Observable.
     */
    @POST("inspect/saveInspectStep")
    Call<SimpleResp<Object>> saveInspectStep(
            @Body RequestBody json
    );

    @GET("decoration/getAllDecorationViolationType")
    Observable<SimpleListResp<IllegalDecorationBean>> getIllegalDecorationType();

}
