/*
 * Five offline to-do categories, each with a display title and code 1 to 5.
 */
package com.belvabex.common.constant

enum class TodoOfflineEnum(var title:String, var value:Int){
    TODO("待办",1),
    OVERTIME("超时",2),
    PENDING_TOPIC("议题转化",3),
    PLAN_NUMBER("计划数量",4),
    TODO_YEHU("业户待办",5)
}
