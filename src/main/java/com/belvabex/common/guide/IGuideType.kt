/*
 * Contract a guide step meets: image, button text, gravity, anchor and next-point spacing, plus a
 * hook run with the dialog.
 */
package com.belvabex.common.guide

/**
 * Description: 新手引导显示类型
 */
interface IGuideType {
    val imageRes: Int
    val textStr: String

    //图片重力
    val imageGravity: Int

    //锚点Margin
    val anchorMargin: Float
    //锚点Offset
    val anchorOffset: Float

    //移动镜头的点的Margin
    val nextMargin: Float
    //移动镜头的点的Offset
    val nextOffset: Float

    fun beforeShow(dialog: GuideDialog)
}
