/*
 * Shows rooms as rows with a site label and a checkbox that mirrors roomIsSelect.
 */
package com.braberel.manager.ui.customtasks.adapter

import androidx.appcompat.widget.AppCompatCheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.customtasks.bean.CustomTaskRoomBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class CustomTaskChooseRoomAdapter : BaseQuickAdapter<CustomTaskRoomBean>(R.layout.custom_task_choose_room_item, null) {

    /**
     * When null, clicks on a row do nothing.
     */
    private var mListener: ((CustomTaskRoomBean, Int) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: CustomTaskRoomBean) {
        helper?.run {
            setText(R.id.custom_task_room_site_tv, item.site.safe())
            // The checkbox only shows the item's flag. Changing the selection is left to the click
            // listener.
            getView<AppCompatCheckBox>(R.id.custom_task_room_select_cb).isChecked = item.roomIsSelect.safe()
            // The listener is set again on every bind and reads layoutPosition when the click
            // happens, so it passes the row's current position.
            itemView.clickWithTrigger {
                mListener?.invoke(item, layoutPosition)
            }
        }
    }

    /**
     * Pass null to stop reporting clicks.
     */
    fun setOnItemClickListener(listener: ((CustomTaskRoomBean, Int) -> Unit)?) {
        mListener = listener
    }

}
