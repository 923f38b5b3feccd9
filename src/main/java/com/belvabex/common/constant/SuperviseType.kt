/*
 * Six supervision types, each with a display title and integer code 1 to 6.
 */
package com.belvabex.common.constant

/**
 * 督导类型
 */
enum class SuperviseType(var title:String, var value:Int) {
    QUALITY("品质督导",1),
    PROJECT("工程督导",2),
    SAFETY("安全督导",3),
    INTERNAL("内控督导",4),
    CLASSIC("特色园区",5),
    SCENE("案场督导",6)
}
