/*
 * Three performance categories, each a display title with code 0 to 2.
 */
package com.belvabex.common.utils

enum class PerformanceEnum(var title: String, var value: Int) {
    CLEAN("保洁履约", 0),
    GREEN("绿化履约", 1),
    ELEVATOR("电梯履约", 2);
}
