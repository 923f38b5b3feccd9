/*
 * Builds the card shown for one patrol target while a patrol task is in progress: either a device
 * room from a group patrol or a single device, with a numbered list of its check points and an
 * operation-step panel. Each setPatrolContentView call clears the check-point container and
 * rebuilds one row per point, and hides both the list and its title when there are no points. A
 * row's report button leads to addNewReport, which packs the target and the point into report
 * beans and opens AddNewReportActivity. Step data and location start are handed to the embedded
 * OperationStepView, which callers can also reach directly.
 */
package com.braberel.manager.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.model.bean.DeviceDetailBean
import com.braberel.manager.model.entity.PatrolPointEntity
import com.braberel.manager.ui.parameter.bean.ParameterBean
import com.braberel.manager.ui.patrol.bean.PatrolAddReportBean
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.BuriedPointUtils
import com.belvabex.common.utils.clickWithTrigger

/**
 * 开始任务设备列表
 */
class PatrolContentView(context: Context) : LinearLayout(context) {
    /**
     * Bound from the inflated layout in init; public so hosts can drive the step panel themselves.
     */
    var operationStepView: OperationStepView? = null

    private var llContentCheck: LinearLayout? = null
    private var mDeviceNameView: TextView? = null
    /**
     * Title above the check-point list; it is always shown or hidden together with llContentCheck.
     */
    private var mCheckTitleView: TextView? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_patrol_group_content_view, this, true)
        llContentCheck = findViewById(R.id.ll_check_content)
        mDeviceNameView = findViewById(R.id.tv_device_name)
        mCheckTitleView = findViewById(R.id.tv_check_point_hint)
        operationStepView = findViewById(R.id.operation_step)
    }

    fun setPatrolContentView(patrolGroupDeviceBean: PatrolGroupDeviceBean) {
        mDeviceNameView?.text = patrolGroupDeviceBean.deviceRoomName
        // Clears rows from any earlier call, so binding the same view again does not stack
        // duplicate points.
        llContentCheck?.removeAllViews()
        val keyPointList = patrolGroupDeviceBean.keyPointList
        // A null list and an empty list are treated the same way: no rows, and the list and title
        // are hidden.
        if (keyPointList.isNullOrEmpty()) {
            llContentCheck?.visibility = GONE
            mCheckTitleView?.visibility = GONE
        } else {
            llContentCheck?.visibility = VISIBLE
            mCheckTitleView?.visibility = VISIBLE
            keyPointList.forEachIndexed { index, pointBean ->
                val indexNum = index + 1
                val view = this.inflate(R.layout.patrol_group_layout_task_key_point).apply {
                    findViewById<TextView>(R.id.tv_point_index).text = "$indexNum."
                    findViewById<TextView>(R.id.tv_point_name).text = pointBean.pointName

                    // The lambda captures this row's point, so each report button files against
                    // its own check point.
                    findViewById<View>(R.id.tv_add_report).clickWithTrigger({
                        addNewReport(patrolGroupDeviceBean, pointBean)
                    })
                }
                llContentCheck?.addView(view)
            }
        }
    }

    /**
     * The same for one device of a device patrol: its name and check points, and a report from a
     * point goes against the device itself.
     */
    fun setPatrolContentView(patrolDeviceBean: PatrolDeviceBean) {
        mDeviceNameView?.text = patrolDeviceBean.name
        llContentCheck?.removeAllViews()
        val keyPointList = patrolDeviceBean.keyPointList
        if (keyPointList.isNullOrEmpty()) {
            llContentCheck?.visibility = GONE
            mCheckTitleView?.visibility = GONE
        } else {
            llContentCheck?.visibility = VISIBLE
            mCheckTitleView?.visibility = VISIBLE
            keyPointList.forEachIndexed { index, pointBean ->
                val view = this.inflate(R.layout.patrol_group_layout_task_key_point).apply {
                    findViewById<TextView>(R.id.tv_point_index).text = "${index + 1}."
                    findViewById<TextView>(R.id.tv_point_name).text = pointBean.pointName
                    findViewById<View>(R.id.tv_add_report).clickWithTrigger({
                        addNewReport(patrolDeviceBean, pointBean)
                    })
                }
                llContentCheck?.addView(view)
            }
        }
    }

    /**
     * The step panel is visible only for a non-empty list. A null list hides it and leaves its
     * data untouched, while an empty list hides it but is still passed on. The false flag is what
     * this screen passes; the detail screen passes true.
     */
    fun setUpStepUi(resultList: List<OperationStepDetailBean>?) {
        operationStepView?.visibility = if (!resultList.isNullOrEmpty()) VISIBLE else GONE
        resultList?.run { operationStepView?.setStepListData(this, false) }
    }


    /**
     * Only forwards to the step view with true; this view does no location work itself.
     */
    fun getLocationInfo() {
        operationStepView?.startLocation(true)
    }

    /**
     * Report path for a device room. The serial number is set to an empty string, isDeviceRoom is
     * 1 and the room id goes in as deviceID. The PatrolAddReportBean gets an extra trailing true
     * that the single-device overload does not pass.
     */
    private fun addNewReport(patrolGroupDeviceBean: PatrolGroupDeviceBean, pointBean: PatrolPointEntity.PatrolPointBean) {
        BuriedPointUtils.onEvent("devicepatrol_detail_point_report")
        val parameterBean = ParameterBean()
        parameterBean.serialNum = ""
        parameterBean.isDeviceRoom = 1
        parameterBean.name = patrolGroupDeviceBean.deviceRoomName
        parameterBean.location = patrolGroupDeviceBean.address//设备地址
        parameterBean.deviceID = patrolGroupDeviceBean.deviceRoomId
        var msg = ""
        // The prompt text is built only when the point has a name; for a point named "A" it is the
        // format string with A in place of %s, and otherwise msg stays an empty string.
        if (!TextUtils.isEmpty(pointBean.pointName)) {
            msg = String.format("巡检点\"%s\"出现异常,及时修正!", pointBean.pointName)
        }
        val deviceScan: DeviceDetailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, msg, 2)
        val detailBean = PatrolAddReportBean(pointBean.pointID, pointBean.pointName, patrolGroupDeviceBean.patrolID, pointBean.pointType, true)
        AddNewReportActivity.go(context, deviceScan, detailBean)
    }

    /**
     * Report path for a single device: it uses the device's own serial number and id, and does not
     * set isDeviceRoom.
     */
    private fun addNewReport(patrolDeviceBean: PatrolDeviceBean, pointBean: PatrolPointEntity.PatrolPointBean) {
        BuriedPointUtils.onEvent("devicepatrol_detail_point_report")
        val parameterBean = ParameterBean()
        parameterBean.serialNum = patrolDeviceBean.deviceSerialNum
        parameterBean.name = patrolDeviceBean.name
        parameterBean.location = patrolDeviceBean.address
        parameterBean.deviceID = patrolDeviceBean.deviceID
        // Unlike the room overload, an unnamed point gives a null message here rather than an
        // empty string.
        val msg = if (TextUtils.isEmpty(pointBean.pointName)) null else String.format("巡检点\"%s\"出现异常,及时修正!", pointBean.pointName)
        val deviceScan: DeviceDetailBean = DeviceDetailBean.newInstanseFromParameter(parameterBean, msg, 2)
        val detailBean = PatrolAddReportBean(pointBean.pointID, pointBean.pointName, patrolDeviceBean.patrolID, pointBean.pointType)
        AddNewReportActivity.go(context, deviceScan, detailBean)
    }
}
