package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class IdentifyBeanSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(it: NormalBottomSelectBean) {
        activity.mIdentifyBean = it
        activity.binding.cmIdentify.setRightInfoTV(it.name)
        // mIsOwner becomes true only for type 1, and is set before the age is recomputed.
        activity.mModel.mIsOwner.value = it.type==1
        activity.dealCurrentAge()
    }
}
