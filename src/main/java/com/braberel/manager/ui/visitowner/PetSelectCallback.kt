package com.braberel.manager.ui.visitowner

class PetSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (String) -> Unit {
    override fun invoke(it: String) {
        // "a,b" gives [a, b]; an empty string gives one empty item.
        activity.mPetBean = it.split(",").toMutableList()
        activity.binding.cmPet.setRightInfoTV(it)
    }
}
