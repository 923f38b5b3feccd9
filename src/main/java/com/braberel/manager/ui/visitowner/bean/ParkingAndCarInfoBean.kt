/*
 * Serializable record of one parking space, with its id and main code and the plate numbers tied
 * to it, which may be null.
 */
package com.braberel.manager.ui.visitowner.bean

import java.io.Serializable
import java.util.ArrayList

class ParkingAndCarInfoBean : Serializable{
    var carHousing /*srv-comment:车位*/: String? = null
    var carHouseId /*srv-comment:车位id*/: String? = null
    var carNums /*srv-comment:车牌*/: ArrayList<String>? = null
    var carHouseMainCode: String? = null
}
