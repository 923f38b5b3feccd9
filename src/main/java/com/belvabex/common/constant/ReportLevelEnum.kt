/*
 * Five report levels whose declaration order, and so ordinal, differs from their codes 1, 5, 4, 6,
 * 3.
 */
package com.belvabex.common.constant

enum class ReportLevelEnum(var title:String, var value:Int){
    LEVEL_1("集团",1),
    LEVEL_5("区域",5),
    LEVEL_4("地区",4),
    LEVEL_6("项目群",6),
    LEVEL_3("项目",3)
}
