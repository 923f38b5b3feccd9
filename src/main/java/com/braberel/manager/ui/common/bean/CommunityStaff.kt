/*
 * Serializable staff record; id, name and mobile number may each be null.
 */
package com.braberel.manager.ui.common.bean

import java.io.Serializable

data class CommunityStaff(
        val userId: String?,
        val userName: String?,
        val mobileNum: String?
) : Serializable
