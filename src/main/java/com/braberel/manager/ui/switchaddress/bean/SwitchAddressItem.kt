/*
 * Read-only address holding the same five strings as the three mutable address records, converting
 * back to any of them or into a CurrentSelectedAddress.
 */
package com.braberel.manager.ui.switchaddress.bean

import com.braberel.manager.ui.switchaddress.util.CurrentSelectedAddress

data class SwitchAddressItem(val groupName: String,
                             val addressId: String,
                             val addressName: String,
                             val groupNo: String,
                             val position: String) {
    /**
     * Each of these three conversions passes all five fields by position, so their constructor
     * order must stay in step with this class.
     */
    fun toSubsidiary(): SubsidiaryAddressItem = SubsidiaryAddressItem(groupName, addressId, addressName, groupNo, position)
    fun toProjectGroup(): ProjectGroupAddressItem = ProjectGroupAddressItem(groupName, addressId, addressName, groupNo, position)
    fun toProject(): ProjectAddressItem = ProjectAddressItem(groupName, addressId, addressName, groupNo, position)
    /**
     * Only addressId and addressName carry over, paired with the caller's type; groupName, groupNo
     * and position are dropped.
     */
    fun toCurrentSelectedAddress(type: Int): CurrentSelectedAddress = CurrentSelectedAddress(type, addressId, addressName)
}
