/*
 * Address and ID of one room; unlike the other beans here, it implements Serializable.
 */
package com.braberel.manager.ui.query.bean

import java.io.Serializable

data class VehicleManagementOwnerRoomInfoBean (

    val roomAddress: String?,

    val roomId: String?
): Serializable
