/*
 * Shows a read-only maintenance item: the device name, the plan content parsed from a JSON list
 * and joined into one numbered block of text, and an optional OperationStepView of steps. Each
 * section is hidden when it has nothing to show.
 */
package com.braberel.manager.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.ui.maintain.bean.MaintContentBean
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.JSONHelper

class MaintDetailContentView : LinearLayout {

    private var operationStepView: OperationStepView? = null
    private var maintContentView: TextView? = null
    private var mDeviceNameView: TextView? = null
    private var bottomViewLine: View? = null
    private var mListener: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        this.init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_maint_group_detail_content_view, this, true)
        maintContentView = findViewById(R.id.tv_maint_content)
        mDeviceNameView = findViewById(R.id.tv_device_name)
        operationStepView = findViewById(R.id.operation_step)
        bottomViewLine = findViewById(R.id.view_bottom_line)
        operationStepView?.setCurrentViewClickListener {
            mListener?.invoke()
        }
    }

    /**
     * supplement is only tested for emptiness here; it decides whether the bottom divider is
     * visible and is never displayed by this method.
     */
    fun setContentView(deviceName: String?, maintContent: String?, supplement: String?, stepList: List<OperationStepDetailBean>?) {
        mDeviceNameView?.text = deviceName
        val maintContentBuilder = StringBuilder()
        val maintContentList: List<MaintContentBean> = JSONHelper.fromJsonList(maintContent, MaintContentBean::class.java)
        // Items are numbered from one and separated by newlines with none after the last, so two
        // items A and B become "1、A", a newline, then "2、B".
        maintContentList.forEachIndexed { index, t ->
            maintContentBuilder.append(String.format("%s、%s", index + 1, t.content))
            if (index != maintContentList.lastIndex) {
                maintContentBuilder.append("\n")
            }
        }
        maintContentView?.text = maintContentBuilder.toString()
        maintContentView?.visibility = if (maintContentList.isEmpty()) View.GONE else View.VISIBLE
        if (stepList.isNullOrEmpty()) {
            operationStepView?.visibility = View.GONE
        } else {
            operationStepView?.visibility = View.VISIBLE
            // The steps are passed with true here, while the start screen in MaintContentView
            // passes false.
            operationStepView?.setStepListData(stepList, true)
        }
        bottomViewLine?.visibility = if (supplement.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

}
