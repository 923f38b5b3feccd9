/*
 * Declares the Retrofit endpoints for meter reading: a community beta check, OCR of a meter photo,
 * a re-read permission check, the paged meter list used for offline download, the
 * completed-readings list, and the upload of a reading. Endpoints returning Call are executed by
 * the caller, while those returning Observable are consumed as RxJava streams. The upload sends
 * its fields form-encoded, with the meter ID placed in the URL path.
 */
package com.braberel.manager.ui.panel.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.model.bean.NonNetDbBean;
import com.braberel.manager.model.bean.PanelBean;
import com.braberel.manager.model.entity.PanelFedBackEntity;
import com.braberel.manager.ui.panel.bean.PanelOcrResultBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * MeterOfflineHelper creates this service through RetrofitManager.createService and calls
 * getDevicePanelList with a null lastModifiedTime when no time is stored. Retrofit then leaves
 * that query parameter out entirely.
 */
public interface PanelService {

    /**
     * 小区是否处于测试版
     */
    @GET("device/getCommunityInBeta")
    Call<SimpleResp<Boolean>> getCommunityInBeta(@Query("communityId") String communityId);

    /**
     * 用表计的类型识别图片中的表计，返回表计有没有开启，开启识别表计读数
     */
    @POST("device/getDevicePanelOCRResult")
    Call<SimpleResp<PanelOcrResultBean>> getPanelOCRResult(@Body RequestBody body);

    /**
     * 手机端是否能重新抄表
     */
    @GET("device/canUpdateReading")
    Observable<BaseResp> canUpdateReading(@Query("meterID") String meterID);

    /**
     *仪表抄表流程
     * 获取仪表列表
     * method : get
     * @param curPage
     * @param pageSize
     * @return
     */
    @GET("device/meterList")
    Observable<SimpleResp<NonNetDbBean<PanelBean>>> getDevicePanelList(
            @Query("curPage") int curPage, @Query("pageSize") int pageSize,@Query("lastModifiedTime") String lastModifiedTime);

    /**
     *仪表抄表流程
     * 获取已抄表列表
     * method : get
     * @param params
     * @return
     */
    @GET("device/completeMeterList")
    Observable<SimplePagedListResp<PanelBean>> getReadMeterList(@QueryMap Map<String, String> params);


    /**
     *抄表结果上传
     * method : put
     * @param meterID
     * @param params
     * @return
     */
    @FormUrlEncoded
    @PUT("device/meterData/{meterID}")
    Call<SimpleResp<PanelFedBackEntity.DataBean>> uploadMeterData(@Path("meterID") String meterID,@FieldMap HashMap<String,String> params);
}
