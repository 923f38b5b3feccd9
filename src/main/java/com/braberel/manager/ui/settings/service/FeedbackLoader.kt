/*
 * Wraps a Retrofit service for the two advice endpoints. creatFeedbackLoader must run first: until
 * then service is null, and load and loadDetail return null without sending anything.
 */
package com.braberel.manager.ui.settings.service

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.core.extension.ioThread
import com.braberel.manager.core.extension.mainThread
import com.braberel.manager.ui.settings.bean.FeedBackListBean
import com.braberel.manager.ui.settings.bean.FeedbackDetailBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Loads the user's own feedback (list and one entry) from the main service; results arrive on the
 * main thread.
 */
class FeedbackLoader {

    interface FeedbackService {
        @GET("advice/list")
        fun getFeedbackList(@Query("type") type: String): Observable<SimpleListResp<FeedBackListBean>>

        @GET("advice/detail")
        fun getFeedbackDetail(@Query("adviceId") adviceId: String): Observable<SimpleResp<FeedbackDetailBean>>
    }

    private var service: FeedbackService? = null

    /**
     * Each call builds a new service and replaces the old one.
     */
    fun creatFeedbackLoader() {
        service = RetrofitManager.createService(FeedbackService::class.java)
    }

    /**
     * The returned Observable sends the request only when subscribed; type is passed as the type
     * query parameter.
     */
    fun load(type: String): Observable<SimpleListResp<FeedBackListBean>>? =
        service?.getFeedbackList(type)?.subscribeOn(ioThread)?.observeOn(mainThread)

    /**
     * Same scheduling as load, with the id sent as adviceId.
     */
    fun loadDetail(adviceId: String): Observable<SimpleResp<FeedbackDetailBean>>? =
        service?.getFeedbackDetail(adviceId)?.subscribeOn(ioThread)?.observeOn(mainThread)
}
