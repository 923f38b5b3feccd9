package com.braberel.manager.ui.home.workbench.bean

/**
 * 当前值班/执勤人员
 */
class DutyPeopleBean {
    var userId: String? = null      //人员ID
    var userName: String? = null    //人员名称
    var userPic: String? = null     //头像
    var mobileNum: String? = null   //手机号
    var pointName: String? = null   //岗位
}
