/*
 * Splits the comma-joined pet string into the activity's pet list, so "cat,dog" gives two entries,
 * and shows the string as given.
 */
package com.braberel.manager.ui.visitowner

class PetSelectCallback(private val activity: VerifyOwnerInfoEditActivity) : (String) -> Unit {
    override fun invoke(pets: String) {
        activity.mPetBean = pets.split(",").toMutableList()
        activity.binding.cmPet.setRightInfoTV(pets)
    }
}
