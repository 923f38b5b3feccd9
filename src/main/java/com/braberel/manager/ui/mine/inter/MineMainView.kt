package com.braberel.manager.ui.mine.inter

/**
 * What the profile fragment asks its host (MineActivity) to do when a row is tapped.
 */
interface MineMainView {

    fun mineMainChangeHeadImage()

    fun mineMainChangePhoneNum()

    fun mineMainChangePassWord()

    /** sexInt is the picker item to start on: 0 for "男", 1 for "女". */
    fun mineSelectSex(sexInt: Int)

    /** month is zero-based, as in Calendar. */
    fun mineChangeBirthday(year: Int, month: Int, day: Int)
}
