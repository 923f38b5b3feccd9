/*
 * Shows region-grouped projects with their task counts in a sticky-header RecyclerView and tracks
 * one selected community id. setData keeps the caller's list reference and redraws. Each row binds
 * its name, taskCountStr and a check mark, and a click selects the row and notifies the callback.
 * Header ids hash regionName, and isLastInGroup marks where each group ends.
 */
package com.braberel.manager.ui.middlepage.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class MiddlePageTaskAdapter(private val showHeader: Boolean = true, var selectedProjectId: String = "") :
        RecyclerView.Adapter<MiddlePageTaskViewHolder>(),
        StickyRecyclerHeadersAdapter<MiddlePageHeaderViewHolder> {

    /**
     * Null until setData is called; getItemCount reports 0 until then.
     */
    private var data: List<MiddlePageProject>? = null
    private var clickCallback: ((MiddlePageProject) -> Unit)? = null

    fun select(id: String) {
        if (id != selectedProjectId) {
            selectedProjectId = id
            notifyDataSetChanged()
        }
    }

    fun setData(data: List<MiddlePageProject>){
        this.data = data
        notifyDataSetChanged()
    }

    fun setClickCallback(callback: (MiddlePageProject) -> Unit) {
        this.clickCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): MiddlePageTaskViewHolder {
        val androidView = parent.inflate(R.layout.middle_page_recycler_item_task)
        return MiddlePageTaskViewHolder(androidView)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: MiddlePageTaskViewHolder, position: Int) {
        val project = data!![position]
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_project_name).text = project.communityName
            findViewById<TextView>(R.id.tv_timed_out).text = project.taskCountStr
            // Set on every bind so that recycled rows do not keep a stale check mark.
            findViewById<CheckedTextView>(R.id.ctv_check_mark).isChecked = selectedProjectId == project.communityId
            setOnClickListener {
                // Selecting first means selectedProjectId already holds the clicked id when the
                // callback runs.
                select(project.communityId)
                clickCallback?.invoke(project)
            }
        }
    }

    override fun getHeaderId(position: Int): Long {
        return if (showHeader) {
            // Rows with the same regionName get the same id and share a header, and no row is
            // excluded; -1 is returned when showHeader is false.
            Math.abs(data!![position].regionName.hashCode()).toLong()
        } else {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): MiddlePageHeaderViewHolder {
        val androidView = parent.inflate(R.layout.switch_address_recycler_item_header)
        return MiddlePageHeaderViewHolder(androidView)
    }

    override fun onBindHeaderViewHolder(holder: MiddlePageHeaderViewHolder, position: Int) {
        (holder.itemView as TextView).text = data!![position].regionName
    }

    // 是否是当前header对应的最后一个item
    fun isLastInGroup(position: Int) : Boolean{
        // Gives false while data is null; otherwise, with regions [A, B, B], it gives true at 0
        // and 2 and false at 1.
        return data != null && position >= 0 && position < data!!.size && (position == data!!.size - 1 || data!![position].regionName != data!![position + 1].regionName)
    }
}
