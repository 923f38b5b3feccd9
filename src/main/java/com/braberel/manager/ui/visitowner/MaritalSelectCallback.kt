/*
 * Stores the picked marital status on the edit activity and shows its name in the marital status
 * row.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class MaritalSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mMaritalBean = selected
        activity.binding.cmMaritalStatus.setRightInfoTV(selected.name)

    }
}
