/*
 * Shows one device's card on a patrol task's detail page: its name, its check points each followed
 * by the reports raised from that point, and an operation-step panel. setPatrolContentView is the
 * entry point; it clears the point container, rebuilds it in list order and then updates the step
 * panel. Tapping a report row opens NewServiceOrderActivity on that report's detail page URL.
 */
package com.braberel.manager.view

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.braberel.manager.R
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.model.bean.ReportEnum
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.patrol.PatrolPointReportView
import com.braberel.manager.ui.patrol.PatrolPointView
import com.braberel.manager.ui.patrol.bean.PatrolGroupDetailBean
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.uitls.UIHelper

/**
 * 任务详情设备列表
 */
class PatrolDetailContentView(context: Context) : LinearLayout(context) {
    private var llContentCheck: LinearLayout? = null
    /**
     * Wrapper around the whole check-point section, hidden when the point list is empty.
     */
    private var llPointContentView: View? = null
    private var mDeviceNameView: TextView? = null
    var operationStepView: OperationStepView? = null
    private var mListener: (() -> Unit)? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.item_patrol_group_detail_content_view, this, true)
        llContentCheck = findViewById(R.id.ll_check_content)
        llPointContentView = findViewById(R.id.ll_point_content)
        mDeviceNameView = findViewById(R.id.tv_device_name)
        operationStepView = findViewById(R.id.operation_step)
        operationStepView?.setCurrentViewClickListener {
            mListener?.invoke()
        }
    }

    fun setPatrolContentView(deviceName: String?, keyPointsList: List<PatrolGroupDetailBean.PatrolPointBean>, stepList: List<OperationStepDetailBean>?) {
        mDeviceNameView?.text = deviceName
        // Cleared first so a second bind replaces the points instead of adding to them.
        llContentCheck?.removeAllViews()
        setKeyPointContentView(keyPointsList)
        setUpStepUi(stepList)
    }

    private fun setKeyPointContentView(keyPointsList: List<PatrolGroupDetailBean.PatrolPointBean>) {
        // Only the wrapper's visibility depends on emptiness; an empty list simply adds no rows.
        llPointContentView?.visibility = if (keyPointsList.isNotEmpty()) VISIBLE else GONE
        keyPointsList.forEachIndexed { index, pointBean ->
            val indexNum = index + 1
            val linearRootView = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            val pointContentView = PatrolPointView(context).apply {
                // Labels read like "1、" followed by the point name, numbered from one.
                this.setItemName(indexNum.toString() + "、" + pointBean.pointName)
                this.setItemStatusVisiblity(View.GONE)
                this.setImgPointVisiblity(View.GONE)
            }
            linearRootView.addView(pointContentView)

            val reportList = pointBean.reportList
            if (!reportList.isNullOrEmpty()) {
                val linearReportView = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                }
                // A point with reports uses line style 1 and has a column of report rows beneath
                // it; a point without reports uses style 2 with 15.
                pointContentView.setlineStyle(1)
                for (i in 0 until reportList.size) {
                    val caseBean = reportList[i]
                    val patrolPointReportView = PatrolPointReportView(context).apply {
                        tvReportNo.text = caseBean.caseNo
                        tvStatus.text = ReportEnum.getStatusName(caseBean.caseStatus)
                        // The status name and its colour resource are both looked up in ReportEnum
                        // from the same caseStatus.
                        tvStatus.setTextColor(context.resources.getColor(ReportEnum.getStatusColor(caseBean.caseStatus)))
                        setOnClickListener {
                            val intent = Intent(context, NewServiceOrderActivity::class.java)
                            // The detail URL is built from the report's caseId and passed under
                            // the "h5Url" key.
                            intent.putExtra("h5Url", ApiEnvManager.getServiceOrderDetailUrl(caseBean.caseId))
                            UIHelper.jump(context, intent)
                        }
                    }
                    linearReportView.addView(patrolPointReportView)
                }
                linearRootView.addView(linearReportView)
            } else {
                pointContentView.setlineStyle(2, 15)
            }

            // Each point block gets a white background of its own.
            linearRootView.background = resources.getDrawable(R.color.white)
            llContentCheck?.addView(linearRootView)

        }
    }

    /**
     * A null list leaves the step panel exactly as it was, while an empty list hides it. Unlike
     * the start-task card, this view passes true to setStepListData.
     */
    private fun setUpStepUi(resultList: List<OperationStepDetailBean>?) {
        resultList?.run {
            operationStepView?.visibility = if (isEmpty()) GONE else VISIBLE
            operationStepView?.setStepListData(this, true)
        }
    }
}
