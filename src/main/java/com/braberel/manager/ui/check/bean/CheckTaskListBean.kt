/*
 * Bundles a plan list with its last-modified time, a reload flag and the ids of invalidated plans;
 * every field is non-null.
 */
package com.braberel.manager.ui.check.bean

data class CheckTaskListBean(
        var lastModifiedTime: String,// 最后修改时间
        var reload: Boolean,// 是否需要重新加载
        var invalidPlanIds: List<String>,// 已失效的计划id
        var planList: List<CheckPlanBean>// 计划列表
)
