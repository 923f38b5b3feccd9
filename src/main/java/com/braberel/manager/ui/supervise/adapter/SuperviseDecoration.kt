package com.braberel.manager.ui.supervise.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical spacing between list cards: each item is followed by [space] pixels; with [hasTop]
 * the first item is also preceded by [space].
 */
class SuperviseDecoration @JvmOverloads constructor(private val space: Int, private val hasTop: Boolean = false) :
        RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (hasTop && position == 0) {
            outRect.top = space
        }
        outRect.bottom = space
    }
}
