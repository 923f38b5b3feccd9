/*
 * Shows a full-screen, undimmed guide dialog that highlights one target view and places a guide
 * image and a next button beside it. setUiBeforShow wires the next button, fills the image and
 * text through setBeforeShow, then waits for the target's next layout pass. In that one-shot
 * callback it measures the target on screen, gives GuideHighLightBgView a circle or rectangle
 * cutout, and places the image, button and target frame above or below the target. targetShape and
 * the padding fields are read inside that callback, so they must be set before the layout pass
 * runs.
 */
package com.belvabex.common.guide

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belvabex.common.R
import com.belvabex.common.utils.StatusBarCompat
import kotlin.math.sqrt

/**
 * The listener is invoked only with true, from the next button; if targetView is null no layout
 * listener is added, so the cutout and the placement below never run.
 */
class GuideDialog(var activity:Activity, private val targetView:View?,var guildType: IGuideType, var listener:((isNext:Boolean) -> Unit)?): BaseDialog<GuideDialog>(activity){

    // 1: 圆形, 2: 矩形
    var targetShape = 2

    /**
     * Paddings enlarge the cutout and the target frame but not the computed center, e.g. width 100
     * with left 10 and right 10 gives a 120 px cutout still centered on the view.
     */
    var mPaddingLeft = 0
    var mPaddingRight = 0
    var mPaddingTop = 0
    var mPaddingBottom = 0
    /**
     * These dp values are converted once, when the dialog is constructed, so later changes to
     * guildType do not affect them.
     */
    private var anchorMargin = DisplayUtil.dip2px(guildType.anchorMargin)//箭头距离目标区域的margin
    private var anchorOffset = DisplayUtil.dip2px(guildType.anchorOffset)//箭头水平偏移量
    private var nextMargin = DisplayUtil.dip2px(guildType.nextMargin)//按钮距离箭头的margin
    private var nextOffset = DisplayUtil.dip2px(guildType.nextOffset)//按钮水平偏移量
    private var mGravity = guildType.imageGravity//锚点箭头的水平位置

    fun getLayoutResId() = R.layout.layout_guide_without_scale

    /**
     * The layout from onCreateView must already be set, because every view is looked up by id
     * here.
     */
    override fun setUiBeforShow() {
        findViewById<View>(R.id.tv_next).setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }
        val guideContent = findViewById<GuideHighLightBgView>(R.id.guide_content)
        val sflMsg = findViewById<ImageView>(R.id.iv_guide)
        val sflTarget = findViewById<View>(R.id.tv_next)
        val targetCircle = findViewById<ImageView>(R.id.iv_target_circle)
        val container = findViewById<FrameLayout>(R.id.container)//指引布局容器

        // beforeShow runs here, before the layout callback, so a guide type can change targetShape
        // or the paddings in time for them to be used.
        setBeforeShow(this)
        // Forcing a layout pass makes the listener below fire even when the target is already laid
        // out.
        targetView?.requestLayout()
        //监听目标view大小的变化
        targetView?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener on its first call makes the placement one-shot, so later
                // resizes of the target do not move the guide.
                v.removeOnLayoutChangeListener(this)//避免不必要的计算
                // 获取目标view的宽高
                val targetViewWidth = v.measuredWidth + mPaddingLeft + mPaddingRight
                val targetViewHeight = v.measuredHeight + mPaddingTop + mPaddingBottom
                // 获取目标view的中心点坐标
                val location = IntArray(2)
                v.getLocationOnScreen(location)
                // The center is in screen coordinates from the unpadded size, e.g. x 200 and width
                // 100 give 250.
                val targetViewCenterX = location[0] + v.measuredWidth / 2
                val targetViewCenterY = location[1] + v.measuredHeight / 2
                guideContent.setTargetCX(targetViewCenterX)//设置圆心坐标
                guideContent.setTargetCY(targetViewCenterY)
                // Any shape value other than 1 or 2 leaves the cutout shape and size unset.
                when (targetShape) {
                    1 -> {
                        guideContent.setCircle(true)
                        // The radius is half the diagonal of the padded box, so the circle covers
                        // its corners: 120 by 160 gives sqrt(14400 + 25600) / 2 = 100.
                        guideContent.setTargetRadius(sqrt(targetViewWidth * targetViewWidth + targetViewHeight.toDouble() * targetViewHeight).toFloat() / 2)
                    }
                    2 -> {
                        guideContent.setCircle(false)
                        guideContent.setTargetWidth(targetViewWidth)
                        guideContent.setTargetHeight(targetViewHeight)
                    }
                }
                //通知重绘
                guideContent.invalidate()
                //目标view的左边距
                val targetViewLeftMargin = targetViewCenterX - targetViewWidth / 2
                // 目标view的上边距/下边距
                // 获取dialog的内容布局的顶部坐标
                val dialogContentViewLocation = IntArray(2)
                guideContent.getLocationOnScreen(dialogContentViewLocation)
                //dialog可见区域
                var dialogHeight = guideContent.measuredHeight
                // Only one of these is set, depending on the branch below; the other stays 0 for
                // the target frame.
                var targetViewTopMargin = 0//目标view距离dialog的偏移量
                var targetViewBottomMargin = 0
                //由于设置了状态栏透明，dialog的顶部坐标会等于状态栏的高度
                if (dialogContentViewLocation[1] == StatusBarCompat.getStatusBarHeight(v.getContext())) {
                    //不设置透明状态栏，目标view的margin不需要设置状态栏的高度
                    val lp = container.layoutParams as ViewGroup.MarginLayoutParams
                    //这里要算上状态栏高度
                    dialogHeight += StatusBarCompat.getStatusBarHeight(v.getContext())
                    //container容器往上偏移状态栏高度，超出屏幕外部分不会被绘制
                    lp.topMargin = -StatusBarCompat.getStatusBarHeight(v.getContext())
                    // With the container moved up by the status bar height and dialogHeight
                    // enlarged by it, the margins below line up with screen coordinates.
                    container.setLayoutParams(lp)
                }

                // A target whose center lies below half the screen height gets its guide stacked
                // from the bottom, so the image and button appear above it.
                if (targetViewCenterY > (getScreenDisplayHeight() / 2)) {
                    //放最下方
                    val screenTargetOffset = location[1] + v.measuredHeight / 2
                    //目标view距离底部的margin
                    targetViewBottomMargin = dialogHeight - screenTargetOffset - targetViewHeight / 2

                    //先移除所有布局避免gravity冲突
                    guideContent.removeAllViews()
                    //添加布局 先添加按钮 再添加引导框 避免重叠bug
                    guideContent.addView(sflTarget)
                    guideContent.addView(sflMsg)
                    guideContent.addView(targetCircle)
                    // With bottom gravity the children stack up from the bottom. The target frame
                    // is added last and sits nearest the bottom, with a bottom margin equal to the
                    // gap below the target. For example, dialogHeight 2000, center 1500 and height
                    // 200 give 400, so the image sits above the frame and the button sits above
                    // the image.
                    guideContent.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                    // Horizontal margins are applied only for START or END; any other gravity
                    // keeps whatever margins the params already hold.
                    val msgParams = sflMsg.getLayoutParams() as LinearLayout.LayoutParams
                    msgParams.gravity = mGravity
                    msgParams.bottomMargin = anchorMargin
                    //如果右侧对齐，设置右边距
                    if (mGravity == Gravity.END) {
                        msgParams.rightMargin = anchorOffset
                    }
                    //如果左侧对齐，设置左边距
                    if (mGravity == Gravity.START) {
                        msgParams.leftMargin = anchorOffset
                    }
                    sflMsg.setLayoutParams(msgParams)

                    val targetParams = sflTarget.getLayoutParams() as LinearLayout.LayoutParams
                    targetParams.gravity = mGravity
                    targetParams.bottomMargin = nextMargin
                    //如果右侧对齐，设置右边距
                    if (mGravity == Gravity.END) {
                        targetParams.rightMargin = nextOffset
                    }
                    //如果左侧对齐，设置左边距
                    if (mGravity == Gravity.START) {
                        targetParams.leftMargin = nextOffset
                    }
                    sflTarget.setLayoutParams(targetParams)
                } else {
                    // The top branch keeps the children in their existing order, and the frame's
                    // top margin is the padded top edge, e.g. center 300 and height 120 give 240.
                    targetViewTopMargin = targetViewCenterY - targetViewHeight / 2
                    //放最上方
                    val msgParams = sflMsg.getLayoutParams() as LinearLayout.LayoutParams
                    msgParams.gravity = mGravity
                    msgParams.topMargin = anchorMargin
                    //如果右侧对齐，设置右边距
                    if (mGravity == Gravity.END) {
                        msgParams.rightMargin = anchorOffset
                    }
                    //如果左侧对齐，设置左边距
                    if (mGravity == Gravity.START) {
                        msgParams.leftMargin = anchorOffset
                    }
                    sflMsg.setLayoutParams(msgParams)

                    val targetParams = sflTarget.getLayoutParams() as LinearLayout.LayoutParams
                    targetParams.gravity = mGravity
                    targetParams.topMargin = nextMargin
                    // 如果右侧对齐，设置右边距
                    if (mGravity == Gravity.END) {
                        targetParams.rightMargin = nextOffset
                    }
                    // 如果左侧对齐，设置左边距
                    if (mGravity == Gravity.START) {
                        targetParams.leftMargin = nextOffset
                    }
                    sflTarget.setLayoutParams(targetParams)
                }
                //多次添加移除View会导致View的原属性丢失，这里需要每次重新给新添加的view设置下属性
                val circleParams = targetCircle.getLayoutParams() as LinearLayout.LayoutParams
                // The left margin is the padded left edge, e.g. center 250 with width 120 gives
                // 190.
                circleParams.leftMargin = targetViewLeftMargin
                circleParams.topMargin = targetViewTopMargin
                circleParams.bottomMargin = targetViewBottomMargin
                circleParams.width = targetViewWidth
                circleParams.height = targetViewHeight
                targetCircle.setLayoutParams(circleParams)
            }
        })
    }

    /**
     * The layout is inflated without a parent, and the width and height ratios are set so the
     * dialog covers the screen; dimming is off, so only the layout's own background shows behind
     * the guide.
     */
    override fun onCreateView(): View {
        val view = layoutInflater.inflate(getLayoutResId(),null)
        widthRatio(1.0f)
        heightRatio(1.0f)
        dimEnabled(false)
        return view
    }

    companion object {
        /**
         * Image and text come from the guide type first, and the hook runs last, so it can
         * override them.
         */
        fun setBeforeShow(dialog: GuideDialog) {
            dialog.findViewById<ImageView>(R.id.iv_guide).setImageResource(dialog.guildType.imageRes)
            dialog.findViewById<TextView>(R.id.tv_next).text = dialog.guildType.textStr
            dialog.guildType.beforeShow(dialog)
        }
    }
}
