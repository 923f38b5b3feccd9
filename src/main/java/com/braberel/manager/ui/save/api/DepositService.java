/*
 * Declares the Retrofit HTTP endpoints for deposit records: a paged list, a single deposit looked
 * up by id or by code, creation, and pickup. Each method only describes a request, and the caller
 * executes the returned Call or subscribes to the Observable.
 */
package com.braberel.manager.ui.save.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.save.bean.DepositBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DepositService {

    /**
     * The map entries become URL query parameters, the same query as the Observable variant below.
     */
    @GET("deposit")
    Call<SimplePagedListResp<DepositBean>> getDepositList(@QueryMap Map<String, String> params);
    @GET("deposit")
    Observable<SimplePagedListResp<DepositBean>> getDepositListObservable(@QueryMap Map<String, String> params);
    @GET("deposit/{id}")
    Observable<SimpleResp<DepositBean>> getDepositDetailByIdObservable(@Path("id") String depositId);
    @GET("deposit/code/{code}")
    Observable<SimpleResp<DepositBean>> getDepositDetailByCodeObservable(@Path("code") String depositCode);
    /**
     * The parameters are sent in the URL query string, not in a request body, because they are
     * annotated with QueryMap.
     */
    @POST("deposit")
    Call<BaseResp> addDeposit(@QueryMap HashMap<String, String> params);
    /**
     * FormUrlEncoded makes the FieldMap entries the form-encoded body of the PUT.
     */
    @FormUrlEncoded
    @PUT("deposit/pickup")
    Observable<SimpleResp<DepositBean>> pickupDepositObservable(@FieldMap Map<String, String> params);
}
