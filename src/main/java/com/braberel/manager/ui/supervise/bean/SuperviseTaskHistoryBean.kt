/*
 * Pairs paging information with the list of supervise tasks for one page.
 */
package com.braberel.manager.ui.supervise.bean

import cn.com.uama.retrofitmanager.bean.PageResult

data class SuperviseTaskHistoryBean(
        // 页码信息
        var pageResult: PageResult,
        var resultList : List<SuperviseTaskBean>
)
