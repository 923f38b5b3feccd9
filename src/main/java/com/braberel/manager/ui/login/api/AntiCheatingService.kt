/*
 * Declares the Retrofit endpoints for reporting a login made in emulator mode and for asking
 * whether an account and mode pair is whitelisted. The relative paths are held in private
 * constants in the companion object.
 */
package com.braberel.manager.ui.login.api

import cn.com.uama.retrofitmanager.bean.SimpleResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AntiCheatingService {

    /**
     * Sent as a form-encoded body, so both values travel as fields rather than as query
     * parameters.
     */
    @FormUrlEncoded
    @POST(EMULATOR_LOGIN_LOG)
    fun sendEmulatorLoginLog(@Field("loginAccount") account: String, @Field("mode") mode: String): Observable<SimpleResp<Boolean>>

    /**
     * Same two values as the log call, sent here as query parameters, and the payload comes back
     * as a string.
     */
    @GET(EMULATOR_LOGIN_WHITELIST_CHECK)
    fun emulatorLoginWhiteListCheck(@Query("loginAccount") account: String, @Query("mode") mode: String): Observable<SimpleResp<String>>

    companion object {
        private const val EMULATOR_LOGIN_LOG = "anti-cheating/emulator/login/log"
        private const val EMULATOR_LOGIN_WHITELIST_CHECK = "anti-cheating/emulator/login/whitelist/check"
    }

}
