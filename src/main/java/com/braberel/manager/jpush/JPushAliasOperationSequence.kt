package com.braberel.manager.jpush

/**
 * 极光推送alias操作序列号常量
 *
 *
 * 序列号用于标识每次操作请求。
 */
object JPushAliasOperationSequence {
    /**
     * 设置alias
     */
    const val SET = 1
    /**
     * 删除alias
     */
    const val DELETE = SET + 1
}
