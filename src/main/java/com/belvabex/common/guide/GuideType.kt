/*
 * Defines the five steps of the novice guide as enum constants, each fixing a drawable, its button
 * text with a step counter, an image gravity and two margin/offset pairs, one for the anchor and
 * one for the next point. The getters only re-expose these constructor values through IGuideType,
 * so a GuideDialog reads any step the same way.
 */
package com.belvabex.common.guide

import android.view.Gravity
import com.belvabex.common.R

/**
 * Description: 新手引导显示类型
 */
enum class GuideType(var imageResource: Int, var text: String,
                     var gravity: Int,
                     var margin: Float, var offset: Float,
                     var otherMargin: Float, var otherOffset: Float,
                     var beforeShow: (GuideDialog) -> Unit = {}): IGuideType {
    SWITCH_COMMUNITY(R.drawable.icon_novice_guide_1, "知道了(1/5)", Gravity.START,
            5f, 10f, 20f, 80f),
    CENTER_TOOL_BUTTON(R.drawable.icon_novice_guide_2, "知道了(2/5)", Gravity.CENTER,
            5f, 0f, 20f, 0f),
    BOTTOM_TOOL_BUTTON(R.drawable.icon_novice_guide_3, "知道了(3/5)", Gravity.START,
            5f, 20f, 20f, 53f),
    BACK_LOG_WITH_OVERTIME(R.drawable.icon_novice_guide_4, "知道了(4/5)", Gravity.START,
            5f, 10f, 20f, 96f),
    BOTTOM_MINE_BUTTON(R.drawable.icon_novice_guide_5, "知道了(5/5)", Gravity.END,
            5f, 25f, 0f, 118f);

    override val textStr: String
        get() = text

    override val imageRes: Int
        get() = imageResource

    override val imageGravity: Int
        get() = gravity

    override val anchorMargin: Float
        get() = margin

    override val anchorOffset: Float
        get() = offset

    override val nextMargin: Float
        get() = otherMargin

    override val nextOffset: Float
        get() = otherOffset

    // Runs the per-step hook given at construction; no constant here passes one, so it is the
    // empty default.
    override fun beforeShow(dialog: GuideDialog) {
        beforeShow.invoke(dialog)
    }
}
