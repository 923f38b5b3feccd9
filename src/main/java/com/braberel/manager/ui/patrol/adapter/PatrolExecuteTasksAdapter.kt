/*
 * Binds each PatrolDeviceBean to one task card on a patrol execution screen. A card shows the
 * device title, date and type, the person in charge, the address, a numbered list of key points
 * and optional operation steps parsed from JSON. The start button, the phone line and the step
 * view are registered as child clicks for the host to handle. The exception button on each key
 * point instead opens a new report directly through addNewReport.
 */
package com.braberel.manager.ui.patrol.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.throttleFirstClick
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.DeviceDetailBean
import com.braberel.manager.model.entity.PatrolPointEntity
import com.braberel.manager.ui.parameter.bean.ParameterBean
import com.braberel.manager.ui.patrol.bean.PatrolAddReportBean
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolTypeEnum
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.BuriedPointUtils
import com.braberel.manager.uitls.JSONHelper
import com.braberel.manager.view.OperationStepView
import com.braberel.manager.widget.CommonMenuItem

class PatrolExecuteTasksAdapter : BaseQuickAdapter<PatrolDeviceBean>(R.layout.patrol_recycler_item_execute_task, null) {

    override fun convert(holder: BaseViewHolder, bean: PatrolDeviceBean) {

        // With several devices each card names its own device, for example name "N" and serial "7"
        // give "N 7". A single-device list uses the generic device_info title and hides the start
        // button below.
        holder.setText(
                R.id.device_title,
                if (itemCount > 1) "${bean.name.orEmpty()} ${bean.deviceSerialNum.orEmpty()}" else mContext.getString(R.string.device_info)
        )
                .setText(R.id.response_phone_time, bean.patrolDate.orEmpty())
                .setText(R.id.inspection_type, PatrolTypeEnum.getTypeValue(bean.patrolType))
                .addOnClickListener(R.id.start_btn)
        holder.getView<Button>(R.id.start_btn).run {
            if (itemCount > 1) {
                visible()
            } else {
                gone()
            }
        }

        holder.getView<TextView>(R.id.phone_tv).apply {
            var chargerName = bean.chargerName
            val chargerMobile = bean.chargerMobile
            // With no name, the "temporarily none" text is shown. When a mobile number exists it
            // is appended, so "N" with "M" reads "N(M)".
            if (chargerName.isNullOrEmpty()) chargerName = mContext.getString(R.string.temporarily_no)
            if (chargerMobile.isNullOrEmpty()) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                // Holders are reused, so the phone view's child-click registration is removed
                // here. Otherwise a row without a number would stay clickable after an earlier row
                // with a number used the same holder.
                holder.childClickViewIds.remove(R.id.phone_tv)
            } else {
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.phone_on, 0, 0, 0)
                chargerName = "$chargerName($chargerMobile)"
                holder.addOnClickListener(R.id.phone_tv)
            }
            text = chargerName
        }

        holder.getView<CommonMenuItem>(R.id.device_position).setRightInfoTV(bean.address)

        holder.getView<LinearLayout>(R.id.keyPointsLayout).run {
            // Clearing first is needed because reused holders still hold the previous device's key
            // points, which would otherwise pile up.
            removeAllViews()
            bean.keyPointList?.forEachIndexed { index, it ->
                val position = index + 1
                // A divider goes before every point except the first, so n points get n-1
                // dividers.
                if (index != 0) {
                    addView(View(mContext).apply {
                        setBackgroundColor(ContextCompat.getColor(context, R.color.main_ac_divider_color))
                    }, LinearLayout.LayoutParams.MATCH_PARENT, mContext.resources.getDimensionPixelSize(R.dimen.divider))
                }
                val containerView = this.inflate(R.layout.patrol_layout_task_key_point).apply {
                    // Points are numbered from 1, as "1.", "2.", and so on.
                    findViewById<TextView>(R.id.indexView).text = "$position."
                    findViewById<TextView>(R.id.keyPointView).text = it.pointName
                }
                val exceptionView = containerView.findViewById<RadioButton>(R.id.exceptionRb)
                // Each point's exception button captures this device and this point, so the report
                // is filed against the right pair.
                exceptionView.throttleFirstClick { addNewReport(bean, it) }
                addView(containerView)
            }
        }

        val operationStepView = holder.getView<OperationStepView>(R.id.operation_step)
        val operationSteps = JSONHelper.fromJsonList<OperationStepDetailBean>(bean.stepListJSON, OperationStepDetailBean::class.java)
        // The step view is hidden when the parsed list is empty but still receives the list. Its
        // child click is registered whether it is visible or not.
        operationStepView.visibility = if (operationSteps.isEmpty()) View.GONE else View.VISIBLE
        operationStepView.setStepListData(operationSteps)
        holder.addOnClickListener(R.id.operation_step)
    }

    /**
     * Builds a ParameterBean from the device fields and turns it into a DeviceDetailBean for the
     * report screen. A PatrolAddReportBean carries the point's id, name and type and the patrol
     * id. The prefilled message reads 'patrol point "X" has an exception, fix it promptly!' when
     * the point has a name, and is empty otherwise.
     */
    private fun addNewReport(deviceBean: PatrolDeviceBean, pointBean: PatrolPointEntity.PatrolPointBean) {
        // The analytics event is logged before any navigation happens.
        BuriedPointUtils.onEvent("devicepatrol_detail_point_report")
        val bean = ParameterBean()
        bean.serialNum = deviceBean.deviceSerialNum
        bean.name = deviceBean.name
        bean.location = deviceBean.address
        bean.deviceID = deviceBean.deviceID
        val patrolPoint = if (TextUtils.isEmpty(pointBean.pointName)) "" else String.format("巡检点\"%s\"出现异常,及时修正!", pointBean.pointName)
        val device: DeviceDetailBean = DeviceDetailBean.newInstanseFromParameter(bean, patrolPoint, 2)
        val patrolAddReportBean = PatrolAddReportBean(
                pointBean.pointID,  //巡检点Id
                pointBean.pointName,  //巡检点名称
                deviceBean.patrolID,  //巡检ID
                pointBean.pointType,  //巡检点类型
                true
        )
        AddNewReportActivity.go(mContext, device, patrolAddReportBean)
    }

}
