/*
 * Retrofit interface for a GET to partition/user/list with caller-built query parameters,
 * returning an RxJava Observable of a CommunityStaff list response.
 */
package com.braberel.manager.ui.common.api

import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.manager.ui.common.bean.CommunityStaff

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface CommonService {

    @GET(PARTITION_USER_LIST)
    fun getStaffInCommunity(@QueryMap params: Map<String, String>): Observable<SimpleListResp<CommunityStaff>>

    companion object {
        private const val PARTITION_USER_LIST = "partition/user/list"
    }
}
