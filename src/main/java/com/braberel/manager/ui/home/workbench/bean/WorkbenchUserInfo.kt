/*
 * Holds the logged-in user's profile for the workbench and "mine" screens. Every constructor
 * parameter has a default, so a no-argument call builds an instance with empty strings, zero role
 * type, false flags and nulls.
 */
package com.braberel.manager.ui.home.workbench.bean

/**
 * 当前登录用户信息（工作台、我的）
 */
class WorkbenchUserInfo(
        val userId: String = "",
        val userName: String = "",
        val mobileNum: String = "",
        val sex: String = "",
        val birthday: String = "",
        val headPicName: String = "",
        val orgId: String = "",
        val orgName: String = "",
        val userActor: String = "",
        val userIdentity: Int? = null,       //用户身份（登录用户类型）
        val userIdentityName: String = "",
        val roleAnBaoType: Int = 0,          //安保/工程角色类型，见 RoleTypeEnum
        val badge: String? = null,           //工号
        val badgeName: String? = null,       //工号名称
        val greet: String = "",              //问候语
        val isSystemAdded: String = "",
        val manager: Boolean = false,
        val projectManager: Boolean = false,
        val isRepair: Int? = null,
        val constantlyBackground: Boolean? = null,
        val watchLink: Boolean? = null,
        val watchLinkPackageUrl: String? = null
) {
    /**
     * This is not a data class, so a check with == against NOTHING matches only this one instance,
     * never another all-default instance built elsewhere.
     */
    companion object {
        /**
         * Shared empty instance used when the user info can't be loaded.
         */
        val NOTHING = WorkbenchUserInfo()
    }
}
