/*
 * Lists four deployment environments, each pairing a display title with a key string.
 */
package com.belvabex.common.constant

enum class DevEnum(var title:String, var value:String){
    DEV("开发环境", "develop"),
    QA("测试环境", "qa"),
    PR("预发环境", "pr"),
    RELEASE("正式环境", "release")
}
