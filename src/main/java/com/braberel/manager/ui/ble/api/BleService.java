package com.braberel.manager.ui.ble.api;

import com.braberel.manager.ui.ble.bean.BleDoorInfo;

import java.util.Map;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The Bluetooth door endpoints (paths in UrlConstant).
 */
public interface BleService {

    /** The doors this staff member may open. */
    @GET(UrlConstant.BLE_GET_DOOR_INFO)
    Observable<SimpleListResp<BleDoorInfo>> getDoorInfoList();

    /** Records a door opening: doorId, openTime, result. */
    @FormUrlEncoded
    @POST(UrlConstant.BLE_ADD_LOG)
    Observable<BaseResp> addPassLog(@FieldMap Map<String, String> params);
}
