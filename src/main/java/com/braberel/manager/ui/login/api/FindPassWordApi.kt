/*
 * Declares the two form-encoded POST calls used to reset a password: one checks a phone's
 * verification code, and the other submits the new password together with that phone and code.
 */
package com.braberel.manager.ui.login.api

import cn.com.uama.retrofitmanager.bean.SimpleResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FindPassWordApi {

    @FormUrlEncoded
    @POST("common/verify/code")
    fun verifyCode(@Field("phone") phoneNum : String, @Field("verCode") verCode : String): Observable<SimpleResp<Boolean>>

    /**
     * Field order is phone, new password, then code, and callers must pass their arguments in this
     * order.
     */
    @FormUrlEncoded
    @POST("user/forgetPwd")
    fun submission(@Field("phone") phoneNum : String,@Field("newPwd") newPwd : String, @Field("verCode") verCode : String): Observable<SimpleResp<Boolean>>
}
