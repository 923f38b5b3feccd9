/*
 * Declares the Retrofit endpoints of the visitor module: pass-code validation, activation and
 * invalidation, visit details, leaving, plate changes and their history, switching a car visit to
 * a person visit, and parking payment confirmation. Methods that return Call are run by the caller
 * with execute or enqueue. Methods that return an RxJava Observable send their request only once
 * subscribed. Every response comes wrapped in BaseResp, SimpleResp or SimpleListResp.
 */
package com.braberel.manager.ui.visit.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.VisitorCodeBean;
import com.braberel.manager.ui.visit.bean.CarNumChangeBean;
import com.braberel.manager.ui.visit.bean.ParkingConfirmPaymentBean;
import com.braberel.manager.ui.visit.bean.VisitDetailBean;
import com.braberel.manager.ui.visit.bean.VisitorInquiryQrcodeBean;
import com.braberel.manager.ui.visit.bean.VisitorPlateNum;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VisitorService {
    @PUT("visitor/staff/code")
    Call<SimpleResp<Integer>> invalidCode(@Query("passCode") String inviteCode);

    /**
     * All three values go as URL query parameters rather than in a body, even though this is a
     * PUT.
     */
    @PUT("visitor/code")
    Call<SimpleResp<Integer>> updateCodeValid(@Query("passCode") String qrCode, @Query("scheduleEnd") String scheduleTime, @Query("staffId") String staffId);

    /*访客码激活*/
    @PUT("visitor/activation")
    Call<BaseResp> activeCode(@Query("staffId") String staffId, @Query("passCode") String qrcode);

    /**
     * Shares its path with visitorLeavingPark. This variant adds a leaveTime query and expects a
     * String payload, while the other sends no time and expects a Boolean.
     */
    @PUT("visitor/leaving/{visitorId}")
    Call<SimpleResp<String>> putVisitorLeave(@Path("visitorId") String visitorId, @Query("leaveTime") String leaveTime);

    @GET("visitor/code/{visitorId}")
    Call<SimpleResp<VisitorCodeBean>> getCodeDetail(@Path("visitorId") String visitorId);

    @GET("visitor/info/{visitorId}")
    Observable<SimpleResp<VisitDetailBean>> getVisitorDetailRx(@Path("visitorId") String visitorId);

    /**
     * The response is read into VisitorInquiryQrcodeBean, which carries the pass status, the
     * visitor, the inviter and any order detail.
     */
    @GET("visitor/code")
    Observable<SimpleResp<VisitorInquiryQrcodeBean>> validateQrcode(@Query("passCode") String visitorPassCode,
                                                                       @Query("userType") String userType);

    /**
     * 访客离场
     */
    @PUT("visitor/leaving/{visitorId}")
    Observable<SimpleResp<Boolean>> visitorLeavingPark(@Path("visitorId") String visitorId);

    @FormUrlEncoded
    @PUT("visitor/plateNumber/{visitorId}")
    Observable<SimpleListResp<VisitorPlateNum>> updatePlateNumber(@Path("visitorId") String visitorId, @Field("plateNumbers") String plateNumbers);

    @PUT("visitor/plateNumber/{visitorId}")
    Call<SimpleListResp<VisitorPlateNum>> updateVisitorPlate(@Path("visitorId") String visitorId, @Query("plateNumbers") String plateNumbers);

    /**
     * Yields one CarNumChangeBean per recorded plate change, each with the plate before and after
     * the change.
     */
    @GET("visitor/plateNmuber/modify/list")
    Call<SimpleListResp<CarNumChangeBean>> getCarNamChangeHistory(@Query("visitorId") String visitorId);

    /**
     * Sends a form body with only the visitor id, and only the BaseResp status comes back.
     */
    @FormUrlEncoded
    @PUT("visitor/car/status")
    Observable<BaseResp> changeToPersonVisit(@Field("visitorId") String visitorId);

    /**
     * 确认支付
     */
    @FormUrlEncoded
    @POST("visitor/park/sure/pay")
    Observable<SimpleResp<ParkingConfirmPaymentBean>> confirmPayment(@Field("orderId") String orderId,
                                                                        @Field("payType") int isPay);

}
