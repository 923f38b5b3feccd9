/*
 * Labeled patrol time ranges, each with an int code; the codes skip 1 and 4.
 */
package com.braberel.manager.ui.patrol.utils

enum class PatrolTimeEnum (var timeString: String,var timeValue:Int){
    TODAY("今天",0),TOMORROW("明天",2),AFTER_TOMORROW("后天",3),WEEK("本周",5),MONTH("本月",6),QUARTER("本季度",7),YEAR("本年",8)
}
