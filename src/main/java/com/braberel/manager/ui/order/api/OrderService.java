/*
 * Declares the Retrofit endpoints the order screens use to query orders, change their state and
 * fetch filter and label options. Methods that return Call are run by the caller with a callback,
 * as TagListActivity does with getOrderLabelList, while methods that return an RxJava Observable
 * are subscribed to instead. Endpoints marked FormUrlEncoded send each FieldMap entry as a form
 * field of the request body, and GET endpoints send their values in the query string.
 */
package com.braberel.manager.ui.order.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.OrderFlowItemBean;
import com.braberel.manager.ui.order.bean.AdminBean;
import com.braberel.manager.ui.order.bean.ComplaintListBean;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;
import com.braberel.manager.ui.order.bean.ServiceOrderDetailBean;
import com.braberel.manager.ui.order.bean.ServiceOrderFilterBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface OrderService {

    @GET
    Call<SimplePagedListResp<ServiceOrderBean>> getOrderList(@Url String path, @QueryMap Map<String, String> parameters);

    @FormUrlEncoded
    @PUT("operateOrder/orderRedeploy")
    Call<SimpleResp<ServiceOrderDetailBean>> transferOrder(@FieldMap Map<String, String> params);

    @GET("operateOrder/queryCaseDetail")
    Call<SimpleResp<ServiceOrderDetailBean>> getOrderDetail(@Query("orderId") String orderId);

    @GET("operateOrder/queryTaskList")
    Call<SimpleListResp<OrderFlowItemBean>> getOrderFlow(@Query("caseId") String caseId);

    /**
     * The options of the order list filter: order subjects (case types) and order sources.
     */
    @GET("operateOrder/queryCaseTypeList")
    Call<SimpleResp<ServiceOrderFilterBean>> getCaseTypeList();

    @FormUrlEncoded
    @PUT("operateOrder/orderReceiving")
    Call<SimpleResp<ServiceOrderDetailBean>> acceptOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderStartDispose")
    Call<SimpleResp<ServiceOrderDetailBean>> acceptAndDealOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderLaterDispose")
    Call<SimpleResp<ServiceOrderDetailBean>> acceptOrderAndDealLater(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderClose")
    Call<SimpleResp<ServiceOrderDetailBean>> closeOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("operateOrder/orderFinish")
    Call<SimpleResp<ServiceOrderDetailBean>> finishOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderRedeployOther")
    Call<SimpleResp<ServiceOrderDetailBean>> sendOrder(@FieldMap Map<String, String> params);

    @GET("operateOrder/getDistributeList")
    Call<SimplePagedListResp<AdminBean>> getDealerList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderDispose")
    Call<SimpleResp<ServiceOrderDetailBean>> dealOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reporting/feedbackInfo")
    Call<BaseResp> addProgressFeedback(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reporting/callbackInfo")
    Call<BaseResp> addRevisitRecord(@FieldMap Map<String, String> params);

    @GET
    Observable<SimplePagedListResp<ServiceOrderBean>> getOrderListObservable(@Url String path, @QueryMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("reporting/orderQualitative")
    Observable<BaseResp> qualitativeOrder(@FieldMap Map<String, String> parameters);

    @GET("reporting/listQualitativeType")
    Observable<SimpleListResp<String>> getQualitativeTypeList();

    @FormUrlEncoded
    @POST("reporting/counterSign")
    Call<BaseResp> tagFixType(@FieldMap Map<String, String> parameters);

    @FormUrlEncoded
    @POST("operateOrder/serviceRating")
    Observable<BaseResp> assessOrder(@FieldMap Map<String, Object> parameters);

    @GET("orderLabel/getOrderLabelList")
    Call<SimpleResp<ComplaintListBean>> getOrderLabelList(@Query("isSignType") String signType);
}
