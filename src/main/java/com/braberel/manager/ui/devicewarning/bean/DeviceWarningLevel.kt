/*
 * Maps the string level codes "1", "2" and "3" to a label, a colour int and a drawable id, and
 * builds a filter menu from the same codes. Any other code, including null, falls through to an
 * empty label or 0, so callers must treat 0 as meaning no colour or no icon. getFilterList reuses
 * getText, so menu labels always match the labels shown elsewhere.
 */
package com.braberel.manager.ui.devicewarning.bean

import android.content.Context
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.model.bean.MenuTypeBean

object DeviceWarningLevel {
    private const val SEVERE = "1"
    private const val IMPORTANT = "2"
    private const val NORMAL = "3"

    fun getText(level: String?): String {
        return when (level) {
            SEVERE -> "严重"
            IMPORTANT -> "重要"
            NORMAL -> "一般"
            else -> ""
        }
    }

    /**
     * Needs a Context to resolve colour resources; the normal level uses a shared green instead of
     * a level-specific colour.
     */
    fun getTextColor(context: Context, level: String?): Int {
        return when (level) {
            SEVERE -> ContextCompat.getColor(context, R.color.device_warning_level_severe)
            IMPORTANT -> ContextCompat.getColor(context, R.color.device_warning_level_important)
            NORMAL -> ContextCompat.getColor(context, R.color.common_green)
            else -> 0
        }
    }

    fun getIconDrawableRes(level: String?): Int {
        return when (level) {
            SEVERE -> R.drawable.device_warning_level_severe
            IMPORTANT -> R.drawable.device_warning_level_importance
            NORMAL -> R.drawable.device_warning_level_normal
            else -> 0
        }
    }

    /**
     * Entries come out in order severe, important, normal, each pairing its label with its code; a
     * new list is built on every call.
     */
    fun getFilterList(): List<MenuTypeBean> {
        return mutableListOf<MenuTypeBean>().apply {
            add(MenuTypeBean(getText(SEVERE), SEVERE))
            add(MenuTypeBean(getText(IMPORTANT), IMPORTANT))
            add(MenuTypeBean(getText(NORMAL), NORMAL))
        }
    }
}
