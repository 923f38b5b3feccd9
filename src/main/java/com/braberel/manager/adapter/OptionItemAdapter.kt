/*
 * Shows text options whose selection is stored on each OptionBean and changed by taps, in single
 * or multiple choice mode. setOptionData sets the mode, the separator and the first selection.
 * convert binds each row and sets a click handler that rewrites the flags across the whole list,
 * then refreshes it. getSelectData reads the flags back as one string.
 */
package com.braberel.manager.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.belvabex.common.utils.safe

class OptionItemAdapter : BaseQuickAdapter<OptionItemAdapter.OptionBean>(R.layout.item_select_option_layout, null) {

    inner class OptionBean {
        var content: String? = null
        var isSelect: Boolean = false
    }

    /**
     * 分隔符
     */
    private var separator: String = ","

    private var isMultiple: Boolean = false

    private var dealWithNone: Boolean = false

    /**
     * Joins selected contents in list order with separator; for example, A and C selected with ","
     * give "A,C", and no selection gives an empty string.
     */
    fun getSelectData(): String {
        return this.data.filter { it.isSelect }.map { it.content }.joinToString(separator)
    }

    /**
     * 是否进行多选
     * @param isMultiple 是否多选
     * @param selectData 选中的数据
     * @param optionData 选项数据
     * @param separator 分隔符
     */
    fun setOptionData(
            isMultiple: Boolean,
            selectData: List<String>?,
            optionData: ArrayList<String>?,
            dealWithNone: Boolean,
            separator: String) {
        this.isMultiple = isMultiple
        this.dealWithNone = dealWithNone
        this.separator = separator
        // Counts matches across all options, and once it reaches the size of selectData no later
        // option is marked; with selectData [A] and options [A, A], only the first A is selected.
        var index = 0
        this.setNewData(optionData?.map { option ->
            OptionBean().apply {
                this.content = option
                this.isSelect = false
                if (!selectData.isNullOrEmpty()) {
                    for (select in selectData) {
                        if (select.safe() == option && index < selectData.size) {
                            this.isSelect = true
                            index++
                            break
                        }
                    }
                }
            }
        }?.toMutableList())
    }

    override fun convert(holder: BaseViewHolder?, item: OptionBean) {
        holder?.apply {
            setText(R.id.tv_content, item.content)
            itemView.isSelected = item.isSelect
            itemView.setOnClickListener {
                // The "无" rule applies only in multiple mode with dealWithNone: tapping "无"
                // toggles it and clears the rest, and tapping another item toggles that item and
                // clears "无".
                if (dealWithNone && isMultiple) {
                    if ("无" == item.content) {
                        this@OptionItemAdapter.data.forEach {
                            if ("无" == it.content) {
                                it.isSelect = !it.isSelect
                            } else {
                                it.isSelect = false
                            }
                        }
                    } else {
                        this@OptionItemAdapter.data.forEachIndexed { index, optionBean ->
                            if (index == layoutPosition) {
                                optionBean.isSelect = !optionBean.isSelect
                            }
                            if ("无" == optionBean.content) {
                                optionBean.isSelect = false
                            }
                        }
                    }
                } else {
                    this@OptionItemAdapter.data.forEachIndexed { index, optionBean ->
                        if (index == layoutPosition) {
                            optionBean.isSelect = !optionBean.isSelect
                        } else {
                            // In single mode every other row is cleared while the tapped row
                            // toggles, so tapping the selected row leaves nothing selected.
                            if (!isMultiple) {
                                optionBean.isSelect = false
                            }
                        }
                    }
                }
                this@OptionItemAdapter.notifyDataSetChanged()
            }
        }
    }
}
