/*
 * Lists projects grouped by region in a sticky-header RecyclerView, with an optional located
 * project pinned first. setData rebuilds the list and re-adds the located project at the front,
 * while setLocatedProject inserts it directly. A click selects the row by communityId, redraws,
 * and passes the project to the callback. Header ids come from regionName hashes, and
 * isLastInGroup finds where each region group ends.
 */
package com.braberel.manager.ui.middlepage.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.ui.middlepage.bean.MiddlePageProject
import com.braberel.manager.ui.switchaddress.adapter.SwitchAddressHeaderViewHolder
import com.braberel.manager.ui.switchaddress.adapter.SwitchAddressViewHolder
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class MiddlePageModuleAdapter(private val showHeader: Boolean = true, var selectedProjectId: String = "") :
        RecyclerView.Adapter<SwitchAddressViewHolder>(),
        StickyRecyclerHeadersAdapter<SwitchAddressHeaderViewHolder> {

    /**
     * Backing list: index 0 holds locatedProject whenever one is set, and the remaining rows
     * follow in setData order.
     */
    private var data: MutableList<MiddlePageProject> = ArrayList()
    private var clickCallback: ((MiddlePageProject, Boolean) -> Unit)? = null
    /**
     * Kept apart from data so setData can put it back at the front after clearing, and so bind and
     * header code can recognise it.
     */
    private var locatedProject: MiddlePageProject? = null

    /**
     * Redraws only when the id actually changes, so repeating the current selection does nothing.
     */
    fun select(id: String) {
        if (id != selectedProjectId) {
            selectedProjectId = id
            notifyDataSetChanged()
        }
    }

    fun setData(data: List<MiddlePageProject>){
        this.data.clear()
        locatedProject?.let {
            this.data.add(it)
        }
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    // 设置被定位的数据，不需要手动清空data,选择切换社区列表时重新拿的数据会清空data里数据
    fun setLocatedProject(project: MiddlePageProject) {
        locatedProject = project
        // Inserted at the front without clearing; the next setData clears the list and re-adds it
        // first, so it stays at index 0.
        data.add(0, project)
        notifyDataSetChanged()
    }

    fun setClickCallback(callback: (MiddlePageProject, Boolean) -> Unit) {
        this.clickCallback = callback
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SwitchAddressViewHolder {
        val androidView = parent.inflate(R.layout.switch_address_recycler_item)
        return SwitchAddressViewHolder(androidView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: SwitchAddressViewHolder, position: Int) {
        val project = data[position];
        // Marks the pinned row for the prefixed text and locating icon; other rows clear the icon
        // because holders are recycled.
        val isLocatedProject = locatedProject == project
        (holder.itemView as CheckedTextView).let {
            if (isLocatedProject) {
                it.text = getLocatedProjectText(project.communityName)
                it.setCompoundDrawablesWithIntrinsicBounds(R.drawable.middle_page_locating_icon, 0, 0, 0)
            } else {
                it.text = project.communityName
                it.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            it.isChecked = selectedProjectId == project.communityId
            it.setOnClickListener {
                select(project.communityId)
                // The flag compares community ids, so a regular row with the same community as the
                // located project also reports true.
                clickCallback?.invoke(project, locatedProject?.communityId == project.communityId)
            }
        }
    }

    private fun getLocatedProjectText(communityName: String?): CharSequence {
        val locatedProjectText = "当前定位：${communityName}"
        return SpannableString(locatedProjectText).apply {
            val colorSpan = ForegroundColorSpan(ContextCompat.getColor(LMmanagerApplication.context, R.color.main_tint_blue))
            // Colours only the first five characters, the label prefix before the community name.
            setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }


    override fun getHeaderId(position: Int): Long {
        // 定位项（第一项）不显示header
        return if (showHeader && (locatedProject == null || position != 0)) {
            Math.abs(data[position].regionName.hashCode()).toLong()
        } else {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): SwitchAddressHeaderViewHolder {
        val androidView = parent.inflate(R.layout.switch_address_recycler_item_header)
        return SwitchAddressHeaderViewHolder(androidView)
    }

    override fun onBindHeaderViewHolder(holder: SwitchAddressHeaderViewHolder, position: Int) {
        (holder.itemView as TextView).text = data[position].regionName
    }

    // 是否是当前header对应的最后一个item
    fun isLastInGroup(position: Int): Boolean {
        // With regions [A, A, B], position 0 gives false, 1 gives true because the next region
        // differs, and 2 gives true as the last row; out-of-range positions give false.
        return position >= 0 && position < data.size && (position == data.size - 1 || data[position].regionName != data[position + 1].regionName)
    }
}
