/*
 * Shows one person warning, looked up by an id taken from the launching intent, and lets the user
 * confirm it or open a new work order from it. setContent subscribes to the model's detailData and
 * status LiveData, wires the buttons, and then creates and shows the load view. Calling refresh
 * asks PersonWarnDetailModel to fetch the detail, and the results come back through those two
 * observers. A non-null detail fills the views and sets viewsAreShown, so later failures only stop
 * the spinner and do not show the error page. Coming back from either child screen starts a new
 * fetch.
 */
package com.braberel.manager.ui.devicewarning

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.uama.retrofitmanager.bean.BaseResp

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMmanagerApplication
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.visible
import com.braberel.manager.model.bean.DeviceDetailBean
import com.braberel.manager.ui.devicewarning.bean.DeviceWarningHandleResult
import com.braberel.manager.ui.devicewarning.bean.PersonWarningDetailBean
import com.braberel.manager.ui.devicewarning.viewmodel.PersonWarnDetailModel
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.LoadView
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.common.view.CommonTwoButton

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PersonWarningDetailActivity : BaseTitleLoadViewActivity() {

    companion object {

        /**
         * Request codes for the two child screens. onActivityResult refetches without checking
         * which code came back.
         */
        private const val REQUEST_CODE_CONFIRM = 1
        private const val REQUEST_CODE_ADD_NEW_REPORT = 2

        private const val EXTRA_WARNING_INFO_ID = "warningInfoId"

        /**
         * getStartIntent only builds the intent, so a caller can launch it another way. start
         * passes that intent to UIHelper.jump.
         */
        fun start(context: Context, warningInfoId: String) {
            UIHelper.jump(context, getStartIntent(context, warningInfoId))
        }

        fun getStartIntent(context: Context, warningInfoId: String): Intent {
            val intent = Intent(context, PersonWarningDetailActivity::class.java)
            intent.putExtra(EXTRA_WARNING_INFO_ID, warningInfoId)
            return intent
        }
    }

    override fun getTitleString(): String {
        return getString(R.string.device_warning_detail_title)
    }

    override fun getLayoutResId(): Int {
        return R.layout.person_warning_activity_detail
    }

    private val mModel: PersonWarnDetailModel by lazy { PersonWarnDetailModel() }
    /**
     * Read from the intent on first use and passed unchanged to the model and to both child
     * screens. It is null if the extra was never put.
     */
    private val warningInfoId by lazy { intent.getStringExtra(EXTRA_WARNING_INFO_ID) }

    private var loadView: LoadView? = null
    private var viewsAreShown = false // 详情已展示后，刷新失败不再显示错误页

    override fun setContent() {
        mModel.detailData.observe(this, Observer { handleDetailData(it) })
        // A false status means the fetch failed. It stops the pull-to-refresh spinner and shows
        // the error page only if no detail has been displayed yet. A true status is ignored.
        mModel.status.observe(this, Observer {
            if (!it) {
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
                if (!viewsAreShown) loadView?.onError()
            }
        })
        initListener()
        loadView = addLoadView()
        // The reload action on the load view's error state runs the same fetch as pull-to-refresh.
        loadView?.let { it.setReloadListener { refresh() } }
        loadView?.onLoad()
    }


    override fun refresh() {
        mModel.getWarningDetail(mContext, warningInfoId)
    }

    private fun initListener() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refresh() }

        // The right button opens the confirm screen for a result. When it returns,
        // onActivityResult refetches so the new status is shown.
        findViewById<CommonTwoButton>(R.id.bottom_btn).setRightButtonClickListener {
            DeviceWarningConfirmActivity.startForResult(this, warningInfoId, true, REQUEST_CODE_CONFIRM)
        }

        /** 添加工单*/
        findViewById<CommonTwoButton>(R.id.bottom_btn).setLeftButtonClickListener {
            // Builds the work-order bean from whatever detail the LiveData currently holds, which
            // is the last value delivered. That value can be null if nothing has loaded yet.
            val bean = DeviceDetailBean.newInstanceFromPersonWarning(mModel.detailData.value)
            AddNewReportActivity.goForResult(this, bean, warningInfoId, REQUEST_CODE_ADD_NEW_REPORT)
        }
    }

    /**
     * The spinner and load view are finished even when the detail is null. A null detail leaves
     * the existing views and viewsAreShown unchanged.
     */
    private fun handleDetailData(deviceWarningDetail: PersonWarningDetailBean?) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        loadView?.onloadFinish()
        deviceWarningDetail?.let { viewsAreShown = true; setupViews(it) }
    }

    private fun setupViews(detail: PersonWarningDetailBean) {
        findViewById<TextView>(R.id.tv_warn_type).text = detail.personEventTypeName.safe()
        findViewById<TextView>(R.id.tv_name).text = if (detail.personName.isNullOrEmpty()) "--" else detail.personName
        // Only a sex value of exactly "2" shows 女. Any other value, including null or an empty
        // string, shows 男.
        findViewById<TextView>(R.id.tv_sex).text = if (detail.sex == "2") "女" else "男"
        findViewById<TextView>(R.id.tv_people_type).text = if (detail.personTypeName.isNullOrEmpty()) "--" else detail.personTypeName
        findViewById<TextView>(R.id.tv_card_number).text = if (detail.cardNum.isNullOrEmpty()) "--" else detail.cardNum


        // With no picture URL, the placeholder text is shown and the image view is hidden.
        // Otherwise the image is center-cropped and given 5dp rounded corners.
        if (detail.eventPicUrl.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_photo).visible()
            findViewById<ImageView>(R.id.iv_photo).gone()
        } else {
            findViewById<TextView>(R.id.tv_photo).gone()
            findViewById<ImageView>(R.id.iv_photo).visible()
            Glide.with(mContext)
                    .load(detail.eventPicUrl)
                    .asBitmap()
                    .transform(CenterCrop(mContext), RoundedCornersTransformation(mContext, DisplayUtil.dip2px(mContext, 5f), 0))
                    .into(findViewById(R.id.iv_photo))
        }

        /** 设备信息*/

        findViewById<TextView>(R.id.tv_device_name).text = if (detail.deviceName.isNullOrEmpty()) "--" else detail.deviceName
        findViewById<TextView>(R.id.tv_device_num).text = if (detail.deviceCode.isNullOrEmpty()) "--" else detail.deviceCode
        findViewById<TextView>(R.id.tv_device_position).text = if (detail.location.isNullOrEmpty()) "--" else detail.location
        findViewById<TextView>(R.id.tv_warn_time).text = if (detail.eventTime.isNullOrEmpty()) "--" else detail.eventTime


        /** 处理记录*/

        findViewById<TextView>(R.id.tv_deal_time).text = if (detail.operateTime.isNullOrEmpty()) "--" else detail.operateTime

        // The label text and its colour are both looked up from processStatus, so they always
        // match for the same status.
        findViewById<TextView>(R.id.tv_deal_result).text = DeviceWarningHandleResult.getDealStatusString(detail.processStatus)
        findViewById<TextView>(R.id.tv_deal_result)
                .setTextColor(ContextCompat.getColor(mContext, DeviceWarningHandleResult.getTextColor(detail.processStatus)))

        // The handling-picture row and the handling-content text are hidden every time the detail
        // is bound, whatever the detail holds.
        findViewById<LinearLayout>(R.id.ll_deal_pic).gone()
        findViewById<TextView>(R.id.tv_deal_content).gone()

        // The confirm and work-order buttons appear only when processStatus is exactly "1". Any
        // other value, including null, hides them. After a confirm changes the status, the refetch
        // then hides them.
        if (detail.processStatus == "1") {
            findViewById<CommonTwoButton>(R.id.bottom_btn).visible()
        } else {
            findViewById<CommonTwoButton>(R.id.bottom_btn).gone()
        }
    }

    private fun setupHandleImages(imageUrls: List<String>) {
        findViewById<LinearLayout>(R.id.ll_deal_pic).removeAllViews()
        val margin = DisplayUtil.dip2px(this, 10f)
        val imageWidth = (LMmanagerApplication.displayWidth - DisplayUtil.dip2px(this, 65f)
                - margin * 4) / 4
        imageUrls.forEachIndexed { index, it ->
            val imageView = ImageView(this)
            val layoutParams = LinearLayout.LayoutParams(imageWidth, imageWidth)
            layoutParams.rightMargin = margin
            findViewById<LinearLayout>(R.id.ll_deal_pic).addView(imageView, layoutParams)
            Glide.with(this)
                    .load(it)
                    .asBitmap()
                    .transform(CenterCrop(this), RoundedCornersTransformation(this, DisplayUtil.dip2px(this, 5f), 0))
                    .into(imageView)
            imageView.clickWithTrigger {
                DisplayActivity.start(this, index, imageUrls)
            }
        }
    }

    private fun handleErrorData(baseResp: BaseResp?) {
        CustomToast.makeNetErrorToast(this, baseResp?.msg)
    }

    /**
     * Runs for every request code and result code, including a cancelled screen. It turns the
     * spinner on and refetches, so changes made in the confirm or add-report screens appear here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        refresh()
    }

}
