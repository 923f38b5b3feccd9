/*
 * Shows check requirement categories as a flat RecyclerView list: an optional header view, then,
 * for each first-level group, a group title row followed by one row per second-level category with
 * its progress. setNewData flattens the groups into mEntryList. Every adapter position is that
 * list index shifted by getHeaderCount, so getItemViewType, onBindViewHolder and
 * notifyClassifyChanged all apply the same offset. A click on a sub row hands its
 * CheckRequireClassifyBean to the listener set through setOnSubItemClickListener.
 */
package com.braberel.manager.ui.check.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckRequireClassifyBean
import com.braberel.manager.ui.check.bean.CheckRequireGroupBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CheckRequireClassifyAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_GROUP = 1
        private const val TYPE_SUB = 2
    }

    /**
     * Setting or clearing the header moves every row by one position, which is why setHeaderView
     * refreshes the whole list.
     */
    private var mHeaderView: View? = null
    /**
     * Holds the rows in display order. Group entries have a null bean, and sub entries carry both
     * their group and their own bean.
     */
    private val mEntryList = mutableListOf<Entry>()
    private var mItemClickListener: ((CheckRequireClassifyBean) -> Unit)? = null

    fun setHeaderView(view: View?) {
        mHeaderView = view
        notifyDataSetChanged()
    }

    /**
     * A group whose secondCategoryList is null or empty adds no rows, not even its title. Groups
     * with 2, 0 and 3 sub categories give 1+2 and 1+3 entries, 7 in all. A null list just empties
     * the adapter.
     */
    fun setNewData(list: List<CheckRequireGroupBean>?) {
        mEntryList.clear()
        list?.forEach { group ->
            if (group.secondCategoryList.isNullOrEmpty()) return@forEach
            mEntryList.add(Entry(true, group, null))
            group.secondCategoryList?.forEach { sub ->
                mEntryList.add(Entry(false, group, sub))
            }
        }
        notifyDataSetChanged()
    }

    fun setOnSubItemClickListener(listener: ((CheckRequireClassifyBean) -> Unit)?) {
        mItemClickListener = listener
    }

    /**
     * Only the first sub entry with this id is refreshed. With a header present, an entry at list
     * index 3 is notified at adapter position 4.
     */
    fun notifyClassifyChanged(secondCategoryId: Int) {
        val pos = mEntryList.indexOfFirst {
            !it.isGroup && it.bean?.secondCategoryId == secondCategoryId
        }
        if (pos >= 0) {
            notifyItemChanged(pos + getHeaderCount())
        }
    }

    private fun getHeaderCount(): Int = if (mHeaderView == null) 0 else 1

    override fun getItemCount(): Int = getHeaderCount() + mEntryList.size

    override fun getItemViewType(position: Int): Int {
        if (position < getHeaderCount()) return TYPE_HEADER
        // A position past the end of the list falls back to the group type instead of throwing.
        val entry = mEntryList.getOrNull(position - getHeaderCount()) ?: return TYPE_GROUP
        return if (entry.isGroup) TYPE_GROUP else TYPE_SUB
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The blank View covers the case where the header is cleared between choosing the view
            // type and creating the holder.
            TYPE_HEADER -> HeaderHolder(mHeaderView ?: View(parent.context))
            TYPE_GROUP -> {
                val view = inflater.inflate(R.layout.item_check_require_group, parent, false)
                GroupHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_check_require_sub, parent, false)
                SubHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For the header at position 0 the index is -1, so getOrNull returns null and the header
        // is never bound here.
        val entry = mEntryList.getOrNull(position - getHeaderCount()) ?: return
        when (holder) {
            is GroupHolder -> {
                holder.tvGroupName.text = entry.group?.firstCategoryName.safe()
            }
            is SubHolder -> {
                val bean = entry.bean
                holder.tvSecondName.text = bean?.secondCategoryName.safe()

                val finished = bean?.finishedCount.safe()
                val total = bean?.totalCount.safe()

                // Branch order matters. A finished count of 0 or less shows the not-started tag
                // whatever the total. Otherwise 5 of 5 shows completed (5/5) and 3 of 5 shows in
                // progress (3/5). A total of 0 with any finished count above 0 also counts as
                // completed.
                when {
                    finished <= 0 -> {
                        holder.tvStatus.text = "未开始"
                        holder.tvStatus.setTextColor(0xFF999999.toInt())
                        holder.tvStatus.setBackgroundResource(R.drawable.shape_check_require_tag_gray)
                        // Only the not-started tag has a leading icon. The other branches clear it
                        // because holders are recycled between rows.
                        holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_not_start, 0, 0, 0)
                    }
                    finished >= total -> {
                        holder.tvStatus.text = "已完成($finished/$total)"
                        holder.tvStatus.setTextColor(0xFF39BD67.toInt())
                        holder.tvStatus.setBackgroundResource(R.drawable.shape_check_require_tag_green)
                        holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    else -> {
                        holder.tvStatus.text = "进行中($finished/$total)"
                        holder.tvStatus.setTextColor(0xFF4186FF.toInt())
                        holder.tvStatus.setBackgroundResource(R.drawable.shape_check_require_tag_blue)
                        holder.tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                    }
                }

                // The listener field is read at click time, so a listener set after binding still
                // takes effect. The bean passed is the one captured during this bind.
                holder.itemView.clickWithTrigger({
                    bean?.let { mItemClickListener?.invoke(it) }
                })
            }
        }
    }

    /**
     * isGroup decides the row type, so it must match whether bean is null.
     */
    private class Entry(
        val isGroup: Boolean,
        val group: CheckRequireGroupBean?,
        val bean: CheckRequireClassifyBean?
    )

    class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class GroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvGroupName: TextView = itemView.findViewById(R.id.tv_group_name)
    }

    class SubHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSecondName: TextView = itemView.findViewById(R.id.tv_second_name)
        val tvStatus: TextView = itemView.findViewById(R.id.tv_status)
    }
}
