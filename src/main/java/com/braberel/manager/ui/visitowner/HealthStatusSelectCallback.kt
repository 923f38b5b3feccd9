package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

/**
 * Stores the chosen health status and shows its name on cmHealthStatus.
 */
class HealthStatusSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(it: NormalBottomSelectBean) {
        activity.mHealthStatusBean = it
        activity.binding.cmHealthStatus.setRightInfoTV(it.name)
    }
}
