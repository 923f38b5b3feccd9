package com.braberel.manager.ui.middlepage.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * One project row of the task list (name, overdue count, check mark).
 */
class MiddlePageTaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
