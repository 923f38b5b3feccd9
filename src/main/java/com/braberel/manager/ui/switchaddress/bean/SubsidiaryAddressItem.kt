/*
 * Mutable subsidiary address record; groupNo and position default to "0", and it converts to the
 * shared read-only SwitchAddressItem.
 */
package com.braberel.manager.ui.switchaddress.bean

data class SubsidiaryAddressItem(var groupName: String = "",
                                 var addressId: String = "",
                                 var addressName: String = "",
                                 var groupNo: String = "0",
                                 var position: String = "0"){
    /**
     * Relies on matching parameter order, since all five values are strings and a mismatch still
     * compiles.
     */
    fun toCommon():SwitchAddressItem{
        return SwitchAddressItem(groupName,addressId,addressName,groupNo,position)
    }
}
