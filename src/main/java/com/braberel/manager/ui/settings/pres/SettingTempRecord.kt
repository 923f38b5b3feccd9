/*
 * Process-wide lists of chosen reminder types, with their categories and names kept alongside.
 */
package com.braberel.manager.ui.settings.pres

class SettingTempRecord {

    companion object {
        val list:MutableList<String> = ArrayList()
        val categoryList:MutableList<Int> = ArrayList()
        val nameList:MutableList<String> = ArrayList()
    }
}
