package com.braberel.manager.ui.home.workbench.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.uitls.DisplayUtil

/**
 * Spacing of the backlog lists: 10dp between rows and below the last, so the list after it keeps
 * its distance.
 */
class HomeBacklogItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = DisplayUtil.dip2px(context, 10f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, space)
    }
}
