package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

/**
 * Stores the chosen live type and shows its name on cmRegular.
 */
class LiveTypeSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(it: NormalBottomSelectBean) {
        activity.mLiveTypeBean = it
        activity.binding.cmRegular.setRightInfoTV(it.name)
    }
}
