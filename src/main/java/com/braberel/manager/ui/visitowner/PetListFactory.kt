/*
 * Builds a new list of PetEnum titles for CAT, DOG, OTHER and NONE, in that order.
 */
package com.braberel.manager.ui.visitowner

import com.belvabex.common.utils.PetEnum

object PetListFactory: () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
        return arrayListOf(PetEnum.CAT.title, PetEnum.DOG.title, PetEnum.OTHER.title, PetEnum.NONE.title)
    }
}
