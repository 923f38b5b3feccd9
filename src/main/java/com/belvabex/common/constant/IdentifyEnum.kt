/*
 * Seven staff identities, each with a display title and integer code 1 to 7.
 */
package com.belvabex.common.constant

enum class IdentifyEnum(var title:String, var value:Int){
    OTHER("其他",1),
    MANAGER("管理者",2),
    BUTLER("管家",3),
    PROJECT("工程",4),
    SECURITY("保安",5),
    GREEN("保绿",6),
    CLEANER("保洁",7)
}
