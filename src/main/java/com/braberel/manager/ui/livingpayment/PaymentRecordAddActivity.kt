/*
 * Collects one payment follow-up record for a room and submits it together with up to four photos.
 * initView reads optional roomId and houseAddress extras. When no room is passed in, the room row
 * is shown, and the choice comes back from SelectAddressActivity through shared preferences in
 * onActivityResult. Owner, contact type and refuse reason are kept in fields, while the dates live
 * in the rows' right-hand text, and the will radio group swaps between a refuse branch and an
 * expected-payment branch via switchRefuseView. Submit validates in a fixed order, builds a
 * JSONObject for the chosen branch, hands it and the photo paths to PaymentRecordModel, and on
 * success posts PaymentRecordAddEvent and finishes.
 */
package com.braberel.manager.ui.livingpayment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.uama.imageeditor.EditImagePagerActivity
import com.bigkoo.pickerview.TimePickerView
import com.braberel.manager.R
import com.braberel.manager.app.BaseBindingActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.databinding.ActivityPaymentRecordAddLayoutBinding
import com.braberel.manager.model.bean.NormalBottomSelectBean
import com.braberel.manager.ui.checkin.address.SelectAddressActivity
import com.braberel.manager.ui.livingpayment.bean.LivingPaymentOwnerBean
import com.braberel.manager.ui.livingpayment.bean.PaymentRefuseBean
import com.braberel.manager.ui.livingpayment.event.PaymentRecordAddEvent
import com.braberel.manager.ui.livingpayment.model.PaymentRecordModel
import com.braberel.manager.ui.livingpayment.widget.ChooseOwnerDialog
import com.braberel.manager.ui.supervise.adapter.PhotoShowAdapter
import com.braberel.manager.uitls.ContentUtils
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DateUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.NormalBottomSelectDialog
import com.braberel.manager.widget.Toolbar
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.SelectImageUtils
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import uama.hangzhou.image.album.Matisse
import java.util.Calendar
import java.util.Date

class PaymentRecordAddActivity: BaseBindingActivity<ActivityPaymentRecordAddLayoutBinding>() {

    private val mToolbar: Toolbar by lazy { Toolbar.create(this) }
    /**
     * Grid adapter built with 4 slots; the add-click handler asks the picker only for the slots
     * still free, so with 1 photo held the picker is opened with a limit of 3.
     */
    private val mAdapter: PhotoShowAdapter by lazy { PhotoShowAdapter(mContext, 4) }
    private val mModel: PaymentRecordModel by lazy { PaymentRecordModel() }
    /**
     * The ints 1, 2 and 3 are what goes out as callType on submit; the bottom dialog uses them to
     * mark the current choice.
     */
    private val mPaymentTypeList: ArrayList<NormalBottomSelectBean> by lazy {
        arrayListOf(NormalBottomSelectBean(1, "上门"),NormalBottomSelectBean(2, "电话"),NormalBottomSelectBean(3, "微信"))
    }
    /**
     * Request codes must stay distinct, since onActivityResult routes every returning screen by
     * these values alone.
     */
    private val requestSelect = 41
    private val requestPhotoPager: Int = 48
    private val requestOfRefuse = 1000
    private val requestOfSelectRoom: Int = 49

    /**
     * Null or empty means no room chosen yet; both the owner dialog and submit stop with a toast
     * until it is set, either from the launching intent or from the room picker result.
     */
    private var mRoomId:String? = null
    private var mHouseAddress:String? = null
    /**
     * Set only by the ChooseOwnerDialog callback and cleared when a different room is picked; null
     * blocks submission.
     */
    internal var mCurrentOwnerBean: LivingPaymentOwnerBean? = null
    internal var mPaymentTypeBean: NormalBottomSelectBean? = null
    /**
     * Filled only from PaymentRefuseListActivity's result and passed back into that screen on the
     * next open; required only when the refuse option is checked.
     */
    private var mPaymentRefuseBean: PaymentRefuseBean? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_record_add_layout
    }

    override fun initView() {
        mToolbar.setTitle("催缴记录")
        binding.rvPicList.layoutManager = GridLayoutManager(mContext, 4)
        binding.rvPicList.adapter = mAdapter

        mRoomId = intent.getStringExtra("roomId")
        mHouseAddress = intent.getStringExtra("houseAddress")
        // A caller that supplies roomId fixes the room, so the room row is hidden and mRoomId
        // can't be changed from this screen.
        binding.cmChooseRoom.visibility = if (mRoomId.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        mToolbar.back()
        //选择记录时间
        binding.cmRecordTime.clickWithTrigger {
            showRecordDateDialog()
        }
        //选择房间
        binding.cmChooseRoom.clickWithTrigger {
            val intent = Intent(mContext, SelectAddressActivity::class.java)
            UIHelper.jumpForResult(mContext, intent, requestOfSelectRoom)
        }
        //修改关联业主的
        binding.cmRecordClient.clickWithTrigger {
            // Owners are listed per room, so a room id has to exist before the dialog can open.
            if (mRoomId.isNullOrEmpty()){
                CustomToast.makeToast(mContext, "请先选择催缴房间")
                return@clickWithTrigger
            }
            val roomId = mRoomId.safe()
            // The current owner's id is passed so the dialog can mark it; the callback replaces
            // the owner and shows its userName on the row.
            ChooseOwnerDialog.getInstance(roomId, "选择催缴客户", mHouseAddress.safe(), mCurrentOwnerBean?.id.safe()){owner ->
                this.mCurrentOwnerBean = owner
                binding.cmRecordClient.setRightInfoTV(mCurrentOwnerBean?.userName)
            }.show(supportFragmentManager, "ChooseOwnerDialog")
        }
        //催缴方式
        binding.cmRecordType.clickWithTrigger {
            // -1 is passed when no type has been chosen yet, so the dialog starts with nothing
            // marked.
            NormalBottomSelectDialog.getInstance("催缴方式", mPaymentTypeBean?.type.safe(-1), mPaymentTypeList)
                    .setOnSelectListener {
                        this.mPaymentTypeBean = it
                        binding.cmRecordType.setRightInfoTV(it.name)
                    }.show(supportFragmentManager, "bottomDialog")
        }
        //催费意愿
        binding.rgWillGroup.setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rb_will_no -> switchRefuseView(true)
                R.id.rb_will_yes -> switchRefuseView(false)
            }
        }
        //预计缴款时间
        binding.cmRecordLastTime.clickWithTrigger {
            showLastTimeDateDialog()
        }
        //拒缴原因
        binding.cmRefuseReason.clickWithTrigger {
            val intent = Intent(mContext, PaymentRefuseListActivity::class.java)
            intent.putExtra("refuseBean", mPaymentRefuseBean)
            UIHelper.jumpForResult(mContext, intent, requestOfRefuse)
        }
        binding.cmNextTime.clickWithTrigger {
            showNextTimeDateDialog()
        }
        mAdapter.setOnAddItemClickListener {
            SelectImageUtils.goToChooseImageInActivity(this, 4 - mAdapter.realItemCount, false, requestSelect)
        }
        mAdapter.setOnLookPhotoClickListener {
            // The viewer gets the full path list and the tapped index; its edited list comes back
            // under requestPhotoPager and replaces the adapter data.
            val intent = Intent(mContext, EditImagePagerActivity::class.java)
            intent.putStringArrayListExtra("image_path_list", mAdapter.photoDataList)
            intent.putExtra("index", it)
            startActivityForResult(intent, requestPhotoPager)
        }
        binding.btnSubmit.setButtonClickListener {
            // Record time is read from the row text that initData prefills and is not validated,
            // so whatever the row shows is sent as callTime.
            val recordTime = binding.cmRecordTime.rightInfoTV
            // Checks run in order (room, owner, type, will, branch fields, remark), and the first
            // failure shows a toast and aborts without sending anything.
            if (mRoomId.isNullOrEmpty()){
                CustomToast.makeToast(mContext, "请选择催缴房间")
                return@setButtonClickListener
            }
            if (this.mCurrentOwnerBean == null){
                CustomToast.makeToast(mContext, "请选择催缴客户")
                return@setButtonClickListener
            }
            if (mPaymentTypeBean == null){
                CustomToast.makeToast(mContext, "请选择催缴方式")
                return@setButtonClickListener
            }
            if (!binding.rbWillYes.isChecked && !binding.rbWillNo.isChecked){
                CustomToast.makeToast(mContext, "请选择催缴意愿")
                return@setButtonClickListener
            }
            val willTime = binding.cmRecordLastTime.rightInfoTV
            val nextTime = binding.cmNextTime.rightInfoTV
            // Refuse branch requires a reason, a next-contact date and a work-order choice; the
            // willing branch requires only the expected payment date.
            if (binding.rbWillNo.isChecked){
                if (mPaymentRefuseBean == null){
                    CustomToast.makeToast(mContext, "请选择拒绝原因")
                    return@setButtonClickListener
                }
                if (nextTime.isNullOrEmpty()){
                    CustomToast.makeToast(mContext, "请选择进一步沟通节点")
                    return@setButtonClickListener
                }
                if (!binding.rbYes.isChecked && !binding.rbNo.isChecked){
                    CustomToast.makeToast(mContext, "请选择是否生成工单")
                    return@setButtonClickListener
                }
            }else{
                if (willTime.isNullOrEmpty()){
                    CustomToast.makeToast(mContext, "请选择预计缴款时间")
                    return@setButtonClickListener
                }
            }

            // The remark is required in both branches, and the toast wording follows the same
            // branch as the label set in switchRefuseView.
            val remark = binding.etInputRemark.text.toString().trim()
            if (remark.isEmpty()){
                val tips = if (binding.rbWillNo.isChecked) {
                    "请输入回款举措记录"
                } else {
                    "请输入本次催缴记录"
                }
                CustomToast.makeToast(mContext, tips)
                return@setButtonClickListener
            }

            val requestParams = JSONObject()
            requestParams.put("houseId", mRoomId)
            requestParams.put("callTime", recordTime)
            requestParams.put("callType", mPaymentTypeBean?.type)
            requestParams.put("callUserId", mCurrentOwnerBean?.id)
            // callWish is 2 when refusing and 1 when willing.
            requestParams.put("callWish", if (binding.rbWillNo.isChecked) 2 else 1)
            if (binding.rbWillNo.isChecked){
                requestParams.put("reasonRefusal", mPaymentRefuseBean?.code)
                requestParams.put("furtherCommunicationTime", nextTime)
                // isProductionOrder is 1 only when refusing with rbYes checked; the willing branch
                // always sends 0.
                requestParams.put("isProductionOrder", if (binding.rbYes.isChecked) 1 else 0)
                val refuseDetail = binding.etInputRefuse.text.toString().trim()
                // refusalDesc is added only when text was typed, so the key is absent otherwise
                // rather than sent empty.
                if (refuseDetail.isNotEmpty()){
                    requestParams.put("refusalDesc", refuseDetail)
                }
            }else{
                requestParams.put("expectedPaymentTime", willTime)
                requestParams.put("isProductionOrder", 0)
            }
            // Photos are not put in the JSON; their paths go to addPaymentRecordData as a separate
            // argument.
            requestParams.put("records", remark)


            // The progress dialog can't be cancelled and is dismissed in the callback whatever the
            // outcome; on failure the screen stays open with all input intact.
            ProgressDialogUtils.showProgress(mContext, "正在提交中", false)
            mModel.addPaymentRecordData(mContext, requestParams, mAdapter.photoDataList){success ->
                ProgressDialogUtils.cancelProgress()
                if (success.safe()){
                    // Subscribers are notified through EventBus before this screen closes.
                    EventBus.getDefault().post(PaymentRecordAddEvent())
                    this.finish()
                }
            }
        }
    }

    override fun initData() {
        //默认记录时间为当前时间
        val nowTime = DateUtils.getNowTime("yyyy-MM-dd HH:mm")
        binding.cmRecordTime.setRightInfoTV(nowTime)
    }

    /**
     * Starts the picker at the row's current value when it parses, otherwise at now; year through
     * minute are shown, seconds are off, and the pick is written back with the same pattern.
     */
    private fun showRecordDateDialog() {
        val calendar = Calendar.getInstance()
        val recordTime = binding.cmRecordTime.rightInfoTV
        if (recordTime.isNotEmpty()) {
            val recordTimeDate = DateUtils.getDateTimeFromString("yyyy-MM-dd HH:mm", recordTime)
            if (recordTimeDate != null) {
                calendar.time = recordTimeDate
            }
        }
        TimePickerView.Builder(this) { date: Date, _: View ->
            binding.cmRecordTime.setRightInfoTV(DateUtils.formatDateTime("yyyy-MM-dd HH:mm", date))
        }.setType(booleanArrayOf(true, true, true, true, true, false))
                .setCancelText("取消")
                .setTitleText("")
                .setSubmitText("确认")
                .setDate(calendar)
                .build()
                .show()
    }

    /**
     * Date-only picker for the expected payment date; parsing and writing share "yyyy-MM-dd" so
     * reopening starts at the previous pick.
     */
    private fun showLastTimeDateDialog() {
        val calendar = Calendar.getInstance()
        val recordTime = binding.cmRecordLastTime.rightInfoTV
        if (recordTime.isNotEmpty()) {
            val recordTimeDate = DateUtils.getDateTimeFromString("yyyy-MM-dd", recordTime)
            if (recordTimeDate != null) {
                calendar.time = recordTimeDate
            }
        }
        TimePickerView.Builder(this) { date: Date, _: View ->
            binding.cmRecordLastTime.setRightInfoTV(DateUtils.formatDateTime("yyyy-MM-dd", date))
        }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setTitleText("")
                .setSubmitText("确认")
                .setDate(calendar)
                .build()
                .show()
    }

    /**
     * Same date-only flow for the next-contact date, whose row text is sent as
     * furtherCommunicationTime.
     */
    private fun showNextTimeDateDialog() {
        val calendar = Calendar.getInstance()
        val recordTime = binding.cmNextTime.rightInfoTV
        if (recordTime.isNotEmpty()) {
            val recordTimeDate = DateUtils.getDateTimeFromString("yyyy-MM-dd", recordTime)
            if (recordTimeDate != null) {
                calendar.time = recordTimeDate
            }
        }
        TimePickerView.Builder(this) { date: Date, _: View ->
            binding.cmNextTime.setRightInfoTV(DateUtils.formatDateTime("yyyy-MM-dd", date))
        }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setCancelText("取消")
                .setTitleText("")
                .setSubmitText("确认")
                .setDate(calendar)
                .build()
                .show()
    }

    /**
     * true shows the refuse fields and false the expected-payment field; hidden fields keep their
     * values, but submit reads only the ones for the checked branch.
     */
    private fun switchRefuseView(status:Boolean){
        binding.cmRefuseReason.visibility = if (status) View.VISIBLE else View.GONE
        binding.cmNextTime.visibility = if (status) View.VISIBLE else View.GONE
        binding.clOrderInfo.visibility = if (status) View.VISIBLE else View.GONE

        binding.cmRecordLastTime.visibility = if (status) View.GONE else View.VISIBLE
        binding.tvRemarkTitle.text = if (status) "回款举措记录" else "本次催缴记录"
        binding.etInputRemark.hint = if (status) "请输入回款举措记录" else "请输入催缴记录"

        binding.clRefuseDetailInfo.visibility = if (status) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled child screen leaves all state as it was.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                requestSelect -> if (data != null) {
                    val list = Matisse.obtainPathResult(data)
                    // Appends to the photos already held rather than replacing them.
                    mAdapter.addData(list)
                }
                requestPhotoPager -> {
                    if (data!= null){
                        val stringArrayList = data.getStringArrayListExtra("image_path_list")
                        // Replaces the whole list, since the viewer can remove photos.
                        mAdapter.setNewData(stringArrayList)
                    }
                }
                requestOfRefuse -> {
                    if (data != null){
                        // A missing extra gives a null bean, which also clears the reason row
                        // text.
                        this.mPaymentRefuseBean = data.getSerializableExtra("refuseBean") as PaymentRefuseBean?
                        binding.cmRefuseReason.setRightInfoTV(mPaymentRefuseBean?.value)
                    }
                }
                requestOfSelectRoom -> {
                    if (data != null){
                        // The room picker returns its choice through shared preferences, not the
                        // intent; data is only checked to be non-null, and houseId is built from
                        // the stored building and room ids.
                        mHouseAddress = LMManagerSharePref.getAddress(mContext)
                        binding.cmChooseRoom.setRightInfoTV(mHouseAddress)

                        val houseId = ContentUtils.getHouseId(LMManagerSharePref.getBuildingId(mContext), LMManagerSharePref.getRoomId(mContext))
                        // Only a change of room clears the owner, because owners belong to the
                        // previous room; re-picking the same room keeps the current owner.
                        if (mRoomId.safe() != houseId){
                            mRoomId = houseId
                            //业主名称清空，下一步操作选择业主名称
                            mCurrentOwnerBean = null
                            binding.cmRecordClient.setRightInfoTV("")
                        }
                    }
                }
            }
        }
    }

}
