/*
 * Shows a single-choice list of IllegalDecorationBean items, drawing the selected one in the
 * accent color. The selection flag lives in the beans themselves: setOptionData marks the
 * preselected item before the list is shown, a tap makes the tapped row the only selected item and
 * redraws every row, and getSelectData reads the choice back.
 */
package com.braberel.manager.ui.inspection.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.inspection.bean.IllegalDecorationBean

class IllegalTypeItemAdapter :
    BaseQuickAdapter<IllegalDecorationBean>(R.layout.item_illegal_decoration_type_layout, null) {

    override fun convert(helper: BaseViewHolder?, item: IllegalDecorationBean) {
        helper?.run {
            getView<TextView>(R.id.tv_content).run {
                this.text = item.name
                setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        if (item.isSelect) R.color.main_tint_blue else R.color.text_normal
                    )
                )
            }

            itemView.setOnClickListener {
                // Every other flag is cleared on each click. With rows A, B and C and a tap at
                // position 1, only B ends up selected.
                data.forEachIndexed { index, bean ->
                    bean.isSelect = (index == layoutPosition)
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns null while no item is selected.
     */
    fun getSelectData() = data.firstOrNull { it.isSelect }

    fun setOptionData(
        selectId: String?,
        optionData: List<IllegalDecorationBean>?
    ) {
        if (!optionData.isNullOrEmpty()) {
            // Only the first bean whose id equals selectId is marked, and flags that are already
            // set stay as they are. A null selectId matches the first bean with a null id.
            optionData.firstOrNull { it.id == selectId }?.isSelect = true
        }
        setNewData(optionData)
    }
}
