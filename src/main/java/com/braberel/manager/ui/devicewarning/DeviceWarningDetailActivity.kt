/*
 * Fetches one device warning's detail by the id in the intent and fills the screen's text fields
 * with it. A load view covers the screen until the first detail arrives; pull-to-refresh and the
 * load view's reload both re-fetch. viewsAreShown keeps later failures from replacing content
 * already shown with the error view. The bottom two-button bar appears only for processStatus "1".
 * Its right button opens the confirm screen, and its left button opens a new report built from the
 * loaded detail. An OK result from either screen triggers another fetch.
 */
package com.braberel.manager.ui.devicewarning

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.DeviceDetailBean
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningDetail
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningHandleResult
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningLevel
import com.braberel.manager.ui.devicewarning.viewmodel.DeviceWarnDetailModel
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.LoadView
import com.belvabex.common.view.CommonTwoButton

/**
 * 物联告警详情页
 */
class DeviceWarningDetailActivity : BaseTitleLoadViewActivity() {

    companion object {

        private const val EXTRA_WARNING_INFO_ID = "warningInfoId"
        /**
         * The two request codes tell onActivityResult which child screen returned, though both
         * lead to the same refresh.
         */
        private const val REQUEST_CODE_CONFIRM = 1
        private const val REQUEST_CODE_ADD_NEW_REPORT = 2

        fun start(context: Context, warningInfoId: String) {
            UIHelper.jump(context, getStartIntent(context, warningInfoId))
        }

        fun getStartIntent(context: Context, warningInfoId: String): Intent {
            val intent = Intent(context, DeviceWarningDetailActivity::class.java)
            intent.putExtra(EXTRA_WARNING_INFO_ID, warningInfoId)
            return intent
        }
    }

    /**
     * Null until setContent adds the load view.
     */
    private var loadView: LoadView? = null

    private val viewModel: DeviceWarnDetailModel by lazy { DeviceWarnDetailModel() }

    private val warningInfoId by lazy { intent.getStringExtra(EXTRA_WARNING_INFO_ID) }

    /**
     * Becomes true after the first non-null detail is displayed and is never reset. From then on,
     * failed fetches only stop the refresh spinner.
     */
    private var viewsAreShown: Boolean = false

    override fun getLayoutResId(): Int = R.layout.device_warning_activity_detail

    override fun getTitleString(): String = getString(R.string.device_warning_detail_title)

    /**
     * Observers are attached before loading starts, and the load view's reload action re-runs
     * refresh.
     */
    override fun setContent() {
        initObserver()
        initListener()
        loadView = addLoadView()
        loadView?.setReloadListener { refresh() }
        loadView?.onLoad()
    }

    override fun refresh() {
        viewModel.getWarningDetail(mContext, warningInfoId)
    }

    private fun initObserver() {
        viewModel.detailData.observe(this,  { handleDetailData(it) })
        viewModel.status.observe(this,  {
            // Only a false status is handled: the spinner stops, and the error view appears only
            // if no detail has ever been shown.
            if (!it) {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                if (!viewsAreShown) {
                    loadView?.onError()
                }
            }
        })
    }

    private fun initListener() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refresh() }

        // 右侧按钮——确认处理
        findViewById<CommonTwoButton>(R.id.bottom_btn).setRightButtonClickListener {
            // Passes false, so the confirm screen posts through the view model's regular submit
            // rather than extraSubmit.
            DeviceWarningConfirmActivity.startForResult(this, warningInfoId,false, REQUEST_CODE_CONFIRM)
        }

        //左侧按钮——新增报事
        findViewById<CommonTwoButton>(R.id.bottom_btn).setLeftButtonClickListener {
            // Reads the last loaded detail. If nothing has loaded yet, the left button does
            // nothing.
            val model = viewModel.detailData.value

            model?.run {
                val deviceDetail =  DeviceDetailBean.newInstanceFromDeviceWarning(model)
                AddNewReportActivity.goForResult(this@DeviceWarningDetailActivity, deviceDetail, warningInfoId, REQUEST_CODE_ADD_NEW_REPORT)
            }

        }
    }

    /**
     * A null detail still clears the spinner and load view, but leaves the fields and
     * viewsAreShown unchanged.
     */
    private fun handleDetailData(deviceWarningDetail: DeviceWarningDetail?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        loadView?.onloadFinish()
        if (deviceWarningDetail == null) {
            return
        }
        viewsAreShown = true
        setupViews(deviceWarningDetail)
    }

    private fun setupViews(detail: DeviceWarningDetail) {
        findViewById<TextView>(R.id.deviceNameView).text = detail.deviceName
        findViewById<TextView>(R.id.deviceNumberView).text = detail.deviceCode
        findViewById<TextView>(R.id.deviceTypeView).text = detail.deviceCategoryName
        findViewById<TextView>(R.id.productNameView).text = detail.productName
        findViewById<TextView>(R.id.installLocationView).text = detail.installAddress
        findViewById<TextView>(R.id.warningContentView).text = detail.warningContent
        findViewById<TextView>(R.id.warningTimeView).text = detail.warningTime
        findViewById<TextView>(R.id.lastUpdateTimeView).text = detail.updateTime

        // A null or empty operate time is shown as "--".
        findViewById<TextView>(R.id.tv_deal_time).text = if (detail.operateTime.isNullOrEmpty()) "--" else detail.operateTime

        findViewById<TextView>(R.id.warningStatusView).text =
                DeviceWarningHandleResult.getWarningStatusString(detail.warningStatus)
        findViewById<TextView>(R.id.warningLevelView).text =
                DeviceWarningLevel.getText(detail.warningRank)

        findViewById<TextView>(R.id.handleResultView).text =
                DeviceWarningHandleResult.getDealStatusString(detail.processStatus)
        findViewById<TextView>(R.id.handleResultView).setTextColor(
                ContextCompat.getColor(
                        mContext,
                        DeviceWarningHandleResult.getTextColor(detail.processStatus)
                )
        )
        // The handle remark and handle images rows are always hidden, whatever the detail
        // contains.
        findViewById<TextView>(R.id.handleResultRemarkView).gone()
        findViewById<LinearLayout>(R.id.handleImagesLayout).gone()

        // The action buttons show only when processStatus equals "1". Any other value, including
        // null, hides them, and a later refresh re-applies this rule.
        if (detail.processStatus == "1") {
            findViewById<CommonTwoButton>(R.id.bottom_btn) .visible()
        } else {
            findViewById<CommonTwoButton>(R.id.bottom_btn) .gone()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the confirm or new-report screen re-fetches; cancelled results are
        // ignored. The spinner is turned on by hand because this refresh is not started by a pull.
        // It is cleared in handleDetailData or by a false status.
        when {
            (requestCode == REQUEST_CODE_CONFIRM) && (resultCode == Activity.RESULT_OK) -> {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                refresh()
            }
            (requestCode == REQUEST_CODE_ADD_NEW_REPORT) && (resultCode == Activity.RESULT_OK) -> {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                refresh()
            }

        }
    }
}
