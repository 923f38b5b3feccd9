/*
 * Renders one maintenance item as a device name plus either numbered full-width checkbox rows
 * built from the plan content or, when steps are given, an OperationStepView in their place. The
 * preview path only lays out rows. setStartContentView also pre-checks rows whose contentID is in
 * a saved list and records them in cbs, which checkcbUnChecked and hasCheckedContent then read.
 * Taps on the step view are forwarded to mListener.
 */
package com.braberel.manager.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.ui.maintain.bean.MaintContentBean
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.DisplayUtil

class MaintContentView : LinearLayout {

    var operationStepView: OperationStepView? = null
    private var llContentCheck: LinearLayout? = null
    private var mDeviceNameView: TextView? = null
    private var mListener: (() -> Unit)? = null
    /**
     * Checkboxes created by setStartContentView, in list order; cleared and refilled on each such
     * call and never filled by the preview path.
     */
    val cbs = arrayListOf<CheckBox>()

    constructor(context: Context) : super(context) {
        this.init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_maint_group_content_view, this, true)
        llContentCheck = findViewById(R.id.ll_check_content)
        mDeviceNameView = findViewById(R.id.tv_device_name)
        // The step view is optional in the layout; if it is absent, operationStepView stays null
        // and every later step call is skipped through safe calls.
        findViewById<OperationStepView>(R.id.operation_step)?.let {
            operationStepView = it
            it.setCurrentViewClickListener {
                mListener?.invoke()
            }
        }
    }

    fun setPreviewContentView(deviceName: String?, maintContentList: List<MaintContentBean>, stepList: List<OperationStepDetailBean>) {
        mDeviceNameView?.text = deviceName
        // A non-empty step list takes priority over the content list, and the two containers are
        // toggled so only one is visible.
        if (stepList.isEmpty()) {
            this.operationStepView?.visibility = View.GONE
            this.llContentCheck?.visibility = View.VISIBLE
            this.llContentCheck?.removeAllViews()
            val padding = DisplayUtil.dip2px(context, 15F)
            maintContentList.forEachIndexed { index, it ->
                val cb = CheckBox(context)
                cb.background = ContextCompat.getDrawable(context, R.drawable.layout_border_top_bottom)
                cb.buttonDrawable = null
                cb.setPadding(padding, padding, padding, padding)
                // Numbering is one-based, so the first item with content "Oil" reads "1、Oil".
                cb.text = String.format("%s、%s", index + 1, it.content)
                cb.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                llContentCheck?.addView(cb)
            }
        } else {
            this.operationStepView?.visibility = View.VISIBLE
            this.llContentCheck?.visibility = View.GONE
            operationStepView?.setPreviewStepListData(stepList)
        }
    }

    /**
     * @param maintContentList 计划内容
     * @param contentCheckList 计划后台保存的内容ID
     */
    fun setStartContentView(deviceName: String?, maintContentList: List<MaintContentBean>, contentCheckList: List<MaintContentBean>, stepList: List<OperationStepDetailBean>) {
        mDeviceNameView?.text = deviceName
        if (stepList.isEmpty()) {
            this.operationStepView?.visibility = View.GONE
            this.llContentCheck?.visibility = View.VISIBLE
            this.llContentCheck?.removeAllViews()
            cbs.clear()
            val padding = DisplayUtil.dip2px(context, 15F)
            maintContentList.forEachIndexed { index, it ->
                val cb = CheckBox(context)
                cb.background = ContextCompat.getDrawable(context, R.drawable.layout_border_top_bottom)
                cb.buttonDrawable = null
                cb.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.common_check_unselect), null)
                // The listener is attached before isChecked is assigned below, so a pre-checked
                // row fires it and starts with the blue selected icon instead of the unselect icon
                // set just above.
                cb.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked)
                        buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.common_check_select_blue), null)
                    else
                        buttonView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.common_check_unselect), null)
                }
                // A row is pre-checked when any saved entry has the same contentID; an empty saved
                // list leaves all rows unchecked, and duplicate IDs have no extra effect.
                var isCheck = false
                contentCheckList.forEach { content ->
                    if (content.contentID == it.contentID) {
                        isCheck = true
                    }
                }
                cb.isChecked = isCheck
                cb.setPadding(padding, padding, padding, padding)
                cb.text = String.format("%s、%s", index + 1, it.content)
                cb.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                llContentCheck?.addView(cb)
                cbs.add(cb)
            }
        } else {
            this.operationStepView?.visibility = View.VISIBLE
            this.llContentCheck?.visibility = View.GONE
            operationStepView?.setStepListData(stepList, false)
            operationStepView?.startLocation(true)
        }
    }

    /**
     * Returns false at the first checked box, otherwise true, which includes an empty cbs after
     * the step-list path or before any start call.
     */
    fun checkcbUnChecked(): Boolean {
        cbs.forEach {
            if (it.isChecked) {
                return false
            }
        }
        return true
    }

    /**
     * True whenever the last start call built at least one row, whatever their checked state.
     */
    fun hasCheckedContent(): Boolean {
        return cbs.isNotEmpty()
    }

}
