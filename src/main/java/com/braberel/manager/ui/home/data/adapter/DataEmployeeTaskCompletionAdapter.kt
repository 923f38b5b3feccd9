/*
 * Shows each DataEmployeeTaskCompletionBean as a two-line row built without a layout file.
 * createBaseViewHolder makes a vertical LinearLayout with a bold title view first and a body view
 * second, and convert fills them by child index, so both methods must keep the same child order.
 */
package com.braberel.manager.ui.home.data.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.ui.home.data.bean.DataEmployeeTaskCompletionBean

/**
 * The rows of an employee's task list on the data tab: the task title with its serial number, and
 * its text. The row is built in code.
 */
class DataEmployeeTaskCompletionAdapter : BaseQuickAdapter<DataEmployeeTaskCompletionBean>(null) {

    /**
     * layoutResId is ignored. Padding is 15dp on the sides and half that, rounded down in pixels,
     * above and below; at density 3 that gives 45 px and 22 px.
     */
    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        val context = parent.context
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, context.resources.displayMetrics).toInt()
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        row.addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTypeface(typeface, Typeface.BOLD)
        })
        row.addView(TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        })
        return BaseViewHolder(row)
    }

    override fun convert(helper: BaseViewHolder?, item: DataEmployeeTaskCompletionBean?) {
        // A missing holder, or an item view that is not the LinearLayout built above, leaves the
        // row unbound.
        val row = helper?.itemView as? LinearLayout ?: return
        // Title and serial number are joined with two spaces, and null or empty parts are skipped.
        // "Pump" and "A7" give "Pump  A7", "Pump" and "" give "Pump", and two missing parts give
        // an empty title.
        val title = listOfNotNull(item?.title, item?.serialNumber).filter { it.isNotEmpty() }.joinToString("  ")
        (row.getChildAt(0) as TextView).text = title
        (row.getChildAt(1) as TextView).text = item?.text ?: ""
    }
}
