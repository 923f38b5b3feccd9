/*
 * Pairs one contact number with the code of the channel it came from, and the getters turn that
 * code into a short label for display.
 */
package com.braberel.manager.ui.visitowner.bean

import java.io.Serializable

data class VerifyOwnerPhoneBean(var photo_num: String, var source_code: String) : Serializable {

    /**
     * Matching is exact and case-sensitive.
     */
    val sourceCodeString: String
        get() = when (source_code) {
            "wechat" -> "企微"
            "oa" -> "OA"
            "app" -> "APP"
            "visit" -> "拜访"
            else -> ""
        }

    /**
     * Puts the number and label on two lines, e.g. "A\nOA".
     */
    val phoneWithCode: String
        get() = "$photo_num\n$sourceCodeString"
}
