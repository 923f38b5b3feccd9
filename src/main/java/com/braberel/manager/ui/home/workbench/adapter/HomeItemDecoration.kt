package com.braberel.manager.ui.home.workbench.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.uitls.DisplayUtil

/**
 * Spacing of the home task lists: 10dp between rows, none above the first.
 */
class HomeItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = DisplayUtil.dip2px(context, 10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(0, if (position > 0) space else 0, 0, 0)
    }
}
