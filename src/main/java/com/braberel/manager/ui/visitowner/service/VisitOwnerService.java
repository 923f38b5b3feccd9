/*
 * Declares the Retrofit endpoints for owner visits, with paths from VisitOwnerURLConstants.
 * Methods that return Call send nothing until the caller runs execute or enqueue. Methods that
 * return Observable need an RxJava call adapter on the Retrofit instance and fire when subscribed.
 * The two POSTs take a raw RequestBody, so the caller sets its content type and encoding.
 */
package com.braberel.manager.ui.visitowner.service;

import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.visitowner.bean.OwnerVisitStepBean;
import com.braberel.manager.ui.visitowner.bean.VisitConfigBean;
import com.braberel.manager.ui.visitowner.bean.VisitLabelBean;
import com.braberel.manager.ui.visitowner.bean.VisitOwnerBean;
import com.braberel.manager.ui.visitowner.bean.VisitOwnerDetailsBean;
import com.braberel.manager.ui.visitowner.bean.VisitOwnerURLConstants;
import com.braberel.manager.ui.visitowner.bean.VisitTypeBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VisitOwnerService {

    @GET(VisitOwnerURLConstants.GET_VISIT_TYPE)
    Call<SimpleListResp<VisitTypeBean>> getVisitType();

    @GET(VisitOwnerURLConstants.GET_VISIT_LABEL_LIST)
    Observable<SimpleListResp<VisitLabelBean>> getVisitLabelList();

    /**
     * A null houseId makes Retrofit leave the query parameter out instead of sending an empty
     * value.
     */
    @GET(VisitOwnerURLConstants.GET_ELDER_COUNT)
    Observable<SimpleResp<Integer>> getElderCount(@Query("houseId") String houseId);

    /**
     * Each map entry becomes a query parameter. Retrofit rejects a null key or value here, so
     * leave absent filters out of the map rather than mapping them to null.
     */
    @GET(VisitOwnerURLConstants.GET_VISIT_OWNER_LIST)
    Call<SimplePagedListResp<VisitOwnerBean>> getVisitOwnerList(@QueryMap Map<String,String> param);

    @GET(VisitOwnerURLConstants.GET_VISIT_OWNER_DETAIL)
    Call<SimpleResp<VisitOwnerDetailsBean>> getVisitOwnerDetail(@QueryMap Map<String,String> param);

    @POST(VisitOwnerURLConstants.UPDATE_OWNER_VISIT)
    Call<SimpleResp<String>> addNewVisit(@Body RequestBody Body);

    @GET(VisitOwnerURLConstants.GET_OWNER_ELDER_STEP)
    Call<SimpleResp<OwnerVisitStepBean>> getOwnerElderStep(@Query("id") String id);

    @POST(VisitOwnerURLConstants.SAVE_STEP)
    Call<SimpleResp<Object>> saveStep(@Body RequestBody Body);

    @GET(VisitOwnerURLConstants.GET_VISIT_CONFIG)
    Observable<SimpleResp<VisitConfigBean>> getVisitConfig(@Query("houseId") String houseId);
}
