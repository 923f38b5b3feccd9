/*
 * Shows one site reservation's details and lets staff verify (write off) it, optionally after
 * scanning a code. initData reads the site id, user token and from-scan flag from the launching
 * intent, shows a progress dialog and asks SiteReserveDetailModel to load the detail. The
 * siteDetail observer fills every view, and the status observer closes the dialog. The bottom
 * button either verifies at once or first opens ScanActivity, whose OK result triggers
 * verification. A successful verification reloads the detail and makes back navigation return the
 * site id to the caller.
 */
package com.braberel.manager.ui.site

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivitySiteReserveDetailBinding
import com.braberel.manager.ui.scan.ScanActivity
import com.braberel.manager.ui.scan.utils.ScanExtraBean
import com.braberel.manager.ui.site.adapter.SiteTimeAdapter
import com.braberel.manager.ui.site.model.SiteReserveDetailModel
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.QRCodeUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import java.io.Serializable

class SiteReserveDetailActivity : BaseBindingActivity<ActivitySiteReserveDetailBinding>() {

    /**
     * Set only after a successful verification. onBackPressed reads it to decide whether the
     * caller gets RESULT_OK.
     */
    private var hasVerification = false
    private val mAdapter: SiteTimeAdapter by lazy { SiteTimeAdapter() }
    private val mModel: SiteReserveDetailModel by lazy { SiteReserveDetailModel() }

    private var mSiteId: String? = null
    /**
     * Passed unchanged to the model's verification call and not used anywhere else here.
     */
    private var userToken: String? = null
    /**
     * When true, the bottom button verifies directly instead of opening the scanner first.
     */
    private var mFromScan: Boolean = false

    override fun initView() {
        binding.rvSiteTimeList.apply {
            layoutManager = LinearLayoutManager(mContext)
            // Draws a divider line between schedule rows, using the common colour and size
            // resources.
            addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this@SiteReserveDetailActivity)
                    .colorResId(R.color.common_divide_line)
                    .sizeResId(R.dimen.divider)
                    .build()
            )
            adapter = mAdapter
        }
    }

    override fun initListener() {
        binding.bottomButton.setButtonClickListener {
            if (mFromScan) {
                verificationSite()
            } else {
                val intent = Intent(mContext, ScanActivity::class.java).apply {
                    val bean = ScanExtraBean().apply {
                        extraId = mSiteId
                        codeType = QRCodeUtils.CodeType.RESERVATION_PLACE_CANCEL
                    }
                    // The cast selects the putExtra overload that takes a Serializable for the
                    // bean.
                    putExtra("extraBean", bean as Serializable)
                }
                // The same request code is matched in onActivityResult, so a scan result leads to
                // verifySite.
                UIHelper.jumpForResult(mContext, intent, EXTRA_SCAN_REQUEST)
            }
        }
        binding.titleBar.setBackClickListener {
            onBackPressed()
        }
        binding.tvUserName.clickWithTrigger {
            val phone = mModel.siteDetail.value?.mobileNum
            if(!TextUtils.isEmpty(phone)) {
                // isEmpty has already ruled out null, so the elvis only satisfies the non-null
                // parameter type.
                DialogManager.sendCall(mContext, phone ?: "", "确定拨打业主电话？")
            }
        }
    }

    /**
     * 返回前判断如果已经核销，返回刷新结果
     */
    override fun onBackPressed() {
        // Without a verification no result is set, so the caller gets Activity's default cancelled
        // result.
        if (hasVerification) {
            val intent = Intent()
            intent.putExtra("siteId", mSiteId)
            setResult(RESULT_OK, intent)
        }
        finish()
    }

    override fun initViewModelCallBack() {

        mModel.siteDetail.observe(this@SiteReserveDetailActivity, Observer { detail ->
            binding.tvOrderStatus.text = detail.getStatusString()
            binding.tvOrderNumber.setTvRight(detail.serialNumber)
            binding.tvOrderTime.setTvRight(detail.referTime)
            binding.tvUserName.text = detail.userName
            binding.tvStatus.text = detail.strCancelStatus
            // Status text is blue only when cancelStatus is 1. Any other value, including null,
            // gives gray.
            binding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    mContext, if (1 == detail.cancelStatus) {
                        R.color.main_tint_blue
                    } else {
                        R.color.common_color_gray
                    }
                )
            )
            binding.tvUserAddress.text = detail.houseName
            binding.tvSiteName.text = detail.placeName
            binding.tvSiteAddress.text = detail.address
            // For example, with type 2, orderClubPoints 5 and orderMoney "12.5", the result is
            // "权益点数5+¥ 12.5". If orderMoney is "0", only "权益点数5" is shown. Type 1 always shows ¥
            // 0.00, and any other type shows plain yuan amounts.
            when (detail.clubPointsPlaceType) {
                2 -> {
                    if (detail.orderClubPoints.safe() == 0) {
                        binding.tvOrderMoney.setTvRight("¥ ${detail.orderMoney.safe("0")}")
                        binding.tvOrderRealMoney.setTvRight("¥ ${detail.orderMoneyReal.safe("0")}")
                    } else {
                        // A string that does not parse gives null from toFloatOrNull, which is
                        // paired with the 0f fallback. It is then treated like zero, so only
                        // points are shown.
                        if (detail.orderMoney.safe("0").toFloatOrNull().safe(0f) > 0) {
                            binding.tvOrderMoney.setTvRight("权益点数${detail.orderClubPoints}+¥ ${detail.orderMoney.safe("0")}")
                        } else {
                            binding.tvOrderMoney.setTvRight("权益点数${detail.orderClubPoints}")
                        }

                        if (detail.orderMoneyReal.safe("0").toFloatOrNull().safe(0f) > 0) {
                            binding.tvOrderRealMoney.setTvRight("权益点数${detail.orderClubPoints}+¥ ${detail.orderMoneyReal.safe("0")}")
                        } else {
                            binding.tvOrderRealMoney.setTvRight("权益点数${detail.orderClubPoints}")
                        }
                    }
                }
                1 -> {
                    binding.tvOrderMoney.setTvRight("¥ 0.00")
                    binding.tvOrderRealMoney.setTvRight("¥ 0.00")
                }
                else -> {
                    binding.tvOrderMoney.setTvRight("¥ ${detail.orderMoney.safe("0")}")
                    binding.tvOrderRealMoney.setTvRight("¥ ${detail.orderMoneyReal.safe("0")}")
                }
            }

            binding.tvOrderPayType.setTvRight(detail.moneyStr)
            binding.tvOrderRemark.setTvRight(if (TextUtils.isEmpty(detail.remark)) "无备注" else detail.remark.safe())
            binding.tvOrderPayStatus.setTvRight(
                when (detail.isPay) {
                    1 -> "已支付"
                    else -> "未支付"
                }
            )

            // The type is set before the new list is handed over, so rows bound from that list see
            // the current type.
            mAdapter.setPointPlaceType(placeType = detail.clubPointsPlaceType)

            mAdapter.setNewData(detail.scheduleList)
            binding.bottomButton.visibility = when (detail.cancelStatus) {
                1 -> View.VISIBLE
                else -> View.GONE
            }

            binding.bottomButton.setButtonIsEnable(detail.isCancel.safe(false))
        })

        // Any status emission closes the dialog. This covers both the first load and the reload
        // after a successful verification.
        mModel.status.observe(this@SiteReserveDetailActivity, Observer() {
            ProgressDialogUtils.cancelProgress()
        })
    }

    override fun initData() {
        mSiteId = intent.getStringExtra(EXTRA_SITE_ID)
        userToken = intent.getStringExtra(EXTRA_USER_TOKEN)
        mFromScan = intent.getBooleanExtra(EXTRA_FROM_SCAN, false)
        // Stays open until the status observer fires.
        ProgressDialogUtils.showProgress(mContext)
        mModel.getSiteDetailData(mContext, mSiteId.safe())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan or any other request code does nothing.
        if (Activity.RESULT_OK == resultCode && requestCode == EXTRA_SCAN_REQUEST) {
            verificationSite()
        }
    }

    /**
     * 核销订单
      */
    private fun verificationSite() {
        ProgressDialogUtils.showProgress(mContext)
        // On success the dialog stays open across the reload and is closed by the status observer.
        // On failure it has to be closed here, because no reload follows.
        mModel.verificationSite(mSiteId.safe(), userToken.safe()) {
            if (it) {
                hasVerification = true
                mModel.getSiteDetailData(mContext, mSiteId.safe())
            } else {
                ProgressDialogUtils.cancelProgress()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_site_reserve_detail
    }

    /**
     * 伴生对象中定义常量
      */
    companion object {
        /**
         * Also used as the result key. The literal "siteId" in onBackPressed has the same value.
         */
        const val EXTRA_SITE_ID = "siteId"
        const val EXTRA_USER_TOKEN = "userToken"
        const val EXTRA_FROM_SCAN = "fromScan"
        const val EXTRA_SCAN_REQUEST = 100
    }
}
