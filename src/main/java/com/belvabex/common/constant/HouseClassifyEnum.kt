/*
 * Four house classes, A to D, carrying integer codes 1 to 4.
 */
package com.belvabex.common.constant

enum class HouseClassifyEnum(var title:String, var value:Int){
    CLASSIFY_A("A类",1),
    CLASSIFY_B("B类",2),
    CLASSIFY_C("C类",3),
    CLASSIFY_D("D类",4)
}
