/*
 * Runs a form for adding or editing one person's record tied to a room, and submits it as a JSON
 * object through VerifyOwnerInfoEditModel. initData reads the intent extras and, when a "pk" extra
 * is given, asks the model to load the existing record; the mLocalBean observer then fills the
 * widgets and the selection fields. Bottom-sheet dialogs write the user's picks into those same
 * fields, and the save handler validates the widgets, reads the fields and builds the request. The
 * age or birth date drives switchAgeStatus, which shows or hides the phone and dwell rows and
 * fills some defaults. Car data is edited in an SSWebView page whose result comes back through
 * onActivityResult.
 */
package com.braberel.manager.ui.visitowner

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.TimePickerView
import com.google.gson.Gson
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.databinding.ActivityVerifyOwnerInfoEditBinding
import com.braberel.manager.model.bean.NormalBottomSelectBean
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.visitowner.adapter.VerifyParkingDetailAdapter
import com.braberel.manager.ui.visitowner.adapter.VerifyPhoneAdapter
import com.braberel.manager.ui.visitowner.bean.ParkingAndCarInfoBean
import com.braberel.manager.ui.visitowner.bean.VerifyOwnerPhoneBean
import com.braberel.manager.ui.visitowner.fragment.InputPhoneDialog
import com.braberel.manager.ui.visitowner.model.VerifyOwnerInfoEditModel
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.DisplayUtil
import com.braberel.manager.uitls.FilterUtils
import com.braberel.manager.uitls.GridSpaceItemDecoration
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.view.BottomSelectOptionDialog
import com.braberel.manager.widget.CustomNormalDialog
import com.braberel.manager.widget.NormalBottomSelectDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.PetEnum
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.hideInput
import com.belvabex.common.utils.onTextChanged
import com.belvabex.common.utils.safe
import org.json.JSONArray
import org.json.JSONObject
import java.util.Calendar
import java.util.Date

class VerifyOwnerInfoEditActivity : BaseBindingActivity<ActivityVerifyOwnerInfoEditBinding>() {

    /**
     * Created lazily, so Toolbar.create only runs when the toolbar is first touched, in
     * initListener or initData.
     */
    private val mToolbar: Toolbar by lazy { Toolbar.create(this) }
    /**
     * Not private: PhoneAddCallback and PetSelectCallback receive this activity. The observers
     * below read its mIsOwner, mLocalBean and mParkingList.
     */
    val mModel: VerifyOwnerInfoEditModel by lazy { VerifyOwnerInfoEditModel() }
    /**
     * Titles in PetEnum order NONE, CAT, DOG, OTHER; the pet dialog shows them, and getPetInt maps
     * each title back to its value when saving.
     */
    private val mPetList: ArrayList<String> by lazy {
        arrayListOf(PetEnum.NONE.title, PetEnum.CAT.title, PetEnum.DOG.title, PetEnum.OTHER.title)
    }
    val mPhoneAdapter: VerifyPhoneAdapter by lazy { VerifyPhoneAdapter() }
    private val mParkingAdapter: VerifyParkingDetailAdapter by lazy { VerifyParkingDetailAdapter() }
    /**
     * Read from the "from" extra and used only on save: "fromOfVisit", "fromOfClient" and
     * "fromOfPatrol" give optType 1, 2 and 3; any other value, or null, sends no optType.
     */
    private var mFrom: String? = null
    /**
     * Replaced in initData by the "operation" extra. Compared with editOperation to choose the
     * title and the car page URL, and passed to addOrUpdateVerifyOwnerInfo.
     */
    private var mOperation = addOperation
    /**
     * Taken from the "roomId" extra. It is sent as houseId and passed to every car URL and car
     * lookup, and may be null if the extra is absent.
     */
    private var roomId: String? = null

    /**
     * Each selection field holds the type and name of the latest pick, made in a bottom dialog or
     * taken from the loaded record; null means nothing is picked yet. On save, identity and live
     * type read a null as type 0, which fails validation. The optional ones are simply left out of
     * the JSON.
     */
    var mIdentifyBean: NormalBottomSelectBean? = null
    var mLiveTypeBean: NormalBottomSelectBean? = null
    var mMaritalBean: NormalBottomSelectBean? = null
    var mCardTypeBean: NormalBottomSelectBean? = null
    var mPoliticsBean: NormalBottomSelectBean? = null
    var mImportanceBean: NormalBottomSelectBean? = null
    /**
     * Holds pet titles, not codes. It is joined with commas to preselect the pet dialog, and each
     * title goes through getPetInt when saving.
     */
    var mPetBean: List<String> = ArrayList()
    var mDwellBean: NormalBottomSelectBean? = null
    var mHealthStatusBean: NormalBottomSelectBean? = null

    /**
     * One span instance shared by every required-field label; lazy because it reads mContext,
     * which has to be ready before the first label is built.
     */
    private val mColorSpan by lazy {
        ForegroundColorSpan(
            ContextCompat.getColor(
                mContext,
                R.color.text_red
            )
        )
    }

    /**
     * Builds the static parts of the form: red asterisk labels, the phone grid and the parking
     * list with its placeholder row.
     */
    override fun initView() {
        mFrom = intent.getStringExtra("from")
        val nameTip = "*姓名"
        val nameSpan = SpannableString(nameTip)
        // Range 0..1 colours only the leading asterisk, which marks a required field; the same
        // pattern is used for every starred label below.
        nameSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvNameHint.text = nameSpan

        val genderTip = "*性别"
        val genderSpan = SpannableString(genderTip)
        genderSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvSexHint.text = genderSpan

        val identifyTip = "*身份"
        val identifySpan = SpannableString(identifyTip)
        identifySpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.cmIdentify.setLeftInfoTv(identifySpan)

        val regularTip = "*是否常住本小区"
        val regularSpan = SpannableString(regularTip)
        regularSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.cmRegular.setLeftInfoTv(regularSpan)

        // Starts with the owner-required markers and the birth-date label; later the mIsOwner
        // observer and the estimate-age checkbox switch them.
        setOwnerMustStatus(true)
        switchAgeTip(true)

        // Phones are laid out two per row, with a 10dp gap converted to pixels for the current
        // screen.
        binding.rvPhoneList.layoutManager = GridLayoutManager(mContext, 2)
        binding.rvPhoneList.addItemDecoration(
            GridSpaceItemDecoration(
                DisplayUtil.dip2px(
                    mContext,
                    10f
                ), 2, true
            )
        )
        binding.rvPhoneList.adapter = mPhoneAdapter

        binding.rvParkingList.layoutManager = LinearLayoutManager(mContext)
        binding.rvParkingList.adapter = mParkingAdapter
        // The list starts with one empty ParkingAndCarInfoBean so it is never empty; the observers
        // below put this placeholder back whenever no cars come from the server.
        mParkingAdapter.setNewData(mutableListOf(ParkingAndCarInfoBean()))
    }

    override fun initViewModelCallBack() {
        // Each new owner flag re-renders the starred or plain labels for phone, card type and card
        // number.
        mModel.mIsOwner.observe(this) {
            setOwnerMustStatus(it)
        }
        // Fills the form from a loaded record. For most pick fields the label text is always
        // shown, but the bean is only set when the code is above 0, so an unset code leaves the
        // field null and save leaves it out.
        mModel.mLocalBean.observe(this) {
            // The reason line is visible only when checkStatus is 2; its text falls back to a
            // fixed placeholder when auditRemark is empty.
            binding.tvRefuseReason.visibility = if (it.checkStatus.safe() == 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvRefuseReason.text =
                "审核拒绝说明：${it.auditRemark.safe().let { remark -> if (remark.isEmpty()) "无" else remark }}"
            binding.etInputName.setText(it.userName)
            // Any sex value other than the two matched strings leaves both radio buttons as they
            // are, and save then refuses until one is chosen.
            when (it.sex) {
                "男" -> {
                    binding.rbMale.isChecked = true
                }
                "女" -> {
                    binding.rbFemale.isChecked = true
                }
            }
            binding.cmIdentify.setRightInfoTV(it.userTypeString)
            if (it.userType.safe() > 0) {
                // Setting this LiveData runs the mIsOwner observer above; only type 1 counts as an
                // owner.
                mModel.mIsOwner.value = 1 == it.userType
                mIdentifyBean = NormalBottomSelectBean(
                    it.userType.safe(),
                    it.userTypeString
                )
            }
            // Copies into a fresh list; null mobileNums gives an empty phone grid.
            val phoneList = ArrayList<VerifyOwnerPhoneBean>().apply {
                it.mobileNums?.let { list ->
                    addAll(list)
                }
            }
            mPhoneAdapter.setNewData(phoneList)
            binding.cmRegular.setRightInfoTV(it.liveTypeSting)
            if (it.liveType.safe() > 0) {
                mLiveTypeBean = NormalBottomSelectBean(
                    it.liveType.safe(),
                    it.liveTypeSting
                )
            }
            binding.cmMaritalStatus.setRightInfoTV(it.marriage)
            // Uses marriageInt as the type but only when the marriage text is non-empty; save
            // sends this bean's name, not its type.
            if (it.marriage?.isNotEmpty() == true) {
                mMaritalBean = NormalBottomSelectBean(
                    it.marriageInt,
                    it.marriage.safe()
                )
            }
            // A null or empty carInfoList puts back the single placeholder row.
            mParkingAdapter.setNewData(
                if (it.carInfoList.isNullOrEmpty()) {
                    mutableListOf(ParkingAndCarInfoBean())
                } else {
                    it.carInfoList!!
                }
            )

            // Card type falls back to 1 when idtype is missing or not positive, so unlike the
            // other picks the card type bean is always set. For example, idtype 0 gives cardType 1
            // and the label getCardTypeString(1).
            val cardType = if (it.idtype.safe() > 0) it.idtype.safe() else 1

            binding.cmCardType.setRightInfoTV(it.getCardTypeString(cardType))
            mCardTypeBean = NormalBottomSelectBean(
                cardType,
                it.getCardTypeString(cardType)
            )
            binding.etInputCard.setText(it.idnumber)

            binding.cmImportance.setRightInfoTV(it.speakingRightString)
            if (it.speakingRight.safe() > 0) {
                mImportanceBean = NormalBottomSelectBean(
                    it.speakingRight.safe(),
                    it.speakingRightString
                )
            }
            binding.cmHealthStatus.setRightInfoTV(it.healthString)
            if (it.healthStatus.safe() > 0) {
                mHealthStatusBean = NormalBottomSelectBean(
                    it.healthStatus.safe(),
                    it.healthString
                )
            }
            binding.cmPoliticsStatus.setRightInfoTV(it.politicsString)
            if (it.politicalStatus.safe() > 0) {
                mPoliticsBean = NormalBottomSelectBean(
                    it.politicalStatus.safe(),
                    it.politicsString
                )
            }
            // 1 checks yes and 2 checks no; any other value leaves both unchecked, and save then
            // sends no hasNanny.
            when (it.hasNanny) {
                1 -> {
                    binding.rbBabySitterYes.isChecked = true
                }
                2 -> {
                    binding.rbBabySitterNo.isChecked = true
                }
            }
            binding.cmPet.setRightInfoTV(it.petJsonString)
            if (it.hasPetList?.isNotEmpty() == true) {
                // Codes are turned into titles with getPetString, matching what the pet dialog and
                // getPetInt expect.
                mPetBean = it.hasPetList!!.map { pet -> it.getPetString(pet) }.toMutableList()
            }
            binding.etInputHobby.setText(it.hobby)
            binding.cmDwellStatus.setRightInfoTV(it.livingStatusString)
            // Visibility from ageScope is set first; the switchAgeStatus calls further down can
            // override it from the computed age.
            binding.cmDwellStatus.visibility = if (1 == it.ageScope.safe()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.viewLine10.visibility = if (1 == it.ageScope.safe()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            if (it.livingStatus.safe() > 0) {
                mDwellBean = NormalBottomSelectBean(
                    it.livingStatus.safe(),
                    it.livingStatusString
                )
            }
            binding.tvRemark.setText(it.checkRemark.safe())
            // ageSource 2 means the age was typed in rather than derived from a birthday.
            binding.cbEstimateAge.isChecked = it.ageSource != null && 2 == it.ageSource
            if (it.ageSource != null && 2 == it.ageSource) {
                binding.etInputAge.setText(it.age)
                if (it.age?.isNotEmpty() == true) {
                    // safe("0") stands in for a null age before parsing, and the age then drives
                    // switchAgeStatus.
                    switchAgeStatus(it.age.safe("0").toInt())
                }
            } else {
                when {
                    // A non-empty birthday wins over age; the age used for the rules is computed
                    // from the parsed yyyy-MM-dd date.
                    it.birthday?.isNotEmpty() == true -> {
                        binding.tvBirthDate.text = it.birthday
                        switchAgeStatus(DateUtils.getAgeWithBirthday(DateUtils.getDateTimeFromString("yyyy-MM-dd", it.birthday)))
                    }
                    // Only an age is known, so a birth date of January 1 is built by subtracting
                    // it from the current year. For example, age 30 gives (current year −
                    // 30)-01-01. toIntOrNull turns non-numeric text into null before safe().
                    it.age?.isNotEmpty() == true -> {
                        val calendar = Calendar.getInstance()
                        val calendarAge = it.age.safe("0").toIntOrNull().safe()
                        val calendarYear = calendar.get(Calendar.YEAR) - calendarAge
                        binding.tvBirthDate.text = "$calendarYear-01-01"
                        switchAgeStatus(calendarAge)
                    }
                }
            }
        }
        // Result of getUserCarInfo after a car page returns; null or empty restores the
        // placeholder row.
        mModel.mParkingList.observe(this) {
            if (it == null || it.isEmpty()) {
                mParkingAdapter.setNewData(mutableListOf(ParkingAndCarInfoBean()))
            } else {
                mParkingAdapter.setNewData(it)
            }
        }
    }

    /**
     * Set on every age edit and cleared when focus is lost, so switchAgeStatus runs once per edit
     * rather than per keystroke.
     */
    private var ageIsInput = false
    /**
     * Caps the typed age and sets how many years back the birth-date picker reaches.
     */
    private val mMaxAge = 150
    override fun initListener() {
        mToolbar.back()
        // Touching the scroll area hides the keyboard and clears age focus, which lets the focus
        // listener apply a typed age. Returning false lets the scroll view still handle the touch.
        binding.scrollView.setOnTouchListener { _, _ ->
            binding.scrollView.hideInput(mContext)
            binding.etInputAge.clearFocus()
            false
        }
        binding.cmIdentify.clickWithTrigger({
            // Each row handler clears age focus first, so a pending typed age is applied before
            // the dialog opens.
            binding.etInputAge.clearFocus()
            // The first argument picks the dialog's option set; the second is the currently chosen
            // type, or -1 when none is chosen.
            NormalBottomSelectDialog.getInstance(
                1,
                mIdentifyBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mIdentifyBean = it
                    binding.cmIdentify.setRightInfoTV(it.name)
                    // Identity changes whether phones are always shown, so the age rules are
                    // re-run after updating the owner flag.
                    mModel.mIsOwner.value = 1 == it.type
                    dealCurrentAge()
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmAddPhone.clickWithTrigger({
            binding.etInputAge.clearFocus()
            val age = binding.etInputAge.text.toString().trim()
            // Non-owners with an estimated age of 14 or under cannot add phone numbers
            if ((binding.cbEstimateAge.isChecked
                        && mIdentifyBean?.type != 1
                        && age.isNotEmpty() && age.toInt() <= 14)
            ) {
                return@clickWithTrigger
            }
            // At most 10 numbers; the check runs before the dialog opens.
            if (mPhoneAdapter.data.size >= 10) {
                CustomToast.makeToast(mContext, "最多添加10个手机号")
                return@clickWithTrigger
            }
            val phoneList = mPhoneAdapter.data as ArrayList<VerifyOwnerPhoneBean>
            // The existing numbers are passed to the phone dialog, and the chosen number comes
            // back through PhoneAddCallback.
            val phones = phoneList.map { it.photo_num } as ArrayList<String>
            InputPhoneDialog
                .getInstance(phones, PhoneAddCallback(this@VerifyOwnerInfoEditActivity))
                .show(supportFragmentManager, "inputPhoneDialog")
        })
        binding.cmMaritalStatus.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                2,
                mMaritalBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mMaritalBean = it
                    binding.cmMaritalStatus.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmImportance.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                4,
                mImportanceBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mImportanceBean = it
                    binding.cmImportance.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmPet.clickWithTrigger({
            binding.etInputAge.clearFocus()
            // Multi-select pet dialog preselected with the current titles joined by commas; the
            // result is delivered to PetSelectCallback.
            BottomSelectOptionDialog.getInstance(
                "宠物（可多选）", mPetBean.joinToString(","), mPetList,
                true, true, listener = PetSelectCallback(this@VerifyOwnerInfoEditActivity)
            )
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmDwellStatus.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                5,
                mDwellBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mDwellBean = it
                    binding.cmDwellStatus.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmHealthStatus.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                7,
                mHealthStatusBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mHealthStatusBean = it
                    binding.cmHealthStatus.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmCardType.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                8,
                mCardTypeBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mCardTypeBean = it
                    binding.cmCardType.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmPoliticsStatus.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                9,
                mPoliticsBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mPoliticsBean = it
                    binding.cmPoliticsStatus.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        binding.cmRegular.clickWithTrigger({
            binding.etInputAge.clearFocus()
            NormalBottomSelectDialog.getInstance(
                10,
                mLiveTypeBean?.type.safe(-1)
            )
                .setOnSelectListener {
                    mLiveTypeBean = it
                    binding.cmRegular.setRightInfoTV(it.name)
                }
                .show(supportFragmentManager, "bottomDialog")
        })
        // Clearing the field hides the dwell rows. A value over mMaxAge is replaced by "150" with
        // the cursor at the end; that setText runs this watcher again, and the second pass finds
        // 150, which is not above the cap. For example, typing "151" leaves "150".
        binding.etInputAge.afterTextChanged {
            ageIsInput = true
            if (TextUtils.isEmpty(it)) {
                binding.cmDwellStatus.visibility = View.GONE
                binding.viewLine10.visibility = View.GONE
                return@afterTextChanged
            }
            if (it.toInt() > mMaxAge) {
                binding.etInputAge.setText(mMaxAge.toString())
                binding.etInputAge.setSelection(mMaxAge.toString().length)
                return@afterTextChanged
            }
            binding.etInputAge.onTextChanged(it)
        }
        // Applies the typed age only when focus leaves after an edit; an empty field keeps
        // ageIsInput set so a later edit still counts.
        binding.etInputAge.setOnFocusChangeListener { v, hasFocus ->
            if (!hasFocus && ageIsInput) {
                val ageStr = binding.etInputAge.text.toString().trim()
                if (ageStr.isEmpty()) return@setOnFocusChangeListener
                ageIsInput = false
                val age = ageStr.toInt()
                switchAgeStatus(age)
            }
        }
        binding.tvBirthDate.clickWithTrigger({
            binding.etInputAge.clearFocus()
            showBirthdayDateDialog()
        })
        // Switches between typed age and picked birth date. The age field becomes INVISIBLE and
        // keeps its space, while the date label becomes GONE; the rules are then re-run from the
        // newly active source.
        binding.cbEstimateAge.setOnCheckedChangeListener { _, isChecked ->
            switchAgeTip(!isChecked)
            binding.etInputAge.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            binding.tvBirthDate.visibility = if (isChecked) View.GONE else View.VISIBLE
            dealCurrentAge()
        }
        // Any sex change re-runs the age rules from the current age or birth date.
        binding.rgSex.setOnCheckedChangeListener { _, _ ->
            dealCurrentAge()
        }
        // Opens the car web page. Phones are a JSON array of numbers only while the phone section
        // is visible, otherwise "[]"; gender is 1, 2 or 0 when unselected. In edit mode the
        // vehicle list URL is used without gender, otherwise editUserCarUrl with gender. The
        // result returns under requestOfAddCarInfo.
        mParkingAdapter.setOnAddBtnListener {
            val userName = binding.etInputName.text.toString().trim()
            val phones = if (binding.clPhoneInfo.visibility == View.VISIBLE) {
                val phoneList = mPhoneAdapter.data
                Gson().toJson(phoneList.map { it.photo_num })
            } else {
                Gson().toJson(listOf<String>())
            }
            val gender = if (binding.rbMale.isChecked) {
                1
            } else if (binding.rbFemale.isChecked) {
                2
            } else {
                0
            }
            val intent = Intent(mContext, SSWebView::class.java)
            intent.putExtra(
                "h5Url",
                if (editOperation == mOperation) ApiEnvManager.parkingVehicleListUrl(
                    roomId, userName, phones
                ) else ApiEnvManager.editUserCarUrl(
                    roomId, userName, phones, gender
                )
            )
            UIHelper.jumpForResult(mContext, intent, requestOfAddCarInfo)
        }
        // Checks run in order: name, sex, identity, age or birth date, phones, live type, card
        // number, card format. The first failure shows a toast, scrolls to the top and stops the
        // save.
        binding.btnSave.setButtonClickListener {
            binding.etInputAge.clearFocus()
            val userName = binding.etInputName.text.toString().trim()
            if (TextUtils.isEmpty(userName)) {
                CustomToast.makeToast(mContext, "请输入姓名")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }
            if (!binding.rbMale.isChecked && !binding.rbFemale.isChecked) {
                CustomToast.makeToast(mContext, "请选择性别")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }
            // An unpicked identity reads as 0 and is rejected.
            val identity = mIdentifyBean?.type.safe()
            if (identity == 0) {
                CustomToast.makeToast(mContext, "请选择身份")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }
            val age = binding.etInputAge.text.toString().trim()
            val birth = binding.tvBirthDate.text.toString().trim()
            if (binding.cbEstimateAge.isChecked) {
                if (TextUtils.isEmpty(age)) {
                    CustomToast.makeToast(mContext, "请输入年龄")
                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                    return@setButtonClickListener
                }
                // Non-numeric text becomes -1 through safe(-1) and is rejected together with
                // negative ages; for example "abc" gives null, then -1, then the error.
                if (age.toIntOrNull().safe(-1) < 0) {
                    CustomToast.makeToast(mContext, "请填写正确的用户年龄")
                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                    return@setButtonClickListener
                }
            } else {
                if (TextUtils.isEmpty(birth)) {
                    CustomToast.makeToast(mContext, "请选择出生年月日")
                    binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                    return@setButtonClickListener
                }
            }
            val phoneList = mPhoneAdapter.data
            // Phones and card number are required only for identity type 1.
            if (identity == 1 && phoneList.isEmpty()) {
                CustomToast.makeToast(mContext, "请输入手机号")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }
            val liveType = mLiveTypeBean?.type.safe()
            if (liveType == 0) {
                CustomToast.makeToast(mContext, "请选择是否常住本小区")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }
            val card = binding.etInputCard.text.toString().trim()
            if (identity == 1 && card.isEmpty()) {
                CustomToast.makeToast(mContext, "请输入证件号码")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }
            // The card number is format-checked only for card type 1 and only when non-empty.
            if (mCardTypeBean?.type.safe() == 1
                && card.isNotEmpty() && !FilterUtils.checkIdCard(card)
            ) {
                CustomToast.makeToast(mContext, "请输入正确的证件号码")
                binding.scrollView.fullScroll(ScrollView.FOCUS_UP)
                return@setButtonClickListener
            }

            val jsonObject = JSONObject()
            jsonObject.put("houseId", roomId)
            jsonObject.put("userName", userName)
            jsonObject.put("userType", identity)
            // Phones are sent only while the phone section is visible, so numbers hidden by
            // switchAgeStatus, such as for a non-owner aged 14 or under, are dropped.
            if (binding.clPhoneInfo.visibility == View.VISIBLE) {
                if (phoneList.isNotEmpty()) {
                    val numArray = JSONArray()
                    phoneList.forEach {
                        val numObj = JSONObject()
                        numObj.put("photo_num", it.photo_num)
                        numObj.put("source_code", it.source_code)
                        numArray.put(numObj)
                    }
                    jsonObject.put("mobileNums", numArray)
                }
            }
            if (binding.rbMale.isChecked) {
                jsonObject.put("sex", "男")
            }
            if (binding.rbFemale.isChecked) {
                jsonObject.put("sex", "女")
            }
            // ageSource mirrors the loader: 2 with the typed age, 1 with the birth date.
            if (binding.cbEstimateAge.isChecked) {
                jsonObject.put("age", age)
                jsonObject.put("ageSource", 2)
            } else {
                jsonObject.put("birthday", birth)
                jsonObject.put("ageSource", 1)
            }
            jsonObject.put("liveType", liveType)
            // Card type and number are sent only together with a non-empty number.
            if (card.isNotEmpty()) {
                mCardTypeBean?.let {
                    jsonObject.put("idtype", it.type)
                }
                jsonObject.put("idnumber", card)
            }
            mPoliticsBean?.let {
                jsonObject.put("politicalStatus", it.type)
            }
            if (binding.rbBabySitterYes.isChecked) {
                jsonObject.put("hasNanny", 1)
            }
            if (binding.rbBabySitterNo.isChecked) {
                jsonObject.put("hasNanny", 2)
            }
            // Marriage is sent as the display name, while the other picks send their type code.
            mMaritalBean?.let {
                jsonObject.put("marriage", it.name)
            }
            mImportanceBean?.let {
                jsonObject.put("speakingRight", it.type)
            }
            mHealthStatusBean?.let {
                jsonObject.put("healthStatus", it.type)
            }
            // Titles are converted back to PetEnum values; an unknown title becomes 0.
            if (mPetBean.isNotEmpty()) {
                val petArray = JSONArray()
                mPetBean.forEach {
                    petArray.put(getPetInt(it))
                }
                jsonObject.put("hasPetList", petArray)
            }
            val hobby = binding.etInputHobby.text.toString().trim()
            if (!TextUtils.isEmpty(hobby)) {
                jsonObject.put("hobby", hobby)
            }
            // livingStatus is sent only while its row is visible, which depends on the last age
            // rule applied.
            if (binding.cmDwellStatus.visibility == View.VISIBLE) {
                mDwellBean?.let {
                    jsonObject.put("livingStatus", it.type)
                }
            }
            val remark = binding.tvRemark.text.toString().trim()
            if (!TextUtils.isEmpty(remark)) {
                jsonObject.put("checkRemark", remark)
            }
            when (mFrom) {
                "fromOfVisit" -> {
                    jsonObject.put("optType", 1)
                }
                "fromOfClient" -> {
                    jsonObject.put("optType", 2)
                }
                "fromOfPatrol" -> {
                    jsonObject.put("optType", 3)
                }
            }
            // When the loaded record has cars and the name or phones changed, the positive button
            // submits with goToCarList true; otherwise the data is submitted directly.
            if (needShowDialog()) {
                CustomNormalDialog(mContext)
                    .setMessage("当前用户有车位车辆信息，确认操作后，将取消关联，且会跳转车位车辆应用，需再次手动关闭")
                    .setNegativeButton("取消操作")
                    .setPositiveButton("确认操作") {
                        submitData(jsonObject, true)
                    }
            } else {
                submitData(jsonObject, false)
            }
        }
    }

    override fun initData() {
        // The caller has to supply the "operation" extra; without it the !! throws a
        // NullPointerException.
        mOperation = intent.getStringExtra(operation)!!
        mToolbar.setTitle(if (editOperation == mOperation) "编辑用户信息" else "新增用户信息")
        roomId = intent.getStringExtra("roomId")
        // Default card type 1 is set before any load, and the mLocalBean observer replaces it when
        // a record arrives.
        mCardTypeBean = NormalBottomSelectBean(1, "居民身份证")
        binding.cmCardType.setRightInfoTV("居民身份证")
        val pk = intent.getStringExtra("pk")
        // Without "pk" the form stays empty for a new entry. With it, a progress dialog is shown
        // until the model's callback closes it.
        if (pk != null) {
            ProgressDialogUtils.showProgress(mContext)
            mModel.getVerifyOwnerInfo(mContext, pk) {
                ProgressDialogUtils.cancelProgress()
            }
        }
    }

    /**
     * Reloads the car list after the add-car page returns. Phones are joined with commas here,
     * unlike the JSON array used for the page URL, and sent empty when the phone section is
     * hidden.
     */
    private fun refreshUserCarInfo() {
        val userName = binding.etInputName.text.toString().trim()
        val phones = if (binding.clPhoneInfo.visibility == View.VISIBLE) {
            val phoneList = mPhoneAdapter.data
            phoneList.joinToString(",") { it.photo_num }
        } else {
            ""
        }
        mModel.getUserCarInfo(roomId, userName, phones)
    }

    /**
     * Re-applies the age rules from whichever source the checkbox selects. An empty age or date
     * leaves the current visibility and defaults unchanged.
     */
    fun dealCurrentAge() {
        if (binding.cbEstimateAge.isChecked) {
            val age = binding.etInputAge.text.toString().trim()
            if (!TextUtils.isEmpty(age)) {
                switchAgeStatus(age.toIntOrNull().safe())
            }
        } else {
            val birth = binding.tvBirthDate.text.toString().trim()
            if (!TextUtils.isEmpty(birth)) {
                switchAgeStatus(
                    DateUtils.getAgeWithBirthday(
                        DateUtils.getDateTimeFromString(
                            "yyyy-MM-dd",
                            birth
                        )
                    )
                )
            }
        }
    }

    /**
     * Stars the phone, card type and card number labels for owners and shows them plain otherwise;
     * save enforces the same split on identity type 1.
     */
    private fun setOwnerMustStatus(isOwner: Boolean) {
        if (isOwner) {
            val phoneTip = "*手机"
            val phoneSpan = SpannableString(phoneTip)
            phoneSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.cmAddPhone.setLeftInfoTv(phoneSpan)

            val cardTip = "*证件类型"
            val cardTypeSpan = SpannableString(cardTip)
            cardTypeSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.cmCardType.setLeftInfoTv(cardTypeSpan)

            val cardHint = "*证件号码"
            val cardNumberSpan = SpannableString(cardHint)
            cardNumberSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.tvCardNumberHint.text = cardNumberSpan
        } else {
            binding.cmAddPhone.setLeftInfoTv("手机")
            binding.cmCardType.setLeftInfoTv("证件类型")
            binding.tvCardNumberHint.text = "证件号码"
        }
    }

    /**
     * The picker allows dates from mMaxAge years ago up to today. It opens on a fixed default day
     * unless the current label parses as yyyy-MM-dd.
     */
    private fun showBirthdayDateDialog() {
        val minDate = Calendar.getInstance()
        minDate.set(Calendar.YEAR, minDate[Calendar.YEAR] - mMaxAge)
        val maxDate = Calendar.getInstance()
        val defaultDate = Calendar.getInstance()
        defaultDate[Calendar.YEAR] = 2000
        defaultDate[Calendar.MONTH] = 0
        defaultDate[Calendar.DAY_OF_MONTH] = 1
        val birth = binding.tvBirthDate.text.toString().trim()
        if (birth.isNotEmpty()) {
            DateUtils.getDateTimeFromString("yyyy-MM-dd", birth)?.let {
                defaultDate.time = it
            }
        }
        // Only the first three picker fields are enabled; confirming writes yyyy-MM-dd into the
        // label and applies the age rules for that date.
        val pvTime = TimePickerView.Builder(
            this
        ) { date: Date, _: View? ->
            binding.tvBirthDate.text = DateUtils.formatDateTime("yyyy-MM-dd", date)
            switchAgeStatus(DateUtils.getAgeWithBirthday(date))
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setCancelText("取消")
            .setTitleText("")
            .setSubmitText("确认")
            .setRangDate(minDate, maxDate)
            .setDate(defaultDate)
            .build()
        pvTime.show()
    }

    /**
     * The dwell rows show at 60 and above. Under 18, marital and importance defaults are set only
     * if still unset, so user picks are kept. Phones show for identity type 1 or for age above 14.
     * For example, age 10 with a non-owner identity hides phones, and age 65 shows the dwell rows.
     */
    private fun switchAgeStatus(age: Int) {
        binding.cmDwellStatus.visibility = if (age >= 60) View.VISIBLE else View.GONE
        binding.viewLine10.visibility = if (age >= 60) View.VISIBLE else View.GONE
        if (age < 18) {
            if (mMaritalBean == null) {
                mMaritalBean = NormalBottomSelectBean(2, "未婚")
                binding.cmMaritalStatus.setRightInfoTV("未婚")
            }
            if (mImportanceBean == null) {
                mImportanceBean = NormalBottomSelectBean(2, "否")
                binding.cmImportance.setRightInfoTV("否")
            }
        }
        if (mIdentifyBean == null) {
            binding.clPhoneInfo.visibility = if (age > 14) View.VISIBLE else View.GONE
        } else {
            val identity = mIdentifyBean?.type.safe(0)
            if (identity == 1) {
                binding.clPhoneInfo.visibility = View.VISIBLE
            } else {
                binding.clPhoneInfo.visibility = if (age > 14) View.VISIBLE else View.GONE
            }
        }
    }

    private fun switchAgeTip(showBirthday: Boolean) {
        val ageTip = if (showBirthday) "*出生日期" else "*年龄"
        val ageSpan = SpannableString(ageTip)
        ageSpan.setSpan(mColorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.tvAgeHint.text = ageSpan
    }

    /**
     * Reverse of the title list in mPetList; any text outside the four titles maps to 0.
     */
    private fun getPetInt(desc: String): Int {
        return when (desc) {
            PetEnum.NONE.title -> PetEnum.NONE.value
            PetEnum.CAT.title -> PetEnum.CAT.value
            PetEnum.DOG.title -> PetEnum.DOG.value
            PetEnum.OTHER.title -> PetEnum.OTHER.value
            else -> 0
        }
    }

    /**
     * Returns true only if the loaded record has cars and either the name changed or a loaded
     * phone number is missing from the current list. For example, loaded numbers A and B with only
     * A left gives true, while just adding a number gives false. A hidden phone section counts as
     * no numbers at all.
     */
    private fun needShowDialog(): Boolean {
        val localBean = mModel.mLocalBean.value ?: return false
        if (localBean.carInfoList.isNullOrEmpty()) {
            return false
        }
        val userName = binding.etInputName.text.toString().trim()
        var phoneList = emptyList<String>()
        if (binding.clPhoneInfo.visibility == View.VISIBLE) {
            phoneList = mPhoneAdapter.data.map { it.photo_num }
        }
        if (userName != localBean.userName) {
            return true
        }
        val numberArray = localBean.mobileNums?.map { it.photo_num } ?: emptyList()
        for (num in numberArray) {
            if (!phoneList.contains(num)) {
                return true
            }
        }
        return false
    }

    /**
     * Only RESULT_OK is handled. After the add-car page the car list is refreshed; after the car
     * list page the record is reloaded with the same "pk", without a progress callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                requestOfAddCarInfo -> refreshUserCarInfo()
                requestOfCarInfoList -> intent.getStringExtra("pk")?.let {
                    mModel.getVerifyOwnerInfo(mContext, it, null)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_verify_owner_info_edit
    }

    /**
     * On failure the loading indicator is dismissed and the form stays open. On success RESULT_OK
     * is set; with goToCarList the car list page opens with the name and phones of the loaded
     * record, not the edited ones, and its result is awaited; otherwise the activity finishes.
     */
    fun submitData(jsonObject: JSONObject, goToCarList: Boolean) {
        showLoading()
        mModel.addOrUpdateVerifyOwnerInfo(mContext, mOperation, jsonObject) {
            misLoading()
            if (it) {
                setResult(Activity.RESULT_OK)
                if (goToCarList) {
                    mModel.mLocalBean.value?.let { bean ->
                        val phones = if (bean.mobileNums.isNullOrEmpty()) {
                            listOf<String>()
                        } else {
                            bean.mobileNums!!.map { it.photo_num }
                        }
                        val intent = Intent(mContext, SSWebView::class.java)
                        intent.putExtra(
                            "h5Url",
                            ApiEnvManager.parkingVehicleListUrl(
                                roomId, bean.userName.safe(),
                                Gson().toJson(phones)
                            )
                        )
                        UIHelper.jumpForResult(mContext, intent, requestOfCarInfoList)
                    }
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * The two request codes keep the two car web page results apart; the operation key and its
     * values are shared with callers through the intent.
     */
    companion object {
        const val requestOfCarInfoList = 8888
        const val requestOfAddCarInfo = 9999
        const val operation = "operation"
        const val addOperation = "add"
        const val editOperation = "edit"
    }

}
