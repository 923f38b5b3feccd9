/*
 * Binds the task rows inside a plan, showing inspectionTimes, the period and a status label with a
 * colour and an optional trailing pointer icon. When the device is offline, a status-1 task whose
 * begin date has already passed gets a fixed blue label and the pointer in place of its server
 * status. Otherwise the label comes from statusName, with the colour and pointer chosen by status.
 * A row click passes the bean to the listener set through addOnItemClickListener.
 */
package com.braberel.manager.ui.check.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.ui.check.bean.CheckTaskBean
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.NetUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import java.util.Date

class CheckTaskSublistAdapter(data: List<CheckTaskBean>?) : BaseQuickAdapter<CheckTaskBean>(R.layout.item_check_task_sublist, data)  {
    private var mListener: ((CheckTaskBean) -> Unit)? = null
    override fun convert(viewHodler: BaseViewHolder?, checkTaskBean: CheckTaskBean) {
        if (viewHodler == null) {
            return
        }
        with(viewHodler) {
            setText(R.id.tv_target_name, checkTaskBean.inspectionTimes.safe())
            val statusTv = getView<TextView>(R.id.tv_target_status)
            var drawableEnd = 0
            // The offline-started case overrides the server status name entirely.
            if (localTaskHasBegin(checkTaskBean)) {
                statusTv.text = "执行中"
                statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                drawableEnd = R.drawable.list_pointer2
            } else {
                statusTv.text = checkTaskBean.statusName.safe()
                // Status 1 is red, 2 is blue, and anything else is gray.
                when (checkTaskBean.status) {
                    1 -> statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_red))
                    2 -> statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_tint_blue))
                    else -> statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray))
                }
                // The pointer icon appears for every status except 1.
                if (1 != checkTaskBean.status) {
                    drawableEnd = R.drawable.list_pointer2
                }
            }
            statusTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableEnd, 0)
            setText(R.id.tv_task_cycle, checkTaskBean.period.safe())

            // The lambda reads mListener at click time, so clicks before a listener is set do
            // nothing.
            itemView.clickWithTrigger {  mListener?.invoke(checkTaskBean) }
        }
    }

    fun addOnItemClickListener(listener: ((CheckTaskBean) -> Unit)?) {
        this.mListener = listener
    }

    /**
     * Returns true only when there is no network, the status is 1, beginDate parses, and the
     * current time is strictly later. For example, offline with a begin time of 08:00 and a
     * current time of 09:00 gives true. Online, it is always false, and an unparsable date also
     * gives false.
     */
    private fun localTaskHasBegin(bean: CheckTaskBean): Boolean {
        return if (!NetUtils.hasNetwork(mContext)) {
            if (bean.status == 1) {
                val startTime = DateUtils.getDateTimeFromString(bean.beginDate) ?: return false
                return Date().time - startTime.time > 0
            }
            false
        } else false
    }
}
