/*
 * Answers login and location questions from values stored in LMManagerSharePref: whether a usable
 * login exists, and which community or region the current user is working in, along with its name.
 * For leader user types, the choice comes from the address picked through SwitchAddressUtils,
 * where type 1 means a community and any other type means a region. Other users always get their
 * stored default community id and organisation name. getCurrentCommunityOrRegionId combines the
 * two id lookups.
 */
package com.braberel.manager.core.util

import android.content.Context
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.middlepage.util.MiddlePageHelper
import com.braberel.manager.ui.switchaddress.util.CurrentSelectedAddress
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.uitls.StringUtils
import com.braberel.manager.uitls.Utils
import com.belvabex.common.utils.safe

object LoginInfoManager {

    fun logout(context: Context) {
        Utils.returnSign(context)
    }

    fun hasLoggedIn(): Boolean {
        val token = LMManagerSharePref.getToken() ?: ""

        // A stored token still counts as not logged in while a role has yet to be chosen. For
        // example, a token "abc" with the choose-role flag true gives false.
        if (token.isNotEmpty() && LMManagerSharePref.getIsNeedChooseRole()) {
            return false
        }

        return token.isNotEmpty()
    }

    fun notLoggedIn(): Boolean {
        return !hasLoggedIn()
    }


    @JvmStatic
    fun getCurrentCommunityId(): String {
        // For non-leaders, the else branch returns from the whole function, so the variable is
        // only assigned for leaders. It is null when nothing has been picked.
        val newRoleCommunity: CurrentSelectedAddress? = if (UserTypeEnum.isLeader(StringUtils.toInt(LMManagerSharePref.getUserType()))) {
            SwitchAddressUtils.get()
        } else {
            return LMManagerSharePref.getDefCommunityId(LMmanagerApplication.context)
        }

        return if (newRoleCommunity != null) {
            if (newRoleCommunity.type == 1) {
                newRoleCommunity.addressId
            } else {
                // A region-type selection has no community id of its own, so the temporary
                // community id from MiddlePageHelper is used instead.
                MiddlePageHelper.getTempCommunityId().safe()
            }
        } else {
            MiddlePageHelper.getTempCommunityId().safe()
        }
    }

    /**
     * 获取当前用户选择的区域ID
     */
    @JvmStatic
    fun getCurrentRegionId(): String {
        if (UserTypeEnum.isLeader(StringUtils.toInt(LMManagerSharePref.getUserType()))) {
            val newRoleCommunity = SwitchAddressUtils.get()

            if (newRoleCommunity != null) {
                // This mirrors getCurrentCommunityId: a type 1 selection is a community, so no
                // region id is reported for it.
                return if (1 == newRoleCommunity.type) {
                    ""
                } else {
                    newRoleCommunity.addressId.safe()
                }
            }
        }

        return ""
    }

    /**
     *获取当前用户选择的小区、集团id
     *
     */
    fun getCurrentCommunityOrRegionId(): String {
        val communityId = getCurrentCommunityId()
        val regionId = getCurrentRegionId()

        // The community wins when both are set; the region id is used only when the community
        // lookup comes back empty.
        return if (communityId.isEmpty()) {
            regionId
        } else {
            communityId
        }
    }

    /**
     * 获取当前用户选择的小区名称
     */
    @JvmStatic
    fun getCurrentCommunityName(): String {
        val newRoleCommunity: CurrentSelectedAddress? =
                if (UserTypeEnum.isLeader(StringUtils.toInt(LMManagerSharePref.getUserType()))) {
                    SwitchAddressUtils.get()
                } else {
                    return LMManagerSharePref.getOrgName()
                }

        return if (newRoleCommunity != null) {
            if (newRoleCommunity.type == 1) {
                newRoleCommunity.addressName
            } else {
                MiddlePageHelper.getTempCommunityName().safe()
            }
        } else {
            MiddlePageHelper.getTempCommunityName().safe()
        }
    }

    /**
     *
     * 当期用户是是系统初始化的系统管理员
     *
     */
    fun isSystemAdmin(): Boolean {
        // Elvis binds tighter than ==, so a non-numeric user type becomes 0 and fails the check.
        // Both user type 101 and the system-added flag "1" are required.
        return LMManagerSharePref.getUserType().toIntOrNull() ?: 0 == 101 && LMManagerSharePref.getUserIsSystemAdded() == "1"

    }

}
