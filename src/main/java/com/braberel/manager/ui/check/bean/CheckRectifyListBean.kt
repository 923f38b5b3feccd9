/*
 * The response payload of getRectifyList, which holds one requested page of CheckRectifyBean rows
 * in resultList.
 */
package com.braberel.manager.ui.check.bean

import com.braberel.manager.model.bean.BaseData

// 整改任务列表
class CheckRectifyListBean : BaseData() {
    var resultList: List<CheckRectifyBean>? = null
}
