/*
 * Renders a row of search categories, each an icon and name, and tracks one selected position
 * drawn in blue while the rest are grey. A tap reports the position to the listener, then moves
 * the selection and redraws every row; getCurrentSelectId reads the selected bean's id.
 */
package com.braberel.manager.ui.search.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.search.bean.SearchKindBean
import com.belvabex.common.utils.clickWithTrigger

class SearchKindAdapter: BaseQuickAdapter<SearchKindBean>(R.layout.item_search_kind, null){
    private var mListener:((Int)->Unit)? = null

    /**
     * Starts at 0, so the first category is selected before any tap; getCurrentSelectId needs it
     * to index an existing item.
     */
    var selectPosition = 0

    fun setOnItemClickListener(listener:((Int)->Unit)?){
        this.mListener = listener
    }

    override fun convert(helper: BaseViewHolder?, bean: SearchKindBean) {

        if(helper == null){
            return
        }
        val selected = selectPosition == helper.layoutPosition
        helper.getView<TextView>(R.id.search_name).apply {
            text = bean.searchNameStr
            setTextColor(ContextCompat.getColor(mContext, if (selected)R.color.main_tint_blue else R.color.common_color_999))
        }
        helper.getView<ImageView>(R.id.iv_icon).apply {
            setImageResource(bean.getSearchIconNormal(selected))
            setBackgroundResource(if (selected)R.drawable.common_shape_blue_r8_bg else R.drawable.common_shape_f5f5f5_r8_bg)
        }
        helper.itemView.clickWithTrigger {
            // The listener runs before selectPosition changes, so calling getCurrentSelectId from
            // it yields the previous selection; it also fires on repeated taps of the same row.
            mListener?.invoke(helper.layoutPosition)
            if(selectPosition != helper.layoutPosition) {
                selectPosition = helper.layoutPosition
                notifyDataSetChanged()

            }
        }
    }

    fun getCurrentSelectId(): Int{
        return data[selectPosition].getId()
    }

}
