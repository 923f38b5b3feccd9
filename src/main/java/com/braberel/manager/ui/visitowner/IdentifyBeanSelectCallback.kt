/*
 * Stores the picked identity on the edit activity, shows its name, sets the model's owner flag
 * only when its type is 1, then calls dealCurrentAge.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class IdentifyBeanSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mIdentifyBean = selected
        activity.binding.cmIdentify.setRightInfoTV(selected.name)
        activity.mModel.mIsOwner.value = selected.type==1
        activity.dealCurrentAge()
    }
}
