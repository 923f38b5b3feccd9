package com.belvabex.common.bean

/**
 * Every field is nullable; only watermarkType has a default, 0, when omitted.
 */
data class JsPickBean(
        var type:Int?,  //类型
        var maxCount:Int?, //最大数
        var isFrontCamera:Boolean?, //是否使用前置摄像头
        var watermarkType:Int? = 0, //水印类型
        var watermarkText: List<String>?   //水印信息
)
