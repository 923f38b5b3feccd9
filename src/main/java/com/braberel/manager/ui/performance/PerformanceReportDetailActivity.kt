/*
 * Shows one performance report, loaded by the id passed in the intent, and lets the user act on it
 * according to its type and status. initData starts the load through the model, and the observer
 * on detailBean then sets the submit button and the correction panel from each loaded bean. The
 * submit button either opens a modify dialog for the CLEAN type, whose confirmed JSON goes through
 * a confirmation dialog to the model and then reloads the report, or opens the standard list. The
 * EventBus registration in initView is paired with the unregistration in onDestroy, and while
 * registered, refresh events reload the report or close the page.
 */
package com.braberel.manager.ui.performance

import android.content.Intent
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.view.View
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityPerformanceReportDetailLayoutBinding
import com.braberel.manager.ui.performance.bean.ElevatorPerformanceNumBean
import com.braberel.manager.ui.performance.bean.PerformanceFirstStandardBean
import com.braberel.manager.ui.performance.dialog.ModifyPerformanceReportDialog
import com.braberel.manager.ui.performance.event.PerformanceRefreshEvent
import com.braberel.manager.ui.performance.model.PerformanceReportDetailModel
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PerformanceEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 绩效报告-绩效详情
 */

class PerformanceReportDetailActivity : BaseBindingActivity<ActivityPerformanceReportDetailLayoutBinding>() {
    /**
     * 绩效报告id
     */
    private var mReportId: String? = null

    /**
     * Shared by the data binding and every click handler; detailBean holds the latest loaded
     * report and is null until the first load finishes.
     */
    private val mModel: PerformanceReportDetailModel by lazy { PerformanceReportDetailModel() }

    override fun getLayoutId(): Int = R.layout.activity_performance_report_detail_layout

    override fun initView() {
        EventBus.getDefault().register(this)
        val toolbar = Toolbar.create(this@PerformanceReportDetailActivity)
        toolbar.setTitle(R.string.performance_of_report)
        toolbar.back()
        // breakStrategy only exists from API 23, so older devices keep their default wrapping for
        // the three price texts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.tvStandardDeductPrice.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            binding.tvExtraAwardedPrice.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
            binding.tvExtraDeductPrice.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
        }
    }

    override fun setUpBinding(binding: ActivityPerformanceReportDetailLayoutBinding) {
        binding?.model = mModel
    }

    override fun initViewModelCallBack() {
        // Runs on every load, including reloads after a submit or a refresh event. For example, a
        // CLEAN report with status 1 hides submit and shows the correction info, while status 0 or
        // any non-CLEAN type shows submit and hides it.
        mModel.detailBean.observe(this) {
            // status 2: confirmed, read only
            binding.tvSubmit.setButtonIsEnable(2 != it?.status.safe())
            if (it.type != PerformanceEnum.CLEAN.value) {
                binding.tvSubmit.visibility = View.VISIBLE
                binding.clCorrectionInfo.visibility = View.GONE
            } else {
                if (it.status != 0) {
                    binding.tvSubmit.visibility = View.GONE
                    binding.clCorrectionInfo.visibility = View.VISIBLE
                } else {
                    binding.tvSubmit.visibility = View.VISIBLE
                    binding.clCorrectionInfo.visibility = View.GONE

                }
            }
        }
    }

    override fun initListener() {
        binding.tvSubmit.setButtonClickListener {
            // The type is read at click time; with no bean loaded the else branch runs.
            if (PerformanceEnum.CLEAN.value == mModel.detailBean.value?.type) {
                //保洁类的,弹出修改弹框
                var modifyPerformanceReportDialog = ModifyPerformanceReportDialog()
                // The dialog hands back its JSON, which gets the report id and type added before
                // submission.
                modifyPerformanceReportDialog.setOnConfirmListener {
                    it.put("reportId", mReportId)
                    it.put("type", mModel.detailBean.value?.type)
                    // On success the posted event also reaches this page's onRefreshEvent, which
                    // skips it because refreshHome is set, so only the explicit reload below
                    // refreshes the page and then closes the dialog and the progress. On failure
                    // the dialog stays open.
                    submitWithReport(it) { success ->
                        if (success) {
                            //先刷新首页
                            EventBus.getDefault().post(PerformanceRefreshEvent().apply {
                                refreshHome = true
                            })
                            mModel.getReportDetailData(mContext, mReportId.safe()) {
                                modifyPerformanceReportDialog?.dismiss()
                                ProgressDialogUtils.cancelProgress()
                            }
                        } else
                            ProgressDialogUtils.cancelProgress()
                    }
                }
                val data = Bundle()
                // Passes clone() of the current bean rather than the bean itself; with no bean
                // loaded the key is absent.
                mModel.detailBean.value?.let { data.putSerializable("reportBean", it.clone()) }
                data.putBoolean("hidePrice", mModel.hidePrice.value.safe())
                modifyPerformanceReportDialog.arguments = data
                modifyPerformanceReportDialog.show(
                    supportFragmentManager,
                    "modifyDialog"
                )
            } else {
                jumpToStandardList()
            }
        }

        // Leads to the same standard list, so the read-only check below applies here too.
        binding.clCheckedInfo.clickWithTrigger({
            jumpToStandardList()
        })

        binding.clElevatorInfo.clickWithTrigger({
            // Does nothing until a report has been loaded.
            val reportData = mModel.detailBean.value
            if (reportData != null) {
                val bean = ElevatorPerformanceNumBean().apply {
                    elevatorCount = reportData.elevatorCount
                    repairCount = reportData.repairCount
                    closePeopleCount = reportData.closePeopleCount
                }
                val intent = Intent(mContext, PerformanceNumDetailActivity::class.java).apply {
                    putExtra("from", "fromReport")
                    putExtra("taskName", reportData.planName.safe())
                    putExtra("bean", bean)
                }
                UIHelper.jump(mContext, intent)
            }
        })
    }

    override fun initData() {
        // A missing extra leaves mReportId null; safe() is applied wherever it is sent to the
        // model.
        mReportId = intent.getStringExtra("reportId")
        // The loading view is hidden in the load callback once the request completes.
        showLoading()
        mModel.getReportDetailData(mContext, mReportId.safe()) {
            misLoading()
        }
    }

    private fun jumpToStandardList() {
        // A confirmed report (status 2) opens nothing, for both the submit button and the checked
        // info area.
        if (2 == mModel.detailBean.value?.status) {
            //只读查看
            return
        }
        val intent = Intent(mContext, PerformanceCheckStandardActivity::class.java).apply {
            putExtra("from", "fromReport")
            putExtra("reportId", mReportId)
            putExtra("taskName", mModel.detailBean.value?.planName.safe())
            putExtra("performanceType", mModel.detailBean.value?.type)
            if (PerformanceEnum.CLEAN.value == mModel.detailBean.value?.type) {
                putExtra("tag", mModel.detailBean.value?.tag)
            }
            // Only status 0 allows opinions and photos; a null status gives false.
            putExtra(
                "canOpinionPhoto",
                0 == mModel.detailBean.value?.status
            )
        }
        UIHelper.jump(mContext, intent)
    }

    /**
     * Returns null before the report is loaded.
     */
    fun getStandardListData(): ArrayList<PerformanceFirstStandardBean>? {
        return mModel.detailBean.value?.firstCategoryList
    }

    private fun submitWithReport(JSONObject: JSONObject, listener: ((Boolean) -> Unit)?) {
        CustomNormalDialog(mContext)
            .setTitle("提示")
            .setMessage("是否确认？")
            .setNegativeButton {
            }.setPositiveButton {
                // Progress appears only after the user confirms and is cancelled by the caller's
                // listener on both outcomes.
                ProgressDialogUtils.showProgress(this)
                mModel.submitWithReport(mContext, JSONObject) {
                    listener?.invoke(it)
                }
            }
    }

    /**
     * eventbus 更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PerformanceRefreshEvent) {
        // closePage wins over everything else; events that only refresh home are ignored here; any
        // other event reloads without a callback.
        if (event.closePage)
            finish()
        else if (!event.refreshHome)
            mModel.getReportDetailData(mContext, mReportId.safe(), null)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed page.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
