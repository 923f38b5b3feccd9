/*
 * Stores the picked card type on the edit activity and shows its name in the card type row.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class CardTypeSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mCardTypeBean = selected
        activity.binding.cmCardType.setRightInfoTV(selected.name)
    }
}
