package com.braberel.manager.ui.mine.inter

/**
 * What the change-phone fragment asks its host (MineActivity) to send.
 */
interface ChangePhoneView {

    fun changePhoneGetCode(newPhoneNum: String)

    fun changePhoneNum(oldPhoneNum: String, newPhoneNum: String, code: String)
}
