package com.braberel.manager.ui.switchaddress.repository

import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SwitchAddressApi {

    /**
     * The addresses (projects, project groups or subsidiaries, by type) the user can switch to.
     */
    @GET(ADDRESS_LIST)
    fun addressList(@Query("type") type: String): Observable<SimpleListResp<SwitchAddressItem>>

    companion object {
        private const val ADDRESS_LIST: String = "user/address/list"
    }
}
