/*
 * Stores the currently selected address as Gson JSON in LMManagerSharePref and keeps the community
 * and located-community state in step with it. save writes the address and, for a community,
 * passes its id to LeaderCommunityManager. get parses the stored JSON back and returns null when
 * nothing is stored. clean drops the located info only if an address was stored, then clears the
 * stored value.
 */
package com.braberel.manager.ui.switchaddress.util

import com.google.gson.Gson
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LeaderCommunityManager
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper

object SwitchAddressUtils {
    private val gson by lazy { Gson() }


    fun save(address: CurrentSelectedAddress) {
        LMManagerSharePref.putCurrentSelectedAddress(gson.toJson(address))
        // Type 1 is a community address
        if (address.type == 1) {
            LeaderCommunityManager.setNewCommunityId(address.addressId)
            // Located community info is kept only when it is the same community just saved; any
            // other id discards it.
            if (address.addressId != MiddlePageHelper.getLocatedCommunityId()) {
                MiddlePageHelper.removeLocatedCommunityInfo()
            }
        } else {
            MiddlePageHelper.removeLocatedCommunityInfo()
        }
    }

    fun get(): CurrentSelectedAddress? {
        val addressString = LMManagerSharePref.getCurrentSelectedAddress() ?: return null
        return gson.fromJson(addressString, CurrentSelectedAddress::class.java)
    }

    fun clean() {
        if (get() != null){
            MiddlePageHelper.removeLocatedCommunityInfo()
        }
        LMManagerSharePref.putCurrentSelectedAddress(null)
    }
}
