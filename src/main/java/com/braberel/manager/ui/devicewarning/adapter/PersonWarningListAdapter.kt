/*
 * Binds each person warning into one row of the person warning list, filling the event type, name,
 * person type, gender and location views. A tap on a row passes the bound item to the listener set
 * through setOnItemClickListener.
 */
package com.braberel.manager.ui.devicewarning.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

class PersonWarningListAdapter : BaseQuickAdapter<PersonWarningDetailBean>(R.layout.person_warning_recycler_item, null){
    override fun convert(helper: BaseViewHolder?, item: PersonWarningDetailBean) {
        helper?.run {
            setText(R.id.itemText, item.personEventTypeName.safe())
            setText(R.id.residentName, item.personName.safe())
            setText(R.id.alarmTypeTv, item.personTypeName.safe())
            // Only the value "2" shows the female label; any other value, null included, shows the
            // male label.
            setText(R.id.genderTv, if (item.sex == "2") "女" else "男")
            setText(R.id.addressTv, item.location.safe())
        }

        // The listener is read when the tap happens, so taps before a listener is set, or after it
        // is cleared with null, do nothing.
        helper?.itemView?.clickWithTrigger {
            mListener?.invoke(item)
        }
    }

    private var mListener : ((PersonWarningDetailBean) -> Unit)? = null

    fun setOnItemClickListener(listener: ((PersonWarningDetailBean) -> Unit)?) {
        this.mListener = listener
    }
}
