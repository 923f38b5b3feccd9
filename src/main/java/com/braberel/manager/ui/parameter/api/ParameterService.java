/*
 * Retrofit endpoint declarations for device data: lookup by scanned QR code, per-device detail
 * sections (base, maintenance parameters, maintenance records, patrol), a paged device list, an
 * incremental list of devices changed since a given time, and a form-encoded PUT that reassigns a
 * device's principal. Paths are relative to the base URL of the Retrofit instance, except
 * changeDevicePrincipal, whose full address comes from its @Url argument. Methods returning Call
 * run only when executed or enqueued, and those returning Observable run on subscription.
 */
package com.braberel.manager.ui.parameter.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.DbBean;
import com.braberel.manager.ui.parameter.bean.ParameterBaseInfoBean;
import com.braberel.manager.ui.parameter.bean.ParameterBean;
import com.braberel.manager.ui.parameter.bean.ParameterCareInfoBean;
import com.braberel.manager.ui.parameter.bean.ParameterPatrolInfoBean;
import com.braberel.manager.ui.parameter.bean.ParameterRecordBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime. getDeviceList sends every map entry as a query
 * parameter, so paging and filter keys are whatever the caller puts in the map, and Retrofit
 * rejects a null value in it.
 */
public interface ParameterService {
    //根据二维码查询设备信息
    @GET("deviceBase/deviceInfoByQRCode")
    Call<SimpleResp<ParameterBean>> getDeviceByQRCode(@Query("QRCode") String code);

    //查询基本资料
    @GET("deviceBase/deviceSimple/{deviceId}")
    Call<SimpleResp<ParameterBaseInfoBean>> getDeviceBase(@Path("deviceId") String id);

    //查询保养参数
    @GET("deviceBase/deviceMaintParamsById/{deviceId}")
    Call<SimpleResp<ParameterCareInfoBean>> getDeviceCareInfo(@Path("deviceId") String id);

    //查询保养记录
    @GET("deviceBase/deviceMaintainInfo/{deviceId}")
    Observable<SimpleResp<ParameterRecordBean>> getDeviceRecords(@Path("deviceId") String deviceId);

    //查询设备列表
    @GET("deviceBase/listDeviceInfo")
    Call<SimplePagedListResp<ParameterBean>> getDeviceList(@QueryMap Map<String, Object> params);

    //更换责任人
    @PUT
    @FormUrlEncoded
    Observable<BaseResp> changeDevicePrincipal(@Url String url, @Field("deviceId") String deviceId, @Field("chargerUserId") String chargerUserId);

    //巡更参数
    @GET("deviceBase/devicePatrolInfo/{deviceId}")
    Call<SimpleResp<ParameterPatrolInfoBean>> getDevicePatrol(@Path("deviceId") String id);

    //增量查询设备列表
    @GET("deviceBase/updateList")
    Call<SimpleResp<DbBean>> getDeviceBean(@Query("lastModifiedTime") String date);
}
