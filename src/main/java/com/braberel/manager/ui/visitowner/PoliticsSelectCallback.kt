package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

/**
 * Stores the chosen politics option and shows its name on cmPoliticsStatus.
 */
class PoliticsSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(it: NormalBottomSelectBean) {
        activity.mPoliticsBean = it
        activity.binding.cmPoliticsStatus.setRightInfoTV(it.name)
    }
}
