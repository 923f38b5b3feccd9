/*
 * Holds the Retrofit endpoints for editing the profile (avatar, phone, gender, birthday) and for
 * requesting an SMS code. Each call sends form-encoded fields and returns an Observable of
 * SimpleResp. The request runs only once that Observable is subscribed.
 */
package com.braberel.manager.ui.mine.api

import cn.com.uama.retrofitmanager.bean.SimpleResp
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.PUT

interface MineService {

    @FormUrlEncoded
    @PUT("user/modify/picture")
    fun changeHeadImg(@Field("picUrl") img: String): Observable<SimpleResp<String?>>

    /**
     * Needs the old number, the new number and a verification code together, in a single request.
     */
    @FormUrlEncoded
    @PUT("user/modify/phone")
    fun changePhoneNum(@Field("newPhone") phoneNum: String, @Field("oldPhone") oldPhone: String, @Field("verCode") verCode: String
    ): Observable<SimpleResp<Boolean?>>

    @FormUrlEncoded
    @PUT("user/modify/sex")
    fun changeSex(@Field("sex") sex: String): Observable<SimpleResp<Boolean>>

    @FormUrlEncoded
    @PUT("user/modify/birthday")
    fun changeBirthday(@Field("birthday") birthday: String): Observable<SimpleResp<Boolean>>

    @FormUrlEncoded
    @POST("common/send/code")
    fun getSmsCode(@Field("phone") phoneNum: String, @Field("type") type: String): Observable<SimpleResp<Boolean?>>

}
