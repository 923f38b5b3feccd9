/*
 * Declares the Retrofit endpoints for visitor check-in: registering a visitor, looking up visits
 * by ID card number, invalidating a pass code and fetching a community's visitor settings.
 * Retrofit builds the implementation. The first two return Call objects, which the caller executes
 * or enqueues. The last two return RxJava Observables, which send the request when subscribed.
 */
package com.braberel.manager.ui.checkin.api;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.MarkInfoBean;
import com.braberel.manager.ui.checkin.bean.VisitationBean;
import com.braberel.manager.ui.checkin.bean.VisitorPurpose;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface CheckInService {
    //登记访客
    @FormUrlEncoded
    @POST("visitor/registration")
    Call<SimpleResp<List<MarkInfoBean>>> registerVisitor(
            @FieldMap Map<String, Object> param);

    //根据身份证号，查询访客信息及到访信息
    @GET("visitor/idCard/{idCard}")
    Call<SimpleListResp<VisitationBean>> getVisitationByIdCard(
            @Path("idCard") String idCard);

    //失效二维码
    @FormUrlEncoded
    @PUT("visitor/staff/code")
    Observable<SimpleResp<Integer>> invalidCode(
            @Field("passCode") String passCode);

    //获取 该小区的访客信息配置项
    @FormUrlEncoded
    @POST("visitor/getCommunityVisitorSetting")
    Observable<SimpleListResp<VisitorPurpose>> getVisitorSetting(
            @Field("communityId") String communityId);

}
