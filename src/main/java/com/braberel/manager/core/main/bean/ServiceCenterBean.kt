/*
 * Describes a service center room by its id and name.
 */
package com.braberel.manager.core.main.bean

import java.io.Serializable

/**
 * Being Serializable lets instances be stored in an Intent or Bundle extra.
 */
data class ServiceCenterBean(
    val roomId: String?,
    val roomName: String?

):Serializable
