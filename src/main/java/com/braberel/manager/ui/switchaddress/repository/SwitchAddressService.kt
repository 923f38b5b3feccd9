/*
 * Is the injectable entry to the address-list endpoint: the SwitchAddressApi proxy is built by
 * RetrofitManager on the first addressList call, then reused, and type passes through unchanged.
 */
package com.braberel.manager.ui.switchaddress.repository

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import io.reactivex.Observable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SwitchAddressService @Inject constructor() {

    private val api: SwitchAddressApi by lazy { RetrofitManager.createService(SwitchAddressApi::class.java) }

    fun addressList(type: String): Observable<SimpleListResp<SwitchAddressItem>> {
        return api.addressList(type)
    }
}
