/*
 * Stores the picked dwelling status on the edit activity and shows its name in the dwell status
 * row.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class DwellSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mDwellBean = selected
        activity.binding.cmDwellStatus.setRightInfoTV(selected.name)

    }
}
