package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

/**
 * Stores the chosen card type and shows its name on cmCardType.
 */
class CardTypeSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(it: NormalBottomSelectBean) {
        activity.mCardTypeBean = it
        activity.binding.cmCardType.setRightInfoTV(it.name)
    }
}
