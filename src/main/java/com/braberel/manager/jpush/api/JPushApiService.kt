/*
 * Declares the POST endpoint that asks the server to clear surplus push registration ids. The path
 * is resolved against Retrofit's base URL.
 */
package com.braberel.manager.jpush.api

import cn.com.uama.retrofitmanager.bean.BaseResp
import io.reactivex.Observable
import retrofit2.http.POST

interface JPushApiService {
    /**
     * 清除之前绑定的多余的registration id
     */
    @POST(REMOVE_EXTRA_REGISTRATION_IDS)
    fun removeExtraRegistrationIds(): Observable<BaseResp>

    companion object {
        private const val REMOVE_EXTRA_REGISTRATION_IDS = "login/remove/registration"
    }

}
