/*
 * Holds one booked time slot of a site order: its cash price, its status, and the points and cash
 * used when it is paid with points.
 */
package com.braberel.manager.ui.site.bean

class SiteDetailBean{
    var dateTime : String? = null
    var schedulePrice : String? = null
    var timeStatus : Int? = null
    var strTimeStatus : String? = null
    var scheduleClubPoints : Int? = null//权益点
    var scheduleClubPrice : String? = null//权益金额
}
