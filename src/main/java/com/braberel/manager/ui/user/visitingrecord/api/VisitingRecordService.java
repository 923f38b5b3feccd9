/*
 * Declares the Retrofit endpoints for visit records: a paged list query, a delete by id and a form
 * post that saves a visit. Each call returns an RxJava Observable of the response wrapper.
 */
package com.braberel.manager.ui.user.visitingrecord.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;

import com.braberel.manager.ui.user.visitingrecord.bean.VisitingRecordBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface VisitingRecordService {

    /**
     * Relative paths that Retrofit resolves against the service's base URL.
     */
    interface Urls {
        String RECORD_LIST = "owner/visit/listButlerOwnerVisit";
        String DELETE_RECORD = "owner/visit/deleteOwnerVisit";
        String ADD_RECORD = "owner/visit/updateButlerOwnerVisit";
    }

    /**
     * Every map entry becomes a query parameter on the GET request.
     */
    @GET(Urls.RECORD_LIST)
    Observable<SimplePagedListResp<VisitingRecordBean>> getVisitingRecordList(@QueryMap Map<String, String> params);

    /**
     * Sends the record id as a single form-encoded field named id.
     */
    @FormUrlEncoded
    @POST(Urls.DELETE_RECORD)
    Observable<BaseResp> deleteVisitingRecord(@Field("id") String id);

    /**
     * Saves a new visit; the map holds the form fields.
     */
    @FormUrlEncoded
    @POST(Urls.ADD_RECORD)
    Observable<BaseResp> addNewVisitingRecord(@FieldMap Map<String, String> params);

}
