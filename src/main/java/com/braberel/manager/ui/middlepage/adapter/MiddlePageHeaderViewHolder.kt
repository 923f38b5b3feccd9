package com.braberel.manager.ui.middlepage.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A sticky region header of the task list; the view itself is a TextView.
 */
class MiddlePageHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
