/*
 * Declares Retrofit GET endpoints for querying owner and visitor vehicles: a paged list and a
 * detail lookup for each, plus a plate-source lookup scoped to a community. Each call returns an
 * RxJava Observable wrapping a response envelope, and the request is sent only once something
 * subscribes.
 */
package com.braberel.manager.ui.query.api

import cn.com.uama.retrofitmanager.bean.SimplePagedListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.ui.query.bean.VehicleManagementOwnerVehicleDetailBean
import com.braberel.manager.ui.query.bean.VehicleManagementRecyclerItemBean
import com.braberel.manager.ui.query.bean.VehicleManagementVisitorVehicleDetailBean
import com.braberel.manager.ui.query.bean.VehicleSourceBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VehicleManagementService {

    /**
     * Every entry of params becomes a query parameter, so the caller chooses the paging and filter
     * keys; both list endpoints share one item bean type.
     */
    @GET(GET_OWNER_VEHICLE_LIST)
    fun getOwnerVehicleList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<VehicleManagementRecyclerItemBean>>

    @GET(GET_VISITOR_VEHICLE_LIST)
    fun getVisitorVehicleList(@QueryMap params: Map<String, String>): Observable<SimplePagedListResp<VehicleManagementRecyclerItemBean>>

    @GET(GET_OWNER_VEHICLE_DETAIL)
    fun getOwnerVehicleDetail(@Query("ownerCarId") ownerCarId: String): Observable<SimpleResp<VehicleManagementOwnerVehicleDetailBean>>

    @GET(GET_VISITOR_VEHICLE_DETAIL)
    fun getVisitorVehicleDetail(@Query("visitorId") visitorId: String): Observable<SimpleResp<VehicleManagementVisitorVehicleDetailBean>>

    @GET(GET_VEHICLE_SOURCE)
    fun getVehicleSource(@Query("plateNumber") plateNumber: String, @Query("communityId") communityId: String): Observable<SimpleResp<VehicleSourceBean>>

    companion object {
        // These paths have no leading slash, so Retrofit resolves them relative to the base URL's
        // path.
        private const val GET_OWNER_VEHICLE_LIST = "owner/car/list"
        private const val GET_VISITOR_VEHICLE_LIST = "visitor/car/list"
        private const val GET_OWNER_VEHICLE_DETAIL = "owner/car/detail"
        private const val GET_VISITOR_VEHICLE_DETAIL = "visitor/car/detail"
        private const val GET_VEHICLE_SOURCE = "car/source"
    }
}
