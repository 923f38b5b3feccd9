/*
 * Stores the picked importance level on the edit activity and shows its name in the importance
 * row.
 */
package com.braberel.manager.ui.visitowner

import com.braberel.manager.model.bean.NormalBottomSelectBean

class ImportanceSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (NormalBottomSelectBean) -> Unit {
    override fun invoke(selected: NormalBottomSelectBean) {
        activity.mImportanceBean = selected
        activity.binding.cmImportance.setRightInfoTV(selected.name)
    }
}
