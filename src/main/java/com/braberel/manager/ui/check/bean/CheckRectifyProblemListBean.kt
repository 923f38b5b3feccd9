/*
 * The response payload of getDealDetailList, which carries one requested page of problem rows in
 * resultList.
 */
package com.braberel.manager.ui.check.bean

import com.braberel.manager.model.bean.BaseData

class CheckRectifyProblemListBean : BaseData() {
    var resultList: List<CheckRectifyProblemBean>? = null
}
