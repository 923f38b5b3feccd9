/*
 * Shows the signed-in user's profile and lets them edit it. initData reads stored values from
 * UserInfoManager and writes them into the LiveData fields of PersonalInfoModel. The observers
 * registered in initViewModelCallBack then draw each row. Edits go two ways: sex, birthday and
 * avatar are sent through model update methods, while phone and ID card open other screens for
 * result. The extras those screens return are written back into the same LiveData, so the same
 * observers refresh the rows. The date fields and sexItem are shared between the observers and the
 * pickers, so each dialog opens on the current value.
 */
package com.braberel.manager.ui.home.mine

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.LoginInfoManager
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.databinding.ActivityPersonalInfoBinding
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.home.mine.model.PersonalInfoModel
import com.braberel.manager.ui.mine.ProjectMaintainDialog
import com.braberel.manager.ui.settings.ChangePswActivity
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.WheelView
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import com.belvabex.common.utils.SelectImageUtils
import uama.hangzhou.image.album.Matisse
import java.util.Calendar

class PersonalInfoActivity : BaseBindingActivity<ActivityPersonalInfoBinding>() {
    /**
     * Set only by setPhoneNum, and checked before the phone row opens ChangePhoneActivity.
     */
    var isCanClickPhone = false
    /**
     * Together with mMonth and mDay this seeds the DatePickerDialog. Month is zero-based as in
     * Calendar, so the default is 1980-01-01 until a stored birthday or a picked date overwrites
     * it.
     */
    var mYear = 1980
    var mMonth = 0
    var mDay = 1
    /**
     * Index into the sex wheel: 0 for code "1" and 1 for code "2". An unknown code leaves the
     * previous index in place.
     */
    private var sexItem = 0
    private val mModel by lazy {
        PersonalInfoModel()
    }

    override fun initViewModelCallBack() {
        mModel.apply {
            // A null URL is skipped. Otherwise the same default image serves as both placeholder
            // and error image.
            headImage.observe(this@PersonalInfoActivity) {
                it?.let {
                    Glide.with(mContext)
                        .load(it)
                        .centerCrop()
                        .placeholder(R.drawable.default_head_img)
                        .dontAnimate()
                        .error(R.drawable.default_head_img)
                        .into(binding.mineHeadImage)
                }
            }
            phoneNum.observe(this@PersonalInfoActivity) {
                setPhoneNum(it)
            }
            sex.observe(this@PersonalInfoActivity) {
                // Maps the stored code to a label. Codes other than "1" or "2" show 未设置 and do not
                // touch sexItem.
                when (it.safe()) {
                    "1" -> {
                        sexItem = 0
                        binding.mineChangeSexLayout.setRightInfoTV("男")
                    }
                    "2" -> {
                        sexItem = 1
                        binding.mineChangeSexLayout.setRightInfoTV("女")
                    }
                    else -> {
                        binding.mineChangeSexLayout.setRightInfoTV("未设置")
                    }
                }
            }
            birthday.observe(this@PersonalInfoActivity) { date ->
                if (!date.isNullOrEmpty()) {
                    binding.mineChangeBirthdayLayout.setRightInfoTV(date)
                    // The parsed fields are copied so the next date picker opens on the stored
                    // birthday rather than the default.
                    val calendar = DateUtils.getCalendarFromString(date)
                    mYear = calendar.get(Calendar.YEAR)
                    mMonth = calendar.get(Calendar.MONTH)
                    mDay = calendar.get(Calendar.DAY_OF_MONTH)
                } else {
                    binding.mineChangeBirthdayLayout.setRightInfoTV("未设置")
                }
            }
        }
    }

    override fun initListener() {
        binding.apply {
            mineChangeHeadLayout.clickWithTrigger {
                // The result comes back to onActivityResult under requestOfChangePhoto.
                SelectImageUtils.goToChooseImageInActivity(this@PersonalInfoActivity, 1, false, requestOfChangePhoto)
            }
            mineChangePhoneLayout.clickWithTrigger {
                // True only when setPhoneNum saw LMManagerSharePref.isShowPhone(). Otherwise the
                // click does nothing.
                if (isCanClickPhone) {
                    UIHelper.jumpForResult(mContext, ChangePhoneActivity::class.java, requestOfChangePhone)
                }
            }
            mineChangeIdCardLayout.clickWithTrigger {
                UIHelper.jumpForResult(mContext, UpdateIdCardActivity::class.java, requestOfIdCard)
            }
            mineChangeSexLayout.clickWithTrigger {
                val sexView = LayoutInflater.from(this@PersonalInfoActivity).inflate(R.layout.dailog_sex_choose, null)
                val sexList = sexView.findViewById<WheelView>(R.id.wheel_view)
                val sex = arrayListOf("男", "女")
                sexList.setItems(sex)
                // Preselects the current value so the wheel opens on the label already shown.
                sexList.setSeletion(sexItem)
                // Starts as the current label, so pressing confirm without scrolling resends the
                // current sex.
                var selectSex: String? = sex[sexItem]
                sexList.setOnWheelViewListener(object : WheelView.OnWheelViewListener() {
                    override fun onSelected(selectedIndex: Int, item: String) {
                        selectSex = item
                    }
                })
                AlertDialog.Builder(this@PersonalInfoActivity)
                    .setTitle("选择性别")
                    .setView(sexView)
                    .setPositiveButton("确定") { _, _ ->
                        if (TextUtils.isEmpty(selectSex)) {
                            selectSex = sex[0]
                            mModel.updateSex(mContext, "1")
                        } else {
                            // Any label other than 男 sends "2".
                            if (selectSex == "男") {
                                mModel.updateSex(mContext, "1")
                            } else {
                                mModel.updateSex(mContext, "2")
                            }
                        }
                    }.show()
            }
            mineChangeBirthdayLayout.clickWithTrigger {
                DatePickerDialog(this@PersonalInfoActivity, onDateSetListener, mYear, mMonth, mDay).show()
            }
            mineChangePsdLayout.clickWithTrigger {
                UIHelper.jump(mContext, ChangePswActivity::class.java)
            }
            mineProjectMaintain.clickWithTrigger {
                // The callback value only refreshes this row through setUserIsRepair. No model or
                // stored value is updated here.
                ProjectMaintainDialog(UserInfoManager.getUserIsRepair()) {
                    setUserIsRepair(it)
                }.show(supportFragmentManager,"ProjectMaintainDialog")
            }
        }
    }

    override fun initData() {
        // Setting these values fires the observers registered in initViewModelCallBack, which fill
        // in the avatar, phone, sex and birthday rows.
        mModel.headImage.value = UserInfoManager.getUserAvatarUrl()
        binding.mineNameTv.setRightInfoTV(UserInfoManager.getUserName())
        binding.userActorTv.setRightInfoTV(UserInfoManager.getUserActor().ifEmpty {
            "未设置"
        })
        mModel.phoneNum.value = UserInfoManager.getUserPhone()
        mModel.sex.value = UserInfoManager.getUserGender()
        mModel.birthday.value = UserInfoManager.getUserBirthday()
        // Empty work number fields are shown as "--".
        binding.cmJobNumber.setRightInfoTV(UserInfoManager.getUserWorkNumber().ifEmpty { "--" })
        binding.cmJobNumberName.setRightInfoTV(UserInfoManager.getUserWorkNumberName().ifEmpty { "--" })
        setUserIsRepair(UserInfoManager.getUserIsRepair())
    }

    fun setUserIsRepair(isRepair: Int) {
        // The row is visible only for project-type users who are not system admins. A user type
        // that is not a number is treated as 0.
        val visible = UserTypeEnum.isProject(LMManagerSharePref.getUserType().toIntOrNull() ?: 0) && !LoginInfoManager.isSystemAdmin()
        binding.mineProjectMaintain.visibility = if (visible) View.VISIBLE else View.GONE
        // 1 shows 是, and any other value shows 否.
        binding.mineProjectMaintain.setRightInfoTV(if (isRepair == 1) "是" else "否")
    }

    /**
     * Three outcomes. If isShowPhone is set, the number is shown and the row can be clicked.
     * Otherwise a non-empty number is shown read-only with its arrow hidden, and an empty number
     * hides the row.
     */
    private fun setPhoneNum(phone: String?) {
        binding.mineChangePhoneLayout.visibility = View.VISIBLE
        binding.mineChangePhoneLayout.setRightImageStatus(true)
        if (LMManagerSharePref.isShowPhone()) {
            binding.mineChangePhoneLayout.setRightInfoTV(phone)
            isCanClickPhone = true
        } else {
            if (!phone.isNullOrEmpty()) {
                binding.mineChangePhoneLayout.setRightInfoTV(phone)
                binding.mineChangePhoneLayout.setRightImageStatus(false)
                isCanClickPhone = false
            } else {
                binding.mineChangePhoneLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Stores the picked date so the next dialog reopens on it, then sends it to the model.
     */
    private val onDateSetListener = DatePickerDialog.OnDateSetListener { view, year, month, day ->
        mYear = year
        mMonth = month
        mDay = day
        // Builds year-month-day with a zero before single-digit months and days. Month is
        // zero-based, hence mMonth + 1. For example, year 1990, month 2, day 5 gives "1990-03-05".
        val show = when {
            (month + 1) < 10 -> when {
                day < 10 -> {
                    StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-")
                        .append("0").append(mDay).append("").toString()
                }
                else -> {
                    StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1).append("-").append(mDay)
                        .append("").toString()
                }
            }
            else -> when {
                day < 10 -> {
                    StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append("0").append(mDay)
                        .append("").toString()
                }
                else -> {
                    StringBuffer().append(mYear).append("-").append(mMonth + 1).append("-").append(mDay).append("")
                        .toString()
                }
            }
        }
        // The row text is not set here. It changes only when the model's birthday LiveData is
        // updated.
        mModel.updateBirthday(mContext, show)
    }

    /**
     * The three request codes must stay distinct because onActivityResult tells results apart by
     * them.
     */
    private val requestOfChangePhoto = 44
    private val requestOfChangePhone = 45
    private val requestOfIdCard = 46
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all three requests.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                requestOfChangePhoto -> {
                    // Null data yields a null list, and an empty or null list skips the upload.
                    val list: List<String>? = data?.let { Matisse.obtainPathResult(it) }
                    if (!list.isNullOrEmpty()) {
                        mModel.uploadHeadImage(mContext, list)
                    }
                }
                requestOfChangePhone -> {
                    data?.let {
                        val phone = it.getStringExtra("phone")
                        // The observer reruns setPhoneNum, so the row visibility and clickability
                        // are recalculated for the new number.
                        mModel.phoneNum.value = phone
                    }
                }
                requestOfIdCard -> {
                    data?.let {
                        val idNumber = it.getStringExtra("cardNumber")
                        // A missing sex extra reads as 0 and leaves the current sex unchanged.
                        // Only positive values overwrite it.
                        val sex = it.getIntExtra("sex", 0)
                        val birthday = it.getStringExtra("birthday")
                        // No observer for idCardNumber is registered on this screen.
                        mModel.idCardNumber.value = idNumber
                        if (sex > 0) {
                            mModel.sex.value = sex.toString()
                        }
                        // An empty or missing birthday keeps the current value, so the picker seed
                        // fields stay as they were.
                        if (!birthday.isNullOrEmpty()) {
                            mModel.birthday.value = birthday
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_info
    }

}
