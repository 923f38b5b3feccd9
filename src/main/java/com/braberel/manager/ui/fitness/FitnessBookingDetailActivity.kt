/*
 * Shows the details of one fitness booking and lets staff cancel or verify it. initData reads the
 * booking id and user token from the launching intent and asks the model for the detail. The
 * observer on bookingDetail redraws the whole screen on every emission. Cancel and verify each
 * call the model and, on success, fetch the detail again so the screen redraws, and set a flag.
 * Back navigation reads that flag to decide whether to return the booking id as an OK result.
 */
package com.braberel.manager.ui.fitness

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityFitnessBookingDetailBinding
import com.braberel.manager.ui.fitness.model.FitnessBookingModel
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 健身预约详情
 */
class FitnessBookingDetailActivity : BaseBindingActivity<ActivityFitnessBookingDetailBinding>() {

    private val model: FitnessBookingModel by lazy { FitnessBookingModel() }

    /**
     * Set only in initData. Every detail, cancel and verify request uses it, so none of them can
     * run before initData.
     */
    private var mClazzId: String? = null

    private var userToken: String? = null

    /**
     * Becomes true after any successful cancel or verify and never goes back to false.
     * onBackPressed reads it.
     */
    private var hasOperation = false

    override fun initViewModelCallBack() {
        // Runs again after each re-fetch, so every field is overwritten rather than appended.
        model.bookingDetail.observe(this) {
            binding.titleBar.setTitle("${it.bookingTypeName.safe()}详情")
            // Status 2 shows the two-button bar, which offers cancel and verify. Status 1 shows
            // only the single cancel button. Any other status shows neither.
            binding.bottomBtn.visibility = if (it.orderStatus.safe() == 2) View.VISIBLE else View.GONE
            binding.bottomBtnCancel.visibility = if (it.orderStatus.safe() == 1) View.VISIBLE else View.GONE
            binding.tvOrderStatus.text = it.orderStatusDesc
            // Only status 2 gets the blue badge with white text; every other status uses the gray
            // style.
            binding.tvOrderStatus.setBackgroundResource(if(it.orderStatus.safe() == 2) R.drawable.common_shape_blue_r100_bg else R.drawable.shape_order_status_gray)
            binding.tvOrderStatus.setTextColor(if (it.orderStatus.safe() == 2) Color.WHITE else ContextCompat.getColor(mContext, R.color.common_color_999))
            binding.tvOrderNumber.setTvRight(it.orderNo.safe())
            binding.tvOrderTime.setTvRight(it.createTime.safe())
            binding.tvTitleName.text = "${it.bookingTypeName.safe()}-${it.businessName.safe()}"
            binding.tvUserName.text = it.userName.safe()
            binding.tvPhoneNumber.setTvRight(it.bookerMobile.safe())
            binding.ivCallPhone.visibility = if(it.bookerMobile.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.tvHouseAddress.setTvRight(it.houseName.safe())
            val builder = StringBuilder()
            // Booking type 2 lists every slot as "date start~end". Any other type shows one range:
            // the start date, then the start and end times formatted as HH:mm.
            if(it.bookingType.safe() == 2) {
                it.bookingSlots?.forEachIndexed { index, time ->
                    builder.append(time.bookingDate.safe())
                    builder.append(" ")
                    builder.append(time.startTime.safe())
                    builder.append("~")
                    builder.append(time.endTime.safe())
                    // A newline follows every slot except the last, so three slots produce three
                    // lines with no trailing newline.
                    if (index != it.bookingSlots?.size.safe(0).minus(1)) {
                        builder.append("\n")
                    }
                }
            } else {
                builder.append(DateUtils.formatDateTimeValue(it.startTime.safe()))
                builder.append(" ")
                builder.append(DateUtils.formatDateTimeValue(it.startTime.safe(), SimpleDateFormat("HH:mm", Locale.CHINA)))
                builder.append("~")
                builder.append(DateUtils.formatDateTimeValue(it.endTime.safe(), SimpleDateFormat("HH:mm", Locale.CHINA)))
            }
            binding.tvTime.setTvRight(builder.toString())
            binding.tvAddress.setTvRight(it.placeName.safe())
            // The price combines whichever of points and cash are positive. For example, 5 points
            // and 20.0 cash show "权益点数5+¥ 20.0", cash alone shows "¥ 20.0", and neither shows "0".
            if(it.cashAmount.safe(0.0) > 0 && it.clubPoints.safe(0) > 0) {
                binding.tvOrderMoney.setTvRight("权益点数${it.clubPoints}+¥ ${it.cashAmount}")
            } else if(it.cashAmount.safe(0.0) > 0) {
                binding.tvOrderMoney.setTvRight("¥ ${it.cashAmount}")
            } else if(it.clubPoints.safe(0) > 0) {
                binding.tvOrderMoney.setTvRight("权益点数${it.clubPoints}")
            } else {
                binding.tvOrderMoney.setTvRight("0")
            }
            binding.tvOrderType.setTvRight(it.sourceTypeDesc.safe())
        }
    }

    override fun initListener() {
        binding.titleBar.setBackClickListener {
            onBackPressed()
        }
        binding.ivCallPhone.clickWithTrigger {
            // Reads the latest loaded detail at click time; the icon is hidden when the number is
            // empty.
            DialogManager.sendCall(mContext, model.bookingDetail.value?.bookerMobile)
        }
        // The left button of the two-button bar cancels through the same confirmation as the
        // single cancel button.
        binding.bottomBtn.setLeftButtonClickListener {
            cancel()
        }
        binding.bottomBtn.setRightButtonClickListener {
            // Only the positive button continues to verification; the negative button does
            // nothing.
            CustomNormalDialog(mContext)
                .setTitle("提示")
                .setMessage("是否确认核销")
                .setNegativeButton {

                }
                .setPositiveButton {
                    verification()
                }
        }
        binding.bottomBtnCancel.setButtonClickListener {
            cancel()
        }
    }

    override fun initData() {
        mClazzId = intent.getStringExtra(EXTRA_CLAZZ_ID)
        userToken = intent.getStringExtra(EXTRA_USER_TOKEN)
        // The progress dialog is closed in the fetch callback.
        ProgressDialogUtils.showProgress(mContext)
        model.getSiteDetailData(mContext, mClazzId.safe()) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    /**
     * 取消
     */
    private fun cancel() {
        CustomNormalDialog(mContext)
            .setTitle("提示")
            .setMessage("是否确认取消预约")
            .setNegativeButton {

            }
            .setPositiveButton {
                ProgressDialogUtils.showProgress(mContext)
                // The progress dialog stays up through both the cancel request and the re-fetch.
                // It is closed only when the re-fetch returns or the cancel fails.
                model.trainerBookingCancel(mClazzId.safe()) {
                    if(it) {
                        // Set before the refresh, so a successful cancel is reported to the caller
                        // even if the re-fetch fails.
                        hasOperation = true
                        model.getSiteDetailData(mContext, mClazzId.safe()) {
                            ProgressDialogUtils.cancelProgress()
                        }
                    } else {
                        ProgressDialogUtils.cancelProgress()
                    }
                }
            }
    }

    /**
     * 核销
     */
    private fun verification() {
        ProgressDialogUtils.showProgress(mContext)
        // Verification also sends the user token from the intent; otherwise it follows the same
        // success and failure path as cancel.
        model.trainerBookingVerify(mClazzId.safe(), userToken.safe()) {
            if (it) {
                hasOperation = true
                model.getSiteDetailData(mContext, mClazzId.safe()) {
                    ProgressDialogUtils.cancelProgress()
                }
            } else {
                ProgressDialogUtils.cancelProgress()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fitness_booking_detail
    }

    /**
     * The title-bar back button also comes here. Without a successful operation no result is set,
     * so the caller receives the default canceled result.
     */
    override fun onBackPressed() {
        if (hasOperation) {
            val intent = Intent()
            intent.putExtra(EXTRA_CLAZZ_ID, mClazzId)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    companion object {
        /**
         * Used both as the input extra key and as the key of the result extra.
         */
        const val EXTRA_CLAZZ_ID = "clazzId"

        const val EXTRA_USER_TOKEN = "userToken"
    }
}
