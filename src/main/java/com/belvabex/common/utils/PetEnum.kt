/*
 * Pet options, each a display title with a code from 1 to 4.
 */
package com.belvabex.common.utils

enum class PetEnum(var title: String, var value:Int) {
    NONE("无", 1),
    CAT("宠物猫", 2),
    DOG("宠物狗", 3),
    OTHER("其他", 4);
}
