/*
 * Shows one owner's verification record as a read-only page. initData reads the record key from
 * the intent extra "pk" and asks VerifyOwnerInfoDetailModel to load it. The model's mLocalBean
 * LiveData drives the observer set up in initViewModelCallBack, which fills the form rows and the
 * parking/car list. The list's adapter is attached in initView, and the observer replaces its
 * rows. A progress dialog opened before the request is closed by the callback given to the model.
 */
package com.braberel.manager.ui.visitowner

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.databinding.ActivityVerifyOwnerInfoDetailBinding
import com.braberel.manager.ui.visitowner.adapter.VerifyParkingDetailAdapter
import com.braberel.manager.ui.visitowner.bean.ParkingAndCarInfoBean
import com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoDetailModel
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe

class VerifyOwnerInfoDetailActivity : BaseBindingActivity<ActivityVerifyOwnerInfoDetailBinding>() {

    /**
     * Lazy, so the observer and the load request both use this single model instance.
     */
    private val mModel: VerifyOwnerInfoDetailModel by lazy {
        VerifyOwnerInfoDetailModel()
    }
    /**
     * The same adapter instance is attached in initView and refilled by the observer.
     */
    private val mAdapter: VerifyParkingDetailAdapter by lazy {
        VerifyParkingDetailAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_owner_info_detail
    }

    override fun initView() {
        val toolbar = Toolbar.create(this)
        toolbar.setTitle("用户信息")
        toolbar.back()

        binding.rvParkingList.layoutManager = LinearLayoutManager(mContext)
        binding.rvParkingList.adapter = mAdapter
    }

    override fun initViewModelCallBack() {
        // Runs on each new value of mLocalBean. A null value leaves every view as it was.
        mModel.mLocalBean.observe(this) {
            it?.run {
                // The refusal note is shown only when checkStatus equals 2. Its text falls back to
                // "无" when auditRemark is empty.
                binding.tvRefuseReason.visibility = if (this.checkStatus == 2) View.VISIBLE else View.GONE
                binding.tvRefuseReason.text = "审核拒绝说明：${safe(this.auditRemark).ifEmpty { "无" }}"
                binding.cmName.setRightInfoTV(safe(it.userName))
                binding.cmSex.setRightInfoTV(safe(it.sex).ifEmpty { "暂无" })
                binding.cmIdentify.setRightInfoTV(it.userTypeString.ifEmpty { "暂无" })
                binding.cmPhone.setRightInfoTV(it.mobileNumWithCodeString)
                binding.cmRegular.setRightInfoTV(it.liveTypeSting.ifEmpty { "暂无" })
                // The card-type label comes from idtype, and "暂无" is shown when that lookup
                // returns an empty string.
                binding.cmCardType.setRightInfoTV(it.getCardTypeString(safe(it.idtype)).ifEmpty { "暂无" })
                binding.cmCardNumber.setRightInfoTV(safe(it.idnumber).ifEmpty { "暂无" })
                binding.cmMaritalStatus.setRightInfoTV(safe(it.marriage).ifEmpty { "暂无" })
                // without parking/car records a single empty item is shown
                mAdapter.setNewData(if (it.carInfoList.isNullOrEmpty()) mutableListOf(ParkingAndCarInfoBean()) else it.carInfoList)
                binding.cmPolitics.setRightInfoTV(it.politicsString.ifEmpty { "暂无" })
                binding.cmBabySitter.setRightInfoTV(it.hasNannySting.ifEmpty { "暂无" })
                binding.cmImportance.setRightInfoTV(it.speakingRightString.ifEmpty { "暂无" })
                binding.cmHealthStatus.setRightInfoTV(it.healthString.ifEmpty { "暂无" })
                binding.cmPet.setRightInfoTV(it.petJsonString.ifEmpty { "暂无" })
                binding.cmHobby.setRightInfoTV(safe(it.hobby).ifEmpty { "暂无" })
                binding.cmDwellStatus.setRightInfoTV(it.livingStatusString.ifEmpty { "暂无" })
                // The dwell-status row is visible only when ageScope is 1.
                binding.cmDwellStatus.visibility = if (safe(it.ageScope) == 1) View.VISIBLE else View.GONE
                binding.tvRemark.text = safe(it.checkRemark).ifEmpty { "暂无" }
                // The age row's label and value follow a priority order. An estimated age is used
                // when ageSource is 2, then birthday, then age, and otherwise a birthday
                // placeholder. For example, ageSource 1 with an empty birthday and age "30" gives
                // the label 年龄 and the value "30岁".
                if (it.ageSource == 2) {
                    binding.cmAge.setLeftInfoTv("目测年龄")
                    binding.cmAge.setRightInfoTV(if (it.age.isNullOrEmpty()) "暂无" else "${it.age}岁")
                } else if (!TextUtils.isEmpty(it.birthday)) {
                    binding.cmAge.setLeftInfoTv("出生日期")
                    binding.cmAge.setRightInfoTV("${it.birthday}")
                } else if (!TextUtils.isEmpty(it.age)) {
                    binding.cmAge.setLeftInfoTv("年龄")
                    binding.cmAge.setRightInfoTV("${it.age}岁")
                } else {
                    binding.cmAge.setLeftInfoTv("出生日期")
                    binding.cmAge.setRightInfoTV("暂无")
                }
            }
        }
    }

    override fun initData() {
        // If the "pk" extra is missing, no request is made and no progress dialog appears.
        intent.getStringExtra("pk")?.run {
            ProgressDialogUtils.showProgress(mContext)
            mModel.getVerifyOwnerInfo(mContext, this) { ProgressDialogUtils.cancelProgress() }
        }
    }
}
