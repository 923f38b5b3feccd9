/*
 * Five role types with integer codes 0 to 4, where NORMAL is 0.
 */
package com.belvabex.common.constant

enum class RoleTypeEnum(var title: String, var value: Int) {
    NORMAL("普通", 0),
    SECURITY("保安", 1),
    SECURITY_LEADER("保安班长", 2),
    PROJECT("工程师傅", 3),
    PROJECT_LEADER("工程负责人", 4)
}
