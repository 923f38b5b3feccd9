/*
 * Stores the picked health status on the edit activity and shows its name in the health status
 * row.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class HealthStatusSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mHealthStatusBean = selected
        activity.binding.cmHealthStatus.setRightInfoTV(selected.name)
    }
}
