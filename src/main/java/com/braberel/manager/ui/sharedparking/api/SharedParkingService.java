/*
 * Declares the Retrofit HTTP endpoints for shared parking: paged order and carport lists, order
 * lookups, entry and exit actions, fee details, visitor registration and visitor queries. Retrofit
 * builds each request from the annotations, with paths resolved against the client's base URL.
 * getParkingList is the exception and takes its whole URL from the caller. Most methods return a
 * Call that sends nothing until it is executed or enqueued. The visitor-list variant and the
 * visitor-setting method return RxJava Observables instead. Methods marked form-encoded send their
 * @Field values in the request body.
 */
package com.braberel.manager.ui.sharedparking.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.checkin.bean.VisitorPurpose;
import com.braberel.manager.ui.sharedparking.bean.LetInResultBean;
import com.braberel.manager.ui.sharedparking.bean.MoneyDetailBean;
import com.braberel.manager.ui.sharedparking.bean.SharedCarportBean;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingBean;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingDetailBean;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingVisitorBean;
import com.braberel.manager.ui.sharedparking.bean.VisitInfoBean;
import com.braberel.manager.ui.sharedparking.bean.VisitRecordBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SharedParkingService {

    @GET
    Call<SimplePagedListResp<SharedParkingBean>> getParkingList(@Url String url, @QueryMap Map<String, String> params);

    @GET("sharedPark/space")
    Call<SimplePagedListResp<SharedCarportBean>> getSharedCarportList(@QueryMap Map<String, String> params);

    /**
     * This and the next three lookups return the same detail type and differ only in the key: an
     * id in the path, or a code, plate number or visitor id as a query parameter.
     */
    @GET("sharedPark/order/{id}")
    Call<SimpleResp<SharedParkingDetailBean>> getParkingDetailById(@Path("id")String id);

    @GET("sharedPark/order/code")
    Call<SimpleResp<SharedParkingDetailBean>> getParkingDetailByCode(@Query("code")String code);

    @GET("sharedPark/order/carNum")
    Call<SimpleResp<SharedParkingDetailBean>> getParkingDetailByPlateNumber(@Query("carNum")String carNum);

    @GET("sharedPark/order/visitor")
    Call<SimpleResp<SharedParkingDetailBean>> getParkingDetailByVisitorId(@Query("visitorId")String visitorId);

    /**
     * A bodyless PUT; the order id in the path is the only input.
     */
    @PUT("sharedPark/order/{id}/out")
    Call<BaseResp> letOut(@Path("id") String id);

    @FormUrlEncoded
    @PUT("sharedPark/order/{id}/in")
    Call<SimpleResp<LetInResultBean>> letIn(@Path("id") String id, @Field("enforceExit") String enforceExit);

    @GET("sharedPark/order/{id}/details")
    Call<SimpleResp<MoneyDetailBean>> getMoneyDetails(@Path("id") String id);

    @GET("sharedPark/project/instruction")
    Call<SimpleListResp<String>> getParkingInstruction();

    /**
     * The plate number travels as the query parameter plateNum, and the response wraps a single
     * VisitRecordBean.
     */
    @GET("visitor/ocrinfo")
    Call<SimpleResp<VisitRecordBean>> getVisitRecords(@Query("plateNum") String plateNum);

    /**
     * 车辆拜访接口
     *
     * @param params 请求参数
     */
    @FormUrlEncoded
    @POST("visitor/sharepark/registration")
    Call<BaseResp> registerCarVisit(@FieldMap Map<String, String> params);

    @GET("sharedPark/order/{id}/visitor")
    Call<SimpleResp<SharedParkingVisitorBean>> getVisitor(@Path("id") String id);

    /**
     * 车辆查询接口
     */
    @GET("visitor/infoList")
    Call<SimplePagedListResp<VisitInfoBean>> getVisitInfoList(@QueryMap Map<String, String> params);

    /**
     * 车辆查询接口
     */
    @GET("visitor/infoList")
    Observable<SimplePagedListResp<VisitInfoBean>> getVisitInfoListObservable(@QueryMap Map<String, String> params);

    /**
     * Retrofit ignores annotation order; the new outTime goes in the form body of a PUT for the
     * order named in the path.
     */
    @PUT("sharedPark/order/{id}/outReset")
    @FormUrlEncoded
    Call<BaseResp> correctOutTime(@Path("id") String id,@Field("outTime") String outTime);
    /**
     * 获取访客来访目的
     */
    @FormUrlEncoded
    @POST("visitor/getCommunityVisitorSetting")
    Observable<SimpleListResp<VisitorPurpose>> getVisitorSetting(@Field("communityId") String communityId);

}
