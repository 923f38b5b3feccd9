/*
 * Replaces the default smooth scroll with a LinearSmoothScroller whose speed follows screen
 * density and which snaps the target item to the start of the list on both axes. Each call builds
 * a fresh scroller, sets the target position and hands it to startSmoothScroll.
 */
package com.belvabex.common.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Description: 平滑滚动时将目标位置对齐到列表开头
 */
class SmoothScrollLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
            // 返回：滑过1px时经历的时间(ms)。
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // One inch of pixels takes 25 ms: at 480 dpi that is about 0.052 ms per pixel, so
                // 1000 px take about 52 ms; a missing density falls back to 1.
                val density = displayMetrics?.densityDpi.safe(1)
                return 25f/density
            }

            override fun getVerticalSnapPreference(): Int {
                // -1 equals SNAP_TO_START, aligning the target item with the top edge.
                return -1
            }

            override fun getHorizontalSnapPreference(): Int {
                // Same start alignment for horizontal lists, the left edge.
                return -1
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
