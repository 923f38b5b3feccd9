/*
 * Retrofit interface for the express-parcel endpoints. Its paths are resolved against the base URL
 * of the Retrofit instance that creates it, such as RetrofitManager.createService in ExpHelper.
 * Methods returning Call are used with enqueue-style callbacks, and those returning Observable are
 * used with RxJava. Responses are wrapped in the library's SimpleResp, SimpleListResp or
 * SimplePagedListResp types.
 */
package com.braberel.manager.ui.express.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.core.main.bean.CommunityCommonInfo;
import com.braberel.manager.model.bean.UserExpressBean;
import com.braberel.manager.model.entity.SignExpEntity;
import com.braberel.manager.ui.express.bean.ExpCheckHasOwnerBean;
import com.braberel.manager.ui.express.bean.ExpressCompanyDataBean;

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

public interface ExpService {
    @POST("express")
    @FormUrlEncoded
    Call<SimpleResp<Object>> checkInExp(@FieldMap Map<String, Object> params);

    @GET("express")
    Observable<SimplePagedListResp<UserExpressBean>> getExpressList(@QueryMap Map<String, String> params);

    @GET("express/{id}")
    Call<SimpleResp<UserExpressBean>> getExpById(@Path("id") String expId);

    @GET("community/common/info")
    Observable<SimpleResp<CommunityCommonInfo>> getCommunityCommonInfo();

    /**
     * The argument fills the {code} path segment despite its parameter name, and the reply is a
     * list of matching parcels.
     */
    @GET("express/code/{code}")
    Call<SimpleListResp<UserExpressBean>> getExpByCode(@Path("code") String expId);

    /**
     * Sends the three values as form fields named expressNo, expressCompany and mobile.
     */
    @FormUrlEncoded
    @POST("express/exist")
    Call<SimpleResp<ExpCheckHasOwnerBean>> isExpExist(@Field("expressNo") String pickCode,
                                                      @Field("expressCompany") String expressCompanyCode,
                                                      @Field("mobile") String userPhoneTail);

    /**
     * The reply data is true when the server judges that the number matches the company code.
     * ExpHelper.checkFirm relies on this.
     */
    @GET("express/getExpressNumberWhetherMatch")
    Call<SimpleResp<Boolean>> checkFirm(@Query("expNum") String expNum,
                                        @Query("comCode") String comCode);

    /**
     * The argument goes out as the expNum query parameter. The reply is split into the two lists
     * of ExpressCompanyDataBean.
     */
    @GET("express/company/list")
    Observable<SimpleResp<ExpressCompanyDataBean>> getExpressCompanies(@Query("expNum") String hint);

    /**
     * The location travels as a query parameter, and the PUT has no body.
     */
    @PUT("express/{id}/location")
    Call<SimpleResp<Boolean>> modifyLocation(@Path("id") String id, @Query("location") String location);

    @FormUrlEncoded
    @PUT("express/reset/{id}")
    Call<SimpleResp<String>> resetExpInfo(@Path("id") String id, @FieldMap Map<String, Object> fieldMap);

    /**
     * The options are sent as query parameters of the PUT, not as a form body.
     */
    @PUT("express/receipt")
    Call<SimpleResp<SignExpEntity.SignExpBean>> signDelivery(@QueryMap Map<String, Object> options);
}
