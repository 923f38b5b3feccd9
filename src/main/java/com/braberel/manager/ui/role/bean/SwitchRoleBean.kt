package com.braberel.manager.ui.role.bean

/**
 * One role (position) of the user as user/listUserPositions lists it. isCurrent is 1 for the role
 * in use (and, in the list screen, for the row the user has ticked), 0 otherwise.
 */
data class SwitchRoleBean(
        var id: String? = null,
        var roleName: String? = null,
        var positionName: String? = null,
        var orgId: String? = null,
        var orgName: String? = null,
        var roleUserType: String? = null,
        var anBaoUIStyle: Int? = null,
        var roleAnBaoType: Int? = null,
        var isCurrent: Int? = null
)
