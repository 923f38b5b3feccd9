/*
 * Binds each pass-and-out record onto a row of item_pass_and_out_record. Name, arrival time, leave
 * mode and operator are set directly from the bean. The leave time shows "--" when it is null or
 * empty. Rows missing a leave mode or an operator hide those views instead of showing blank text.
 */
package com.braberel.manager.ui.decoration.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.decoration.bean.DecorationRecordBean
import com.belvabex.common.utils.safe

class DecorationRecordAdapter : BaseQuickAdapter<DecorationRecordBean>(R.layout.item_pass_and_out_record, null) {

    override fun convert(helper: BaseViewHolder?, bean: DecorationRecordBean) {
        helper?.setText(R.id.tv_name, bean.surname.safe())
            ?.setText(R.id.tv_pass_time, bean.arrivalTime.safe())
            ?.setText(R.id.tv_out_reason, bean.leaveMode.safe())
            ?.setText(R.id.tv_check_people, bean.visitOperator.safe())
            ?.setText(R.id.tv_out_time,if(!bean.leaveTime.isNullOrEmpty()) bean.leaveTime.safe() else "--")?.apply {
                val tvOutReason = getView<TextView>(R.id.tv_out_reason)
                val tvCheckPeople = getView<TextView>(R.id.tv_check_people)
                val tvCheckPeopleHint = getView<TextView>(R.id.tv_check_people_hint)
                // GONE rather than INVISIBLE removes the space as well, so a row with no leave
                // mode gets shorter.
                tvOutReason.visibility = if (bean.leaveMode.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The hint label and its value are both tied to visitOperator, so they are always
                // hidden or shown together.
                tvCheckPeopleHint.visibility = if (bean.visitOperator.isNullOrEmpty()) View.GONE else View.VISIBLE
                tvCheckPeople.visibility = if (bean.visitOperator.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
    }
}
