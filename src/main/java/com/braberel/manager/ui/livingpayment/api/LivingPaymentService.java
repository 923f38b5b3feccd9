/*
 * Declares the HTTP endpoints of the living-payment module for Retrofit, which generates the
 * implementation; each method maps to one request whose relative path is resolved against the base
 * URL of the Retrofit instance that creates it. The endpoints cover community collection
 * statistics and unpaid rooms, fee orders (generate, preview, collection code, list, detail,
 * close), collection-call records and urging, and temporary-charge orders. Methods returning
 * Observable need the RxJava call adapter and run when subscribed to, while methods returning Call
 * are run with enqueue or execute. Results arrive wrapped in the library's BaseResp, SimpleResp,
 * SimpleListResp and SimplePagedListResp types.
 */
package com.braberel.manager.ui.livingpayment.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.livingpayment.bean.LivingPaymentChargeItemBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentConfirmOrderBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentDetailsBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentNewMainHeadBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOrderBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOrderDetailBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOrderNumberBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentPaySuccessResponseBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentRankingBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentSecBillSelectBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentUrgeBean;
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentYearBean;
import com.braberel.manager.ui.livingpayment.bean.LivingTempRuleBean;
import com.braberel.manager.ui.livingpayment.bean.LivingTempSubjectBean;
import com.braberel.manager.ui.livingpayment.bean.PaymentCallManagerBean;
import com.braberel.manager.ui.livingpayment.bean.PaymentCallNodeBean;
import com.braberel.manager.ui.livingpayment.bean.PaymentCallTaskDetailBean;
import com.braberel.manager.ui.livingpayment.bean.PaymentRecordBean;
import com.braberel.manager.ui.livingpayment.bean.PaymentRefuseBean;
import com.braberel.manager.ui.livingpayment.bean.ShareImageBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderConfirmBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderDetailBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderListBean;
import com.braberel.manager.ui.livingpayment.bean.TempOrderPostBean;
import com.braberel.manager.ui.livingpayment.bean.TempPaymentUserBean;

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
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * With the RxJava adapter an Observable is cold: calling a method only builds the request, which
 * is sent when something subscribes and sent again for each new subscription.
 */
public interface LivingPaymentService {
    @GET("estates/getEstatesRecoveryStatistics")
    Observable<SimpleResp<LivingPaymentNewMainHeadBean>> getEstatesRecoveryStatistics();

    /**
     * Every map entry becomes a query parameter; Retrofit rejects a null key or value in a
     * QueryMap, so callers must leave out empty filters rather than put null.
     */
    @GET("estates/needPayRoomInfos")
    Observable<SimplePagedListResp<LivingPaymentNewMainBean>> needPayRoomInfos(
            @QueryMap Map<String, String> map);

    @GET("estates/getPartitionUserRanking")
    Observable<SimpleListResp<LivingPaymentRankingBean>> getPartitionUserRanking();

    /**
     * FieldMap needs FormUrlEncoded: the map is sent as an application/x-www-form-urlencoded body,
     * and Retrofit refuses to build the method without the annotation.
     */
    @FormUrlEncoded
    @POST("estates/pay")
    Observable<SimpleResp<LivingPaymentPaySuccessResponseBean>> pay(@FieldMap Map<String, String> params);

    /**
     * Object values in the map are turned into strings by the converter's string conversion, which
     * is toString by default, before they go into the query.
     */
    @GET("owner/getOwnerAssetByRoomId")
    Call<SimpleListResp<LivingPaymentOwnerBean>> getOwnerList(
            @QueryMap Map<String, Object> map);

    /**
     * A Call can be run only once; to repeat the request, for example on retry, clone it first.
     */
    @GET("estates/listEstatesPayment")
    Call<SimpleResp<LivingPaymentYearBean>> getYearPaymentList(@QueryMap Map<String, Object> params);

    @GET("estates/listEstatesPaymentChargeItem")
    Call<SimpleListResp<LivingPaymentChargeItemBean>> getItem(@QueryMap Map<String, Object> params);

    @GET("estates/getEstatesDetailByMonth")
    Call<SimpleResp<LivingPaymentDetailsBean>> getBillDetail(@QueryMap Map<String, Object> params);

    @GET("estates/listEstatesPaymentDetail")
    Call<SimpleListResp<LivingPaymentSecBillSelectBean>> getDetailPayment(@QueryMap Map<String, Object> params);

    /**
     * Form fields here take Object values, which are turned into strings the same way as the
     * Object query maps above.
     */
    @FormUrlEncoded
    @POST("estates/genEstatesOrder")
    Observable<SimpleResp<LivingPaymentOrderNumberBean>> createOrderNumber(@FieldMap Map<String, Object> params);

    /**
     * This is a POST with a QueryMap, so the parameters travel in the URL query and the request
     * has no body.
     */
    @POST("estates/estatesOrderShowDetail")
    Observable<SimpleResp<LivingPaymentConfirmOrderBean>> getPayOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * The collection code comes back as a bare string inside SimpleResp.
     */
    @GET("estates/getEstatesCollectionCodeUrl")
    Observable<SimpleResp<String>> payQRCode(@Query("orderId") String orderId);

    @GET("estates/getEstatesOrderList")
    Observable<SimplePagedListResp<LivingPaymentOrderBean>> getEstatesOrderList(@QueryMap Map<String, String> map);

    /**
     * This is a PUT with only the orderId query and no body, and its result type carries no data
     * object.
     */
    @PUT("estates/closeEstatesOrder")
    Observable<BaseResp> closeEstatesOrder(@Query("orderId") String orderId);

    @GET("estates/getEstatesOrderDetail")
    Call<SimpleResp<LivingPaymentOrderDetailBean>> getOrderDetail(@QueryMap Map<String, Object> params);

    @GET("callEstates/getEstatesRecoveryCallList")
    Observable<SimplePagedListResp<PaymentCallManagerBean>> getPaymentCallManagerList(@QueryMap Map<String, String> map);

    /**
     * The RequestBody is sent exactly as the caller built it, so the caller also sets its media
     * type, for example JSON.
     */
    @POST("callEstates/addCallEstates")
    Observable<SimpleResp<Object>> addCallEstatesRecord(@Body RequestBody requestBody);

    /**
     * The records are looked up by houseId alone, unlike the map-based queries around this method.
     */
    @GET("callEstates/getEstatesPatment")
    Observable<SimpleListResp<PaymentRecordBean>> getCallEstatesRecordList(@Query("houseId") String houseId);

    @GET("callEstates/getCallEstatesDetailList")
    Observable<SimplePagedListResp<PaymentCallTaskDetailBean>> getPaymentCallTaskList(@QueryMap Map<String, String> map);

    /** Whether the owner may be urged now by notice (canPush) and by text message (canSms). */
    @GET("callEstates/getUrgeInfo")
    Observable<SimpleResp<LivingPaymentUrgeBean>> getUrgeInfo(@Query("userId") String userId);

    /** Urges one owner (houseId, userId) by text message (noticeType 1) or notice (noticeType 2). */
    @FormUrlEncoded
    @POST("callEstates/estatesNotice")
    Observable<BaseResp> estatesNotice(@FieldMap Map<String, String> params);

    /** Urges every owner of the filtered rooms, by text message (noticeType 1) or notice (noticeType 2). */
    @FormUrlEncoded
    @POST("callEstates/estatesNoticeAll")
    Observable<BaseResp> estatesNoticeAll(@FieldMap Map<String, String> params);

    @GET("callEstates/getReasonRefusal")
    Observable<SimpleListResp<PaymentRefuseBean>> getRefuseReasonList();

    @GET("callEstates/getNodeDetail")
    Observable<SimplePagedListResp<PaymentCallNodeBean>> getPaymentCallNodeList(@QueryMap Map<String, String> map);

    /**
     * This is another POST whose parameters go in the query string rather than a body.
     */
    @POST("callEstates/updatePaymentUser")
    Observable<SimpleResp<Object>> updatePaymentUser(@QueryMap Map<String, String> map);

    @GET("orgConfig/getBackImg")
    Observable<SimpleResp<ShareImageBean>> getShareImageInfo();

    /**
     * The list comes wrapped as SimpleResp<List<...>> instead of SimpleListResp, so the response
     * is parsed with the list as SimpleResp's data value.
     */
    @GET("chargeItem/getTemporaryItemList")
    Observable<SimpleResp<List<LivingTempSubjectBean>>> getSubjectList();

    @GET("chargeItem/getTemporaryRateList")
    Observable<SimpleResp<List<LivingTempRuleBean>>> getRuleList(@Query("chargeItemId") String id);

    @GET("estates/listEstatesTempOrder")
    Observable<SimplePagedListResp<TempOrderListBean>> getTempOrderList(@QueryMap Map<String, String> map);

    @GET("estates/getTempEstatesCollectionCodeUrl")
    Observable<SimpleResp<String>> tempPayQRCode(@Query("orderId") String orderId);

    @GET("estates/getChargeCustomerByMainDataCode")
    Observable<SimpleResp<List<TempPaymentUserBean>>> getUserList(@Query("roomId") String roomId);

    /**
     * The TempOrderPostBean is serialised into the request body by the converter the Retrofit
     * instance was built with.
     */
    @POST("estates/genTemporaryPayment")
    Observable<SimpleResp<LivingPaymentOrderNumberBean>> createTempOrderNumber(@Body TempOrderPostBean params);

    @GET("estates/getEstatesTempOrderDetail")
    Call<SimpleResp<TempOrderDetailBean>> getTempOrderDetail(@QueryMap Map<String, Object> params);

    /**
     * This takes the same TempOrderPostBean as createTempOrderNumber but answers with a
     * TempOrderConfirmBean.
     */
    @POST("estates/getTemporaryPaymentPayType")
    Observable<SimpleResp<TempOrderConfirmBean>> getTempPayOrderDetail(@Body TempOrderPostBean params);

    /**
     * This is the counterpart of closeEstatesOrder for temporary orders, with the same
     * PUT-plus-query shape.
     */
    @PUT("estates/closeEstatesTempOrder")
    Observable<BaseResp> closeEstatesTempOrder(@Query("orderId") String orderId);
}
