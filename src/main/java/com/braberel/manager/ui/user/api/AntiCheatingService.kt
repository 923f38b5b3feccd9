/*
 * Retrofit interface for the two emulator-login endpoints. A GET asks whether an account and mode
 * are on the whitelist, and a form-encoded POST logs such a login. Both return RxJava Observables
 * that wrap a SimpleResp.
 */
package com.braberel.manager.ui.user.api

import cn.com.uama.retrofitmanager.bean.SimpleResp

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AntiCheatingService{

    /**
     * 模拟器登陆检测白名单查看
     */
    @GET(EMULATOR_LOGIN_WHITELIST_CHECK)
    fun emulatorLoginWhiteListCheck(@Query("loginAccount") loginAccount:String, @Query("mode") mode:String):Observable<SimpleResp<String>>

    /**
     * 提交模拟器登陆日志
     */
    @FormUrlEncoded
    @POST(EMULATOR_LOGIN_LOG)
    fun sendEmulatorLoginLog(@Field("loginAccount") loginAccount:String,@Field("mode") mode:String):Observable<SimpleResp<Boolean>>

    companion object {
        // With a leading slash, Retrofit resolves these paths from the base URL's host root and
        // drops any path the base URL has.
        private const val EMULATOR_LOGIN_WHITELIST_CHECK = "/anti-cheating/emulator/login/whitelist/check"
        private const val EMULATOR_LOGIN_LOG = "/anti-cheating/emulator/login/log"
    }

}
