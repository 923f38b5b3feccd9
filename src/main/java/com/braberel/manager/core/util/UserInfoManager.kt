/*
 * Keeps the current user's profile in LMManagerSharePref and reads it back, with no copy held in
 * memory. saveUserInfo writes every field of a WorkbenchUserInfo at once. The update methods then
 * overwrite single keys, and each getter reads its key straight from the store, so a read reflects
 * the latest write from either path. isSecurity and eqLoginType build checks on top of the stored
 * values.
 */
package com.braberel.manager.core.util

import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.ui.home.workbench.bean.WorkbenchUserInfo
import com.belvabex.common.constant.RoleTypeEnum
import com.belvabex.common.utils.safe

object UserInfoManager {

    /**
     * The nullable fields isRepair, userIdentity, constantlyBackground and watchLink pass through
     * safe() with fallbacks of 0, 1, false and false. badge, badgeName and watchLinkPackageUrl use
     * its single-argument form, and the other fields are stored as received.
     */
    fun saveUserInfo(userInfo: WorkbenchUserInfo) {
        LMManagerSharePref.putUserWorkNumber(safe(userInfo.badge))
        LMManagerSharePref.putUserWorkNumberName(safe(userInfo.badgeName))
        LMManagerSharePref.putUserImgUrl(userInfo.headPicName)
        LMManagerSharePref.putUserGreeting(userInfo.greet)
        LMManagerSharePref.putOrgId(userInfo.orgId)
        LMManagerSharePref.putOrgName(userInfo.orgName)
        LMManagerSharePref.putUserName(userInfo.userName)
        LMManagerSharePref.putUserActor(userInfo.userActor)
        LMManagerSharePref.putUserPhone(userInfo.mobileNum)
        LMManagerSharePref.putUserGender(userInfo.sex)
        LMManagerSharePref.putUserBirthday(userInfo.birthday)
        LMManagerSharePref.putUserIsSystemAdded(userInfo.isSystemAdded)
        LMManagerSharePref.putUserIsManager(userInfo.manager)
        LMManagerSharePref.putUserIsProjectManager(userInfo.projectManager)
        LMManagerSharePref.putUserIsRepair(safe(userInfo.isRepair, 0))
        LMManagerSharePref.putUserIdentify(safe(userInfo.userIdentity, 1))
        LMManagerSharePref.putUserIdentifyName(userInfo.userIdentityName)
        LMManagerSharePref.putUserAnBaoRoleType(userInfo.roleAnBaoType)
        LMManagerSharePref.putConstantlyBackground(safe(userInfo.constantlyBackground, false))
        LMManagerSharePref.putWatchLink(safe(userInfo.watchLink, false))
        LMManagerSharePref.putWearPackageUrl(safe(userInfo.watchLinkPackageUrl))
    }

    /**
     * Changes only the avatar key; every other field keeps the value from the last saveUserInfo.
     */
    fun updateUserAvatarUrl(url: String) {
        LMManagerSharePref.putUserImgUrl(url)
    }

    fun updateUserPhone(phoneNumber: String) {
        LMManagerSharePref.putUserPhone(phoneNumber)
    }

    fun updateUserGender(gender: String) {
        LMManagerSharePref.putUserGender(gender)
    }

    fun updateUserBirthday(birthday: String) {
        LMManagerSharePref.putUserBirthday(birthday)
    }

    /**
     * Writes the same Int key that saveUserInfo fills from isRepair, so a later full save
     * overwrites this value.
     */
    fun updateUserIsRepair(isRepair: Int) {
        LMManagerSharePref.putUserIsRepair(isRepair)
    }

    fun getUserAvatarUrl(): String {
        return LMManagerSharePref.getUserImgUrl()
    }

    fun getUserName(): String {
        return LMManagerSharePref.getUserName()
    }

    fun getUserActor(): String {
        return LMManagerSharePref.getUserActor()
    }

    fun getUserPhone(): String {
        return LMManagerSharePref.getUserPhone()
    }

    fun getUserGender(): String {
        return LMManagerSharePref.getUserGender()
    }

    fun getUserBirthday(): String {
        return LMManagerSharePref.getUserBirthday()
    }

    fun getUserIsManager(): Boolean {
        return LMManagerSharePref.getUserIsManager()
    }

    fun getUserIsProjectManager(): Boolean {
        return LMManagerSharePref.getUserIsProjectManager()
    }

    fun getUserWorkNumber(): String {
        return LMManagerSharePref.getUserWorkNumber()
    }

    fun getUserWorkNumberName(): String {
        return LMManagerSharePref.getUserWorkNumberName()
    }

    fun getUserIsRepair(): Int {
        return LMManagerSharePref.getUserIsRepair()
    }
    fun getUserIdentify(): Int {
        return LMManagerSharePref.getUserIdentify()
    }

    fun getRoleAnBaoType(): Int {
        return LMManagerSharePref.getUserAnBaoRoleType()
    }

    /**
     * Reads the project date-type index, which no method in this object writes.
     */
    fun getProjectDeviceDateIndex(): Int {
        return LMManagerSharePref.getProjectCurrentDateType()
    }
    fun getUserIdentifyName(): String {
        return LMManagerSharePref.getUserIdentifyName()
    }

    /**
     * Compares the decimal text of userType with the stored user type string, so 2 matches "2" but
     * not "02". saveUserInfo never writes this key.
     */
    fun eqLoginType(userType: Int): Boolean {
        return userType.toString() == LMManagerSharePref.getUserType()
    }


    fun getConstantlyBackground(): Boolean {
        return LMManagerSharePref.getConstantlyBackground()
    }


    fun getWatchLink(): Boolean {
        return LMManagerSharePref.getWatchLink()
    }
    fun getWearPackageUrl(): String {
        return LMManagerSharePref.getWearPackageUrl()
    }

    /**
     * True only when the stored roleAnBaoType equals RoleTypeEnum.SECURITY.value. Before any save,
     * the result depends on the store's default for that key.
     */
    fun isSecurity():Boolean{
        return RoleTypeEnum.SECURITY.value==getRoleAnBaoType()
    }

}
