/*
 * Displays its first child turned 90 degrees clockwise. Measuring gives the child swapped width
 * and height, and layout places it at that size before rotating and shifting it into place. Touch
 * coordinates are remapped so the child receives events in its own unrotated frame. Only child 0
 * is measured, laid out and sent touches; other children are ignored.
 */
package com.braberel.manager.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

class RotatedFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = View.MeasureSpec.getSize(widthMeasureSpec)
        val width = View.MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        //对调宽高参数
        if (childCount != 0) {
            val child = getChildAt(0)
            measureChild(child, View.MeasureSpec.makeMeasureSpec(width, heightMode), View.MeasureSpec.makeMeasureSpec(height, widthMode))
            // The layout reports the incoming sizes unchanged while the child gets them swapped.
            // For example, a 300x800 spec measures the child at 800x300.
            setMeasuredDimension(height, width)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (childCount != 0) {
            val child = getChildAt(0)
            val width = right - left
            val height = bottom - top

            // The child is laid out at the swapped size, so a 300-wide, 800-tall parent gives an
            // 800x300 child.
            child.layout(0, 0, height, width)

            //子View旋转
            //旋转中心点
            child.pivotX = height / 2f
            child.pivotY = width / 2f
            //顺时针旋转90度
            child.rotation = 90f
            //旋转后调整好位置
            child.translationX = (width - height) / 2f
            // Rotating about the child's centre leaves that centre at (height/2, width/2), and
            // these offsets move it to the parent's centre. For a 300x800 parent, the centre
            // (400,150) shifts by (-250,250) to (150,400).
            child.translationY = (height - width) / 2f
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (childCount == 0) {
            return super.dispatchTouchEvent(ev)
        }
        val child = getChildAt(0)
        val newEvent = MotionEvent.obtain(ev)
        // Inverts the rotation: parent point (x,y) maps to child point (y, width - x). With width
        // 300, a tap at (0,0) becomes (0,300), which is the child's bottom-left corner.
        newEvent.setLocation(ev.y, width - ev.x)
        val result = child.dispatchTouchEvent(newEvent)
        // Only the copy obtained above is recycled. The original event stays with the caller.
        newEvent.recycle()
        return result
    }
}
