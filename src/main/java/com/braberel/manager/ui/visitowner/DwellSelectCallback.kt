package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

/**
 * Stores the chosen dwell option and shows its name on cmDwellStatus.
 */
class DwellSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(it: NormalBottomSelectBean) {
        activity.mDwellBean = it
        activity.binding.cmDwellStatus.setRightInfoTV(it.name)

    }
}
