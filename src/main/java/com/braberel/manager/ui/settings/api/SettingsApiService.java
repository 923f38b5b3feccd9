/*
 * Retrofit endpoints for notification reminder settings, each returned as an RxJava Observable.
 * postTypes POSTs a raw request body to the typeNew path and yields a base response.
 * getReminderListByType fetches the reminder list for one category, which it sends as a query
 * parameter.
 */
package com.braberel.manager.ui.settings.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleListResp;

import com.braberel.manager.ui.settings.bean.NotificationSettingsListBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SettingsApiService {
    interface ApiUrl {
        String SET_REMINDER = "user/notice/typeNew";

        String GET_REMINDER_LIST_BY_TYPE = "user/notice/type";
    }

    @POST(ApiUrl.SET_REMINDER)
    Observable<BaseResp> postTypes(@Body RequestBody requestBody);

    @GET(ApiUrl.GET_REMINDER_LIST_BY_TYPE)
    Observable<SimpleListResp<NotificationSettingsListBean>> getReminderListByType(
            @Query("category") int category);
}
