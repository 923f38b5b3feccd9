/*
 * Singleton implementing JPushApiService by forwarding each call to one Retrofit proxy, which
 * RetrofitManager builds once at initialization.
 */
package com.braberel.manager.jpush.api

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.BaseResp
import io.reactivex.Observable

object JPushApiInstance: JPushApiService {
    private val delegate = RetrofitManager.createService(JPushApiService::class.java)

    override fun removeExtraRegistrationIds(): Observable<BaseResp> {
        return delegate.removeExtraRegistrationIds()
    }
}
