/*
 * Holds one problem remark: its follower, text and picture URLs.
 */
package com.braberel.manager.ui.check.bean

data class RemarkBean(
    var addTime: String,
    var follower: String,
    var id: String,
    var intime: String,
    var inuser: String,
    var problemRemark: String,
    var remarkPicUrl: List<String>
)
