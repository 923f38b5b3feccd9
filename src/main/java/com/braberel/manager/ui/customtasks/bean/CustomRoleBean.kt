/*
 * Holds a role's id and name plus a checked flag, false by default.
 */
package com.braberel.manager.ui.customtasks.bean

data class CustomRoleBean(var id: String, var name: String, var checked: Boolean = false)
