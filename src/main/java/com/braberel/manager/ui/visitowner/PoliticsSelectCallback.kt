/*
 * Stores the picked political status on the edit activity and shows its name in the politics
 * status row.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class PoliticsSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mPoliticsBean = selected
        activity.binding.cmPoliticsStatus.setRightInfoTV(selected.name)
    }
}
