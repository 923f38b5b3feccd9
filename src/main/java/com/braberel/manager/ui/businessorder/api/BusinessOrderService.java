/*
 * Declares the Retrofit endpoints for business orders, covering listing and reading details
 * through to changing an order's state and posting reports. Each method returns an RxJava
 * Observable of a response wrapper. Calls that change state send form-encoded fields from a map
 * the caller builds; reads send query parameters.
 */
package com.braberel.manager.ui.businessorder.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.OrderFlowItemBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderDetailBean;
import com.braberel.manager.ui.businessorder.bean.BusinessOrderListItemBean;
import com.braberel.manager.ui.order.bean.AdminBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BusinessOrderService {

    /**
     * There is no relative path here; the caller passes the full list URL. One method therefore
     * serves any list endpoint that returns this paged shape.
     */
    @GET
    Observable<SimplePagedListResp<BusinessOrderListItemBean>> getOrderList(@Url String url, @QueryMap Map<String, String> params);

    @GET("operateOrder/queryCaseDetail")
    Observable<SimpleResp<BusinessOrderDetailBean>> getDetail(@Query("orderId") String orderId);

    /**
     * The caller's order id is sent under the query name caseId.
     */
    @GET("operateOrder/queryTaskList")
    Observable<SimpleListResp<OrderFlowItemBean>> getOrderFlow(@Query("caseId") String orderId);

    @FormUrlEncoded
    @POST("operateOrder/orderFinish")
    Observable<SimpleResp<BusinessOrderDetailBean>> finishOrder(@FieldMap Map<String, String> params);

    @GET("operateOrder/getDistributeList")
    Observable<SimplePagedListResp<AdminBean>> getDealerList(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderRedeploy")
    Observable<SimpleResp<BusinessOrderDetailBean>> transferOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("operateOrder/orderRedeployOther")
    Observable<SimpleResp<BusinessOrderDetailBean>> sendOrder(@FieldMap Map<String, String> params);

    /**
     * The path also comes from the caller, so different order actions share this one form-encoded
     * PUT. Each returns a detail bean.
     */
    @FormUrlEncoded
    @PUT
    Observable<SimpleResp<BusinessOrderDetailBean>> orderAction(@Url String url, @FieldMap Map<String, String> params);

    /**
     * This post and the next return only the base response, with no data body.
     */
    @FormUrlEncoded
    @POST("reporting/callbackInfo")
    Observable<BaseResp> addRevisitRecord(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("reporting/feedbackInfo")
    Observable<BaseResp> addProgressFeedback(@FieldMap Map<String, String> params);

}
