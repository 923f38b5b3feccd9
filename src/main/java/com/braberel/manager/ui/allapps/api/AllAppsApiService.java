package com.braberel.manager.ui.allapps.api;

import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.braberel.manager.ui.home.workbench.bean.AllAppsBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AllAppsApiService {

    /** The user's always-used apps (commonApplication) and all apps by category. */
    @GET("home/application")
    Observable<SimpleResp<AllAppsBean>> getAllAppsAndMyAppsList();

    /**
     * Saves the always-used apps.
     *
     * @param codes JSON array of the apps' codes, in their order
     */
    @FormUrlEncoded
    @POST("home/application/common")
    Observable<BaseResp> setMyApps(@Field("codes") String codes);
}
