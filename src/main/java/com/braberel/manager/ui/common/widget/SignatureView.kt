/*
 * Captures handwritten strokes from touch events inside a rounded-corner area. Each stroke is a
 * Path kept in a list; finished strokes are also drawn into an offscreen bitmap filled with
 * canvasColor, which onDraw paints before the stroke still in progress. That bitmap exists only
 * after onSizeChanged sees a nonzero size, and getSignatureBitmap copies it, background included.
 */
package com.braberel.manager.ui.common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 手写签名板 View
 *
 * - 触摸书写手写体，Path + quadTo 二阶贝塞尔曲线消锯齿
 * - 画布带圆角背景，未签名时显示提示文案
 */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** 书写笔宽（px） */
    var strokeWidth: Float = 8f
    /** 书写笔颜色 */
    var strokeColor: Int = Color.BLACK
    /** 画布背景色 */
    var canvasColor: Int = Color.parseColor("#F5F5F5")
    /** 画布圆角半径（px） */
    var cornerRadius: Float = 8f * resources.displayMetrics.density

    // 笔
    private val paint = Paint().apply {
        isAntiAlias = true
        isDither = true
        // strokeColor and strokeWidth are copied once here at construction; the paint does not
        // read those properties again.
        color = strokeColor
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@SignatureView.strokeWidth
    }

    // 背景水印文字画笔
    private val bgPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#EFEEEE")
        // Text sizes are raw pixels, not scaled by display density.
        textSize = 200f
        textAlign = Paint.Align.CENTER
    }

    // 副标题文字画笔
    private val subtitlePaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#AAAAAA")
        textSize = 40f
        textAlign = Paint.Align.CENTER
    }

    // 正在书写的当前笔迹
    private var currentPath: Path? = null

    // 已完成的笔迹列表
    private val strokes = mutableListOf<Path>()

    // 离屏缓冲区，用于保存画布背景 + 手写内容
    private var canvasBitmap: Bitmap? = null
    private var drawCanvas: Canvas? = null

    /**
     * Last accepted touch point: control point of the next curve segment and end of the closing
     * line on ACTION_UP.
     */
    private var lastX: Float = 0f
    private var lastY: Float = 0f

    /** 触摸精度阈值（px），阈值越小路径越密，阈越大越不精确 */
    private val touchTolerance = 4f

    // 缓存的圆角裁进 Path
    private val roundClipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero width or height is skipped because Bitmap.createBitmap rejects it.
        if (w > 0 && h > 0) {
            canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // A new buffer starts filled with canvasColor, then finished strokes are drawn back in.
            canvasBitmap?.let { Canvas(it) }?.also { drawCanvas = it }
            drawCanvas?.drawColor(canvasColor)
            // The stroke in progress is skipped here since ACTION_UP commits it to the buffer.
            strokes.forEach { if (it !== currentPath) drawCanvas?.drawPath(it, paint) }

            // 根据尺寸+圆角半径预计算裁剪路径
            roundClipPath.reset()
            val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
            // onDraw clips to this path, so corners outside it show whatever lies behind the view.
            roundClipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val touchX = event.x
        val touchY = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 创建新笔迹
                Path().let {
                    it.moveTo(touchX, touchY)
                    // The stroke joins the list on touch-down, so a single tap already makes
                    // hasSignature true and hides the hint.
                    strokes.add(it)
                    currentPath = it
                }
                lastX = touchX
                lastY = touchY
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(touchX - lastX)
                val dy = Math.abs(touchY - lastY)
                // Small moves are dropped: from (10,10), a touch at (12,13) is ignored, while
                // (15,11) passes because dx is 5.
                if (dx >= touchTolerance || dy >= touchTolerance) {
                    // quadTo 二阶贝塞尔曲线，使用上次触摸点为控制点，中点为终点，平滑消锯齿
                    val endX = (lastX + touchX) / 2
                    val endY = (lastY + touchY) / 2
                    // Example: last (0,0) and touch (10,4) give control (0,0) and end (5,2), so
                    // the path trails the finger by half a step.
                    currentPath?.quadTo(lastX, lastY, endX, endY)
                    lastX = touchX
                    lastY = touchY
                }
            }

            MotionEvent.ACTION_UP -> {
                // 抬起时补上最后一段连线
                currentPath?.lineTo(lastX, lastY)
                // 画到离屏 Canvas 上缓存起来
                currentPath?.let { drawCanvas?.drawPath(it, paint) }
                // Clearing it stops onDraw from drawing the committed stroke again over the
                // bitmap.
                currentPath = null
            }
        }
        // 触发重绘
        invalidate()
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 裁剪画布圆角
        val saveCount = canvas.save()
        canvas.clipPath(roundClipPath)

        // 1. 画缓存底图（背景 + 已签名内容）
        canvasBitmap?.let { canvas.drawBitmap(it, 0f, 0f, null) }
        // 2. 正在书写的当前笔迹直接画
        currentPath?.let { canvas.drawPath(it, paint) }

        // 3. 未签名时才显示"签名区"水印
        if (strokes.isEmpty()) {
            // The check uses the stroke list, not the bitmap, so clear() brings the hint back.
            drawHintText(canvas)
        }
        // 恢复画布状态，去掉裁剪区
        canvas.restoreToCount(saveCount)
    }

    /** 背景水印文字 */
    private fun drawHintText(canvas: Canvas) {
        // Title baseline sits at the vertical center and the subtitle 150 px below it.
        val centerY = height / 2f
        canvas.drawText("签名区", width / 2f, centerY, bgPaint)
        canvas.drawText("请在签名区域内手写本人签名", width / 2f, centerY + 150f, subtitlePaint)
    }

    /** 清除所有笔迹，回到初始画板 */
    fun clear() {
        strokes.clear()
        currentPath = null
        // The buffer is erased in place, keeping its size.
        canvasBitmap?.eraseColor(canvasColor)
        canvasBitmap?.let { Canvas(it) }?.also { drawCanvas = it }
        invalidate()
    }

    /** 获取当前签名的 Bitmap（拷贝一份，原图不变） */
    fun getSignatureBitmap(): Bitmap? = canvasBitmap?.copy(Bitmap.Config.ARGB_8888, false)

    /** 判断是否有签名笔迹 */
    fun hasSignature(): Boolean = strokes.isNotEmpty()
}
