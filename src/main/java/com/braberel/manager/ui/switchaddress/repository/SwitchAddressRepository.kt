/*
 * Supplies switchable address lists behind an interface; the Network implementation asks
 * SwitchAddressService for addresses of the given type and converts the reply with listTrans into
 * an observable list.
 */
package com.braberel.manager.ui.switchaddress.repository

import com.braberel.manager.core.extension.listTrans
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem

import io.reactivex.Observable

import javax.inject.Inject

interface SwitchAddressRepository {

    fun getAddressList(type: String): Observable<List<SwitchAddressItem>>

    class Network @Inject constructor(private val switchAddressService: SwitchAddressService) : SwitchAddressRepository {
        override fun getAddressList(type: String): Observable<List<SwitchAddressItem>> {
            return switchAddressService.addressList(type).listTrans()
        }
    }
}
