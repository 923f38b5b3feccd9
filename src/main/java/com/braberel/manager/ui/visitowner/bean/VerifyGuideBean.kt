/*
 * Data class for one guide entry: numeric id, title and content, all non-null.
 */
package com.braberel.manager.ui.visitowner.bean

data class VerifyGuideBean(
        var id: Int/*srv-comment:ID*/,
        var title: String/*srv-comment:标题*/,
        var content: String/*srv-comment:内容*/
)
