package com.braberel.manager.ui.query.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.ui.query.bean.OffenceAlbumBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * 描述:违章停车相关接口
 */

public interface IllegalParkingService {

    /**
     * 根据车牌号，查询车辆照片
     */
    @GET("park/offenceAlbumList")
    Call<SimpleListResp<OffenceAlbumBean>> fetchOffenceAlbumList(@Query("communityId") String communityId, @Query("plateNumber") String plateNumber);

    /**
     * 添加处理结果
     */
    @PUT("park/handleResult")
    Call<BaseResp> addHandleResult(@Query("albumId") String albumId, @Query("handleResult") String handleResult);


    /**
     * 上传违章数据
     */
    @FormUrlEncoded
    @POST("park/offenceData")
    Call<BaseResp> uploadOffenceData(@FieldMap Map<String, String> params);
}
