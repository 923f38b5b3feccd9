/*
 * Stores the picked live type on the edit activity and shows its name in the row bound as
 * cmRegular.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class LiveTypeSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mLiveTypeBean = selected
        activity.binding.cmRegular.setRightInfoTV(selected.name)
    }
}
