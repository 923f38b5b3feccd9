/*
 * Declares the Retrofit endpoints for activity sign-in: a paged sign record list filtered by a
 * query map, an activity list, a detail lookup by QR code, and a form-encoded sign POST. Each call
 * returns an RxJava Observable, so nothing is sent until it is subscribed. The paths in Url are
 * relative and resolve against the base URL of the Retrofit instance that creates this service.
 */
package com.braberel.manager.ui.sign.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;
import cn.com.uama.retrofitmanager.bean.SimplePagedListResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.sign.bean.ActivityBean;
import com.braberel.manager.ui.sign.bean.ActivitySignBean;
import com.braberel.manager.ui.sign.bean.ActivitySortBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ActivitySignService {

    /**
     * Every map entry becomes a query parameter using its value's toString. Retrofit rejects a
     * null key or a null value in a QueryMap.
     */
    @GET(Url.SIGN_LIST)
    Observable<SimplePagedListResp<ActivityBean>> signList(@QueryMap() Map<String, Object> options);

    @GET(Url.SORT_LIST)
    Observable<SimpleListResp<ActivitySortBean>> getSortList();

    @GET(Url.ACTIVITY_DETAIL_BY_CODE)
    Observable<SimpleResp<ActivitySignBean>> getActivityDetailByCode(@Query("qrCode") String qrCode);

    @FormUrlEncoded
    @POST(Url.SIGN)
    Observable<BaseResp> sign(@Field("signCode") String signCode,
                              @Field("userToken") String userToken,
                              @Field("signType") String signType);

    /**
     * The paths have no leading slash, so Retrofit appends them to the base URL's path instead of
     * resolving them from the host root.
     */
    class Url {
        static final String SIGN_LIST = "butler/activity/sign/list";
        static final String SIGN = "butler/activity/sign";
        static final String SORT_LIST = "butler/activity/list";
        static final String ACTIVITY_DETAIL_BY_CODE = "butler/activity/qrCode";
    }
}
