/*
 * Binds maintenance work orders into list rows and decides the state of each row's action button.
 * For every row, convert fills the text fields from a MaintOrderBean and wires two click
 * callbacks, which the host sets through the two setter methods. For orders with status 2 or 3, it
 * also queries the local MaintOrderDealWithBean table by orderId to choose the button label. A
 * stored end-stage record changes which step the button offers next.
 */
package com.braberel.manager.ui.maintorder.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter
import com.braberel.manager.ui.maintorder.bean.MaintOrderBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean
import com.braberel.manager.ui.maintorder.bean.MaintOrderDealWithBean_Table
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.widget.KeyValueTextView
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.belvabex.common.utils.clickWithTrigger

class MaintOrderAdapter(context: Context, recycler: RecyclerView) : BaseQuickLoadMoreAdapter<MaintOrderBean>(context, recycler, R.layout.item_maint_order) {
    /**
     * Called with the row's order when the action button is tapped; while it is null, taps do
     * nothing.
     */
    private var buttonListener: ((MaintOrderBean) -> Unit)? = null
    /**
     * Called with the row's order when anywhere else on the row is tapped; while it is null, taps
     * do nothing.
     */
    private var contentListener: ((MaintOrderBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: MaintOrderBean) {
        if (helper != null) {
            helper.setText(R.id.tv_category_name, item.categoryName)
                    .setText(R.id.tv_task_status, item.getOrderStatusString())
            helper.getView<KeyValueTextView>(R.id.tv_task_name).setTvRight(item.taskName)
            helper.getView<KeyValueTextView>(R.id.tv_device_name).setTvRight(item.deviceName)
            helper.getView<KeyValueTextView>(R.id.tv_community_name).setTvRight(item.communityName)
            helper.getView<KeyValueTextView>(R.id.tv_start_time).setTvRight(item.startTaskTime)
            helper.setText(R.id.tv_finish_time, item.endTaskTime)
            // The overdue marker is shown when DateUtils.isAfterDate, comparing the end time with
            // today's date in yyyy-MM-dd form, returns a negative value.
            helper.setVisible(R.id.tv_finish_time_status, DateUtils.isAfterDate(item.endTaskTime, DateUtils.getNowTime("yyyy-MM-dd")) < 0)
            val optionBtn = helper.getView<TextView>(R.id.tv_option)
            optionBtn.visibility = if (item.orderStatus == 2 || item.orderStatus == 3) View.VISIBLE else View.GONE
            optionBtn.clickWithTrigger {
                buttonListener?.invoke(item)
            }
            helper.convertView.clickWithTrigger {
                contentListener?.invoke(item)
            }
            if (item.orderStatus == 2 || item.orderStatus == 3) {
                // Assist orders and suspended orders never get an action button, even while they
                // are pending or in progress.
                if (item.assistOrder == 1 || item.suspend == 1) {
                    optionBtn.visibility = View.GONE
                } else {
                    optionBtn.visibility = View.VISIBLE
                    // The local record keyed by orderId tells how far this device has already
                    // handled the order.
                    val dealWith = SQLite.select().from(MaintOrderDealWithBean::class.java).where(MaintOrderDealWithBean_Table.orderId.eq(item.orderId)).querySingle()
                    if (dealWith != null) {
                        // A non-empty endInsertTime means the finish stage was saved locally, so
                        // the button offers the upload step.
                        if (!TextUtils.isEmpty(dealWith.endInsertTime)) {
                            optionBtn.text = "完成上传"
                        } else {
                            optionBtn.text = "完成处理"
                        }
                    } else {
                        // With no local record, the label follows the server status: status 3
                        // gives 完成处理 and status 2 gives 开始处理.
                        optionBtn.text = if (item.orderStatus == 3) "完成处理" else "开始处理"
                    }
                }
            } else {
                // Completed, closed or unknown statuses hide the button.
                optionBtn.visibility = View.GONE
            }
        }
    }

    fun setOnButtonClickListener(listener: (MaintOrderBean) -> Unit) {
        this.buttonListener = listener
    }

    fun setOnItemClickListener(listener: (MaintOrderBean) -> Unit) {
        this.contentListener = listener
    }

}
