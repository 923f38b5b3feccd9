/*
 * Maps warning status codes, which arrive as strings, to display text and colours, and builds the
 * menu entries for a status filter. getText and getTextColor cover handle result codes 1 to 3.
 * getDealStatusString and getFilterStatusList cover processing codes 1 to 4, and
 * getWarningStatusString covers recovery codes 1 and 2.
 */
package com.braberel.manager.ui.devicewarning.bean

import com.braberel.manager.R
import com.braberel.manager.model.bean.MenuTypeBean

/**
 * @desc：设备预警处理结果
 *      1：未处理  2: 已确认  3: 已恢复
 */
object DeviceWarningHandleResult {
    /**
     * UNPROCESSED is the only public code; the other two are used only inside this object.
     */
    const val UNPROCESSED = "1"
    private const val CONFIRMED = "2"
    private const val RESTORED = "3"

    fun getText(result: String?): String{
        return when(result){
            UNPROCESSED -> "未处理"
            CONFIRMED -> "已确认"
            RESTORED -> "已恢复"
            else -> ""
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour. Code "4" gets the same blue as
     * CONFIRMED, although getText has no text for it; null and unknown codes get the normal text
     * colour.
     */
    fun getTextColor(result: String?): Int{
        return when(result){
            UNPROCESSED -> R.color.text_red
            CONFIRMED -> R.color.main_tint_blue
            "4" -> R.color.main_tint_blue
            else -> R.color.text_normal
        }
    }

    /**
     * Builds four entries in code order 1 to 4, each labelled by getDealStatusString and carrying
     * its code as the value; for example, code "3" gives the work-order-in-progress label.
     */
    fun getFilterStatusList() : List<MenuTypeBean>{
        val menuList = mutableListOf<MenuTypeBean>()
        menuList.add(MenuTypeBean(
                getDealStatusString("1"),
                "1"
        ))
        menuList.add(MenuTypeBean(
                getDealStatusString("2"),
                "2"
        ))
        menuList.add(MenuTypeBean(
                getDealStatusString("3"),
                "3"
        ))
        menuList.add(MenuTypeBean(
                getDealStatusString("4"),
                "4"
        ))
        return menuList
    }
    /**
     * Null and unknown codes give an empty string, as getText does.
     */
    fun getDealStatusString(dealStatus: String?): String{
        return when(dealStatus){
            "1" -> "未处理"
            "2" -> "直接处理完成"
            "3" -> "工单处理中"
            "4" -> "工单处理完成"
            else -> ""
        }
    }

    /**
     * Unlike the other lookups, an unknown or null code gives "--" rather than an empty string.
     */
    fun getWarningStatusString(status: String?): String{
        return when(status){
            "1" -> "未恢复"
            "2" -> "已恢复"
            else -> "--"
        }
    }
}
