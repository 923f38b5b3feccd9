/*
 * Describes one patrol person and route; getPointNumString joins finishCount and pointCount, each
 * passed through safe(), as finished/total.
 */
package com.braberel.manager.ui.home.workbench.bean

import com.belvabex.common.utils.safe

class PatrolPeopleBean {

    var dealUserId: String? = null  //巡检人ID
    var dealUserName: String? = null  //巡检人名称
    var pointCount: Int? = null  //巡检点
    var finishCount: Int? = null //今日已完成巡检点
    var routeLogId: String? = null
    var routeName: String? = null
    var dealUserPic: String? = null

    //巡检点拼接
    fun getPointNumString(): String = "${finishCount.safe()}/${pointCount.safe()}"

}
