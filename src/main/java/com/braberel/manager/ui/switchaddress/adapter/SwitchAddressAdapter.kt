/*
 * Lists addresses under sticky group headers and keeps one selected address, tracked by its
 * addressId. A click marks the item, rebinds all rows and then hands the item to the registered
 * callback. Headers are keyed by groupNo parsed as a number.
 */
package com.braberel.manager.ui.switchaddress.adapter

import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braberel.manager.R
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.ui.switchaddress.bean.SwitchAddressItem
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class SwitchAddressAdapter(private var selectedAddressId: String = "") : RecyclerView.Adapter<SwitchAddressViewHolder>(), StickyRecyclerHeadersAdapter<SwitchAddressHeaderViewHolder> {
    private var clickCallback: ((SwitchAddressItem) -> Unit)? = null

    fun setClickCallback(callback: (SwitchAddressItem) -> Unit) {
        clickCallback = callback
    }

    /**
     * An unchanged id skips the full refresh.
     */
    private fun select(addressId: String) {
        if (selectedAddressId != addressId) {
            selectedAddressId = addressId
            notifyDataSetChanged()
        }
    }

    /**
     * Returns -1 when data is null or when no item matches the selected id.
     */
    fun currentSelectedPosition(): Int = data?.indexOfFirst { it.addressId == selectedAddressId } ?: -1

    /**
     * 反选
     */
    fun removeSelection() {
        select("")
    }

    /**
     * Stays null until setData is called. getItemCount then reports 0, so the bind methods that
     * use !! are not reached.
     */
    private var data: List<SwitchAddressItem>? = null
    fun setData(data: List<SwitchAddressItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getHeaderId(position: Int): Long {
        // Any groupNo that cannot be parsed maps to -1, so all such rows share one header.
        return try {
            data!![position].groupNo.toLong()
        } catch (e: NumberFormatException) {
            -1
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup) = SwitchAddressHeaderViewHolder(parent.inflate(R.layout.switch_address_recycler_item_header))

    override fun onBindHeaderViewHolder(holder: SwitchAddressHeaderViewHolder, position: Int) {
        with(holder.itemView as TextView) {
            text = data!![position].groupName
        }
    }

    override fun getItemCount() = data?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SwitchAddressViewHolder(parent.inflate(R.layout.switch_address_recycler_item))

    override fun onBindViewHolder(holder: SwitchAddressViewHolder, position: Int) {
        val item = data!![position]
        with(holder.itemView as CheckedTextView) {
            text = item.addressName
            // The checked state is recomputed on every bind, because a selection change rebinds
            // all rows.
            isChecked = selectedAddressId == item.addressId
            setOnClickListener {
                // The selection is updated before the callback runs.
                select(item.addressId)
                clickCallback?.invoke(item)
            }
        }
    }

    fun isLastInGroup(position: Int): Boolean {
        return data?.let {
            // The bounds test runs before position + 1 is read, which keeps the index in range.
            // Example: for groupNo values "1", "1", "2", position 0 gives false, while positions 1
            // and 2 give true.
            position >= 0 && position < it.size && (position == it.lastIndex || it[position].groupNo != it[position + 1].groupNo)
        }
                ?: false
    }
}
