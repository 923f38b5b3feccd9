package com.braberel.manager.ui.report.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.manager.model.bean.OrderTypeBean;
import com.braberel.manager.ui.order.bean.ServiceOrderBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 上报接口
 */
public interface ReportService {

    /**
     * description：新增电子巡逻上报信息
     *
     * @param map 请求入参
     */
    @FormUrlEncoded
    @POST("reporting/addElectronicPatrolReport")
    Call<BaseResp> addNewEPatrolReport(@FieldMap Map<String, String> map);


    /**
     * description：新增物业巡检上报信息
     *
     * @param map 请求入参
     */
    @FormUrlEncoded
    @POST("reporting/addInspectReport")
    Call<BaseResp> addNewInspectReport(@FieldMap Map<String, String> map);

    /**
     * description：新增工单
     *
     * @param map 请求入参
     */
    @POST("butler/workorder/addWorkOrder")
    Call<BaseResp> addNewOrderReport(@Body Map<String, String> map);


    /**
     * description：新增设备预警上报
     *
     * @param param 请求参数
     */
    @FormUrlEncoded
    @POST("reporting/device/warning")
    Call<BaseResp> addNewDeviceWarningReport(@FieldMap Map<String, String> param);

    /**
     * description：新增设备巡检上报
     *
     * @param param 请求参数
     */
    @FormUrlEncoded
    @POST("reporting/addDeviceReport")
    Call<BaseResp> addNewDeviceReport(@FieldMap Map<String, String> param);

    /**
     * description：校验上报日志信息
     *
     * @param body 请求参数
     */
    @POST("reporting/checkUnionReport")
    Call<SimpleListResp<String>> checkCoinReport(@Body RequestBody body);

    /**
     * description：校验蓝牙巡逻日志信息
     *
     * @param body 请求参数
     */
    @POST("reporting/checkBluetoothReport")
    Call<SimpleListResp<String>> checkBlueToothReport(@Body RequestBody body);

    /**
     * 获取日志列表
     *
     * @param map 请求参数
     * @return 当前页的日志列表
     */
    @GET("reporting/fetchMineReportList")
    Call<SimplePagedListResp<ServiceOrderBean>> getReportList(@QueryMap Map<String, String> map);

    /**
     * 获取工单类型列表
     */
    @GET("reporting/selectOrderTypeNew")
    Observable<SimpleListResp<OrderTypeBean>> getOrderTypesObservable();
}
