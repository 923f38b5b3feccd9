/*
 * Fills each bottom-sheet row's single text view from a DevEnum's title or a String item, blanking
 * it for any other item, and reports taps by row position to one optional callback.
 */
package com.braberel.manager.adapter.recyclerAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.belvabex.common.constant.DevEnum
import com.belvabex.common.utils.clickWithTrigger

class BottomSheetAdapter : BaseQuickAdapter<Any>(R.layout.item_bottom_options, null) {

    private var mListener: ((Int) -> Unit)? = null

    override fun convert(viewHolder: BaseViewHolder?, any: Any) {
        viewHolder?.run {
            (any as? DevEnum)?.let {
                setText(R.id.tv_option, it.title)
            } ?: kotlin.run {
                (any as? String)?.let {
                    setText(R.id.tv_option, it)
                } ?: kotlin.run {
                    setText(R.id.tv_option, "")
                }
            }
            // The handler is attached again on every bind and reads layoutPosition when the tap
            // happens, so it stays correct after the row is recycled or moved.
            itemView.clickWithTrigger({
                mListener?.invoke(layoutPosition)
            })
        }
    }

    fun setOnItemClickListener(listener: ((Int) -> Unit)? = null) {
        mListener = listener
    }

}
