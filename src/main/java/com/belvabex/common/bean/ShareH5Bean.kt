package com.belvabex.common.bean

/**
 * All fields are read-only and nullable, so a missing value arrives as null.
 */
data class ShareH5Bean(
        val webpageUrl: String?, //跳转链接
        val title: String?,//标题
        val content: String?,//描述
        val imageUrl: String?,//缩略图地址 分享网页的缩略图
        val smsMessage: String?,//文字短信信息
        val type: Int?//类型
)
