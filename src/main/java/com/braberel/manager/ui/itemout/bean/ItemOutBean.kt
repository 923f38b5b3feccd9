package com.braberel.manager.ui.itemout.bean

import java.io.Serializable

/**
 * 物品出
 */
data class ItemOutBean(
    val remark: String?,
    val imageUrls: List<String>?,     //物品图片
    val goods: String?,              //物品名称
    val goodsIcon: String?,         //图标
    val goodsOutId: String?,       //物品放行主键
    val ownerId: String?,         //业主ID
    val ownerMobile: String?,    //手机号
    val ownerName: String?,     //业主名
    val passTime: String?,     //放行时间
    val roomAddress: String?, //房间地址
    val roomId: String?      //房间ID
) : Serializable
