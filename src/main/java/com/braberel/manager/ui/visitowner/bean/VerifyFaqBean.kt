/*
 * Data class pairing a question with its answer, both non-null strings.
 */
package com.braberel.manager.ui.visitowner.bean

data class VerifyFaqBean(
    var answer: String/*srv-comment:回复*/,
    var question: String/*srv-comment:问题*/
)
