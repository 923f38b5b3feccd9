package com.braberel.manager.ui.epidemic.bean

import java.io.Serializable

/**
 * 出入登记记录实体对象
 */
data class EpidemicPreventionRecord(
    val accessTime: String?,
    //0:进 1：出
    val accessType: String?,
    val backDate: String?,
    val backFromCity: String?,
    val cardLicenseNumber: String?,
    val communityName: String?,
    val hasTemperature: String?,
    val id: String?,
    val idCard: String?,
    val isContactWithEpidemicPerson: String?,
    val isTravelFromEpidemicArea: String?,
    val location: String?,
    val phone: String?,
    val remark: String?,
    //体温
    val temperature: String?,
    // 体温状态
    val temperatureStr: String?,
    val userName: String?

) : Serializable
