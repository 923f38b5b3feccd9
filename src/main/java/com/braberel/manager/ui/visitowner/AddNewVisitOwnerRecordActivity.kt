/*
 * Collects one owner-visit record (visit time, visited person, visit mode, an optional work order,
 * elder-service count and labels, text content, images and per-mode operation steps) and submits
 * it through VisitOwnerService. setContent reads the launch extras, wires the click handlers and
 * the model's LiveData observers, then starts the step query and the family-info load. The submit
 * button checks fields in a fixed order, then goNext either opens an H5 page first, when the
 * pilot-precinct flag is set, or calls submitData directly; that page's result re-enters
 * submitData through onActivityResult. submitData uploads any images, uploadForm posts the record,
 * and saveStep posts step data before the activity finishes.
 */
package com.braberel.manager.ui.visitowner

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.retrofit.HttpsHelper
import com.braberel.manager.rxjava.UploadImageListener
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.inspection.bean.OwnerVisitReportBean
import com.braberel.manager.ui.order.event.EventBean
import com.braberel.manager.ui.report.AddNewReportActivity
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.ui.visitowner.bean.OwnerVisitStepBean
import com.braberel.manager.ui.visitowner.bean.VisitLabelBean
import com.braberel.manager.ui.visitowner.bean.VisitTypeBean
import com.braberel.manager.ui.visitowner.dialog.VisitLabelSelectDialog
import com.braberel.manager.ui.visitowner.model.AddVisitOwnerRecordModel
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.uitls.UpLoadStepPicUtils
import com.braberel.manager.widget.CustomNormalDialog
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.afterTextChanged
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe
import kotlinx.android.synthetic.main.activity_add_new_visit_owner_record.*
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AddNewVisitOwnerRecordActivity : BaseTitleLoadViewActivity() {
    /**
     * Comes from the "id" extra; it keys the step query in getOwnerElderStep and goes into every
     * OwnerVisitReportBean built here.
     */
    private var id: String = ""
    /**
     * Set only when the owner picker returns a result. Its fields feed uploadForm, and while it is
     * null those JSONObject.put calls with null values leave the keys out of the body.
     */
    private var ownerInfo: EventBean.BusinessParams? = null
    /**
     * Holds the LiveData observed in setContent (elderCount, labelList, selectLabelList,
     * visitConfigBean); created on first use there.
     */
    private val model by lazy {
        AddVisitOwnerRecordModel()
    }
    private val apiService by lazy {
        RetrofitManager.createService(VisitOwnerService::class.java)
    }

    /**
     * Stays null until both the date and the time picker have completed; the three ints below hold
     * the picked date between the two dialogs, with the month 0-based as in Calendar.
     */
    private var visitingTimeCalendar: Calendar? = null
    private var visitingTimeYear = -1
    private var visitingTimeMonth = -1
    private var visitingTimeDay = -1
    /**
     * Id of the visited person; empty means none is chosen yet, which blocks submission and keeps
     * the name row editable.
     */
    private var userId = ""
    /**
     * Read first from the "roomId" extra and read again from the same extra when the submit button
     * is pressed.
     */
    private var roomId = ""
    private var ruleId = ""
    /**
     * String form of the chosen VisitTypeBean code; setStepInfo maps "1" and "2" to their own step
     * lists and anything else to the message list.
     */
    private var visitType = ""
    private var reflectHouse = ""

    /**
     * Step lists returned by getOwnerElderStep; while it is null, picking a visit mode shows no
     * steps.
     */
    private var mOwnerVisitStepBean: OwnerVisitStepBean? = null
    /**
     * Work-order payload sent as orderStr. Whether it is empty decides the yes/no radio state in
     * onResume and whether rb_no asks before clearing.
     */
    private var reportJson: String? = null
    /**
     * Only stored, returned by getReportOriginJsonData and cleared together with reportJson.
     */
    private var reportOriginJson: String? = null
    private var canModifyName: Boolean = true
    /**
     * Becomes true once the label row is tapped, which suppresses the no-label prompt before
     * submission.
     */
    private var olderLabelIsClick = false

    override fun setContent() {
        // The "id", "reflectHouse" and "roomId" extras are read with !!, so the launcher must
        // supply all three; "visitId" falls back through safe().
        id = intent.getStringExtra("id")!!
        ruleId = intent.getStringExtra("ruleId") ?: ""
        // A missing or empty rule id becomes "0", so OwnerVisitReportBean always receives a value.
        if (ruleId.isEmpty()) ruleId = "0"
        reflectHouse = intent.getStringExtra("reflectHouse")!!
        roomId = intent.getStringExtra("roomId")!!
        userId = intent.getStringExtra("visitId").safe()
        // Defaults the visit time to now at minute precision, in the same pattern
        // onVisitingTimeChanged uses; uploadForm sends this text as visitTimeString.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        val date = Calendar.getInstance().time
        visit_owner_time.text = format.format(date)
        visit_owner_time.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))

        // A visited-person id passed in at launch locks the name row and hides its arrow.
        canModifyName = TextUtils.isEmpty(userId)
        val extraName = intent.getStringExtra(VISIT_NAME)
        // The placeholder appears only when the name is editable and no name was passed; otherwise
        // the passed name is shown as is.
        visit_owner_nameTv.text = if (canModifyName && TextUtils.isEmpty(extraName)) "请选择被拜访人" else extraName
        // The hint colour follows the passed name alone, so a locked row with no passed name is
        // also shown in hint colour.
        val nameTextColor = if (TextUtils.isEmpty(extraName)) R.color.text_hint else R.color.tx_black
        visit_owner_nameTv.setTextColor(
            ContextCompat.getColor(
                mContext,
                nameTextColor
            )
        )
        iv_right_icon.visibility = if (!canModifyName) View.GONE else View.VISIBLE
        // The label matches goNext's two paths: one leads to a further page, the other submits
        // directly.
        bottom_btn.setButtonText(if (LMManagerSharePref.getYhPilotPrecinct()) "下一步" else "确认提交")

        choose_visit_time_layout.setOnClickListener {
            showDatePickerDialog()
        }
        visit_owner_layout.setOnClickListener {
            if (!canModifyName) return@setOnClickListener
            val intent = Intent(mContext, SSWebView::class.java)
            // The picker page gets the room and the current person id; its result returns with
            // REQUEST_CHOOSE_OWNER_CODE and sets ownerInfo and userId.
            intent.putExtra("h5Url", ApiEnvManager.selectOwnerUrl(roomId, userId))
            UIHelper.jumpForResult(mContext, intent, REQUEST_CHOOSE_OWNER_CODE)
        }
        visit_way_layout.setOnClickListener {
            // Passes the current mode label; the choice comes back through onActivityResult with
            // VisitTypeChooseActivity.REQUEST_CODE.
            VisitTypeChooseActivity.startVisitOwnerChooseActivity(mContext, visit_wayTv.text.toString())
        }
        // Keeps the elder count within 1..20: "05" becomes "1" and "25" becomes "20". The
        // replacement text fires this listener again, but "1" and "20" pass both checks, so it
        // does not loop.
        et_visit_number.afterTextChanged {
            when {
                !it.isNullOrEmpty() && it.startsWith("0") -> {
                    et_visit_number.setText("1")
                    et_visit_number.setSelection(1)
                }

                !it.isNullOrEmpty() && 20 < (it.toInt()) -> {
                    et_visit_number.setText("20")
                    et_visit_number.setSelection(2)
                }
            }
        }
        cl_plan_change.clickWithTrigger({
            val intent = Intent(mContext, SSWebView::class.java)
            // The visit id comes from the loaded config and is empty if the config has not
            // arrived.
            intent.putExtra("h5Url", ApiEnvManager.getVisitPlanChangeLogUrl(model.visitConfigBean.value?.visitId.safe()))
            UIHelper.jump(mContext, intent)
        })

        cm_service_label.setOnClickListener {
            olderLabelIsClick = true
            val labelList = model.labelList.value
            if (labelList.isNullOrEmpty()) {
                CustomToast.makeToast(mContext, "当前无可用标签，请在管理后台配置")
                return@setOnClickListener
            }
            // Pre-selected ids are joined with commas, for example ids 3 and 7 give "3,7"; the
            // dialog's result replaces selectLabelList, whose observer updates the row text.
            val selectedLabels = model.selectLabelList.value?.map { it.id }?.joinToString(",")
            VisitLabelSelectDialog.getInstance("服务标签", selectedLabels, model.labelList.value as ArrayList<VisitLabelBean>) { list ->
                model.selectLabelList.value = list
            }.show(supportFragmentManager, "BottomSelectOptionDialog")
        }

        // Checks run in this order and the first failure shows its toast and stops; elder fields
        // count only while cl_family_info is visible, which the elderCount observer ties to a
        // count above zero.
        bottom_btn.setButtonClickListener {
            roomId = intent.getStringExtra(VISIT_OWNER_ID)!!
            if (TextUtils.isEmpty(roomId)) {
                CustomToast.makeToast(mContext, "房号不存在")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(visit_owner_time.text)) {
                CustomToast.makeToast(mContext, "请选择拜访时间")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(userId)) {
                CustomToast.makeToast(mContext, "请选择被拜访人")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(visitType)) {
                CustomToast.makeToast(mContext, "请选择拜访方式")
                return@setButtonClickListener
            }
            if (!rb_yes.isChecked && !rb_no.isChecked) {
                CustomToast.makeToast(mContext, "请选择是否需要提交工单")
                return@setButtonClickListener
            }
            if (cl_family_info.visibility == View.VISIBLE &&
                TextUtils.isEmpty(et_visit_number.text.toString().trim())
            ) {
                CustomToast.makeToast(mContext, "请填写本次服务长者人数")
                return@setButtonClickListener
            }
            //选择长者数量时，必须选择标签
            if (cl_family_info.visibility == View.VISIBLE && !model.labelList.value.isNullOrEmpty() && model.selectLabelList.value.isNullOrEmpty()) {
                CustomToast.makeToast(mContext, "请选择服务标签")
                return@setButtonClickListener
            }
            if (TextUtils.isEmpty(custom_task_remark.text)) {
                CustomToast.makeToast(mContext, "请填写拜访记录内容")
                return@setButtonClickListener
            }
            // Step content is checked by UpLoadStepPicUtils; if judgeStepContent returns false,
            // nothing further happens here.
            val viewData = steps_view.getCurrentWriteData()
            if (UpLoadStepPicUtils.judgeStepContent(mContext, viewData)) {
                //如c端未填写服务标签时，给出提示
                if (cl_family_info.visibility == View.VISIBLE && model.labelList.value.isNullOrEmpty() && !olderLabelIsClick) {
                    // The confirm prompt is used only when the family block is visible, no labels
                    // are configured and the label row was never tapped; its positive button
                    // continues to goNext.
                    CustomNormalDialog(mContext)
                        .setTitle(R.string.dialog_title_prompt)
                        .setMessage(R.string.visit_none_label_tip)
                        .setNegativeButton {}
                        .setPositiveButton {
                            goNext()
                        }
                    return@setButtonClickListener
                }
                goNext()
            }
        }
        rb_yes.clickWithTrigger({
            // Opens the work-order screen only when no order exists yet; an existing order is
            // reopened through tv_look_report instead.
            if (reportJson.isNullOrEmpty()) {
                val bean = OwnerVisitReportBean(id, ruleId, reflectHouse, roomId)
                AddNewReportActivity.go(mContext, bean)
            }
        })
        rb_no.clickWithTrigger({
            // With an order present, choosing "no" asks for confirmation: cancelling re-checks
            // "yes", confirming clears both JSON strings and hides the view link.
            if (reportJson.isNullOrEmpty()) return@clickWithTrigger
            CustomNormalDialog(mContext)
                .setMessage("工单信息将会清空\n是否确认清空工单信息？")
                .setNegativeButton {
                    rg_group.check(R.id.rb_yes)
                }
                .setPositiveButton {
                    reportJson = null
                    reportOriginJson = null
                    tv_look_report.visibility = View.GONE
                }
        })
        tv_look_report.clickWithTrigger({
            if (reportJson.isNullOrEmpty()) return@clickWithTrigger
            val bean = OwnerVisitReportBean(id, ruleId, reflectHouse, roomId)
            AddNewReportActivity.go(mContext, bean)
        })

        model.elderCount.observe(this) {
            // A count above zero shows the family block and colours the four characters that start
            // at the last occurrence of the highlighted phrase in the tip text.
            if ((it.safe(0) > 0)) {
                cl_family_info.visibility = View.VISIBLE
                val hintText = getString(R.string.visit_family_older_tip)
                val indexOf = hintText.lastIndexOf("业户系统")
                val spannableString = SpannableString(hintText)
                spannableString.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)),
                    indexOf,
                    indexOf + 4,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_family_info_tip.text = spannableString
            } else {
                cl_family_info.visibility = View.GONE
            }
        }
        //更新标签内容
        model.selectLabelList.observe(this) {
            // Selected label names are shown joined by commas.
            cm_service_label.setRightInfoTV(it.map { it.labelName }.joinToString(","))
        }
        //当是改期状态时，提示改期内容
        model.visitConfigBean.observe(this) {
            // Only visitChanged == 1 shows the plan-change row.
            cl_plan_change_info.visibility = if (it.visitChanged == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // The progress dialog is closed only by the getFamilyInfo callback; getOwnerElderStep runs
        // alongside it and does not close it.
        ProgressDialogUtils.showProgress(mContext)
        // 查询可选服务步骤
        getOwnerElderStep()
        //查询家庭信息和长者数据
        model.getFamilyInfo(roomId) {
            ProgressDialogUtils.cancelProgress()
        }
    }

    /**
     * On the pilot path, submission waits for the H5 page: onActivityResult calls submitData when
     * REQUEST_H5_CODE returns with need_result true.
     */
    private fun goNext() {
        if (LMManagerSharePref.getYhPilotPrecinct()) {
            val intent = Intent(mContext, SSWebView::class.java)
            intent.putExtra("h5Url", ApiEnvManager.ownerPropertyUrl(roomId.safe(), 3, 1))
            UIHelper.jumpForResult(mContext, intent, REQUEST_H5_CODE)
        } else {
            ProgressDialogUtils.showProgress(mContext)
            submitData {
                ProgressDialogUtils.cancelProgress()
            }
        }
    }

    /**
     * The listener gets false on an image or form failure. Images are uploaded first so that the
     * uploader's result string can go into imageUrls before uploadForm builds the rest of the
     * body.
     */
    fun submitData(listener: ((Boolean) -> Unit)?) {
        val stringObjectMap = JSONObject()
        // 操作步骤信息
        val stepContentList = steps_view.getCurrentWriteData()
        //上传图片
        val imagePathList = image_upload_layout.getImagePaths()
        if (!ListUtils.isListEmpty(imagePathList)) {
            LMImageUploader.compressAndUpload(
                this,
                imagePathList,
                "community",
                object : UploadImageListener(null) {
                    override fun onSuccess(data: String) {
                        stringObjectMap.put("imageUrls", data)
                        uploadForm(stringObjectMap, stepContentList, listener)
                    }

                    override fun onError(errorCode: String, msg: String) {
                        CustomToast.makeToast(mContext, "图片上传失败")
                        listener?.invoke(false)
                    }
                })
        } else {
            uploadForm(stringObjectMap, stepContentList, listener)
        }
    }

    /**
     * Fills the shared JSON body and posts it. Without steps, success finishes with RESULT_OK
     * right here; with steps, saveStep takes over and finishes the activity.
     */
    private fun uploadForm(stringObjectMap: JSONObject, stepContentList: List<OperationStepDetailBean>?, listener: ((Boolean) -> Unit)?) {
        stringObjectMap.put("content", custom_task_remark.text.toString())
        // Reads the "id" extra again; setContent already stored the same value in id.
        stringObjectMap.put("id", intent.getStringExtra("id"))
        stringObjectMap.put("roomId", roomId)
        stringObjectMap.put("userId", userId)
        stringObjectMap.put("ownerName", ownerInfo?.userName)
        stringObjectMap.put("birthday", ownerInfo?.birthday)
        stringObjectMap.put("gender", ownerInfo?.gender)
        stringObjectMap.put("ownerProperty", ownerInfo?.ownerProperty)
        // linkValue is always sent, as an empty array when no owner was picked.
        val array = JSONArray()
        ownerInfo?.linkValue?.forEach {
            array.put(it)
        }
        stringObjectMap.put("linkValue", array)
        stringObjectMap.put("visitTimeString", visit_owner_time.text.toString())
        stringObjectMap.put("visitType", visitType)
        if (!TextUtils.isEmpty(reportJson)) {
            stringObjectMap.put("orderStr", reportJson)
        }
        //长者服务新增数据
        if (model.elderCount.value.safe(0) > 0) {
            stringObjectMap.put("olderServiceNum", et_visit_number.text.toString().trim())
            val listArray = JSONArray()
            model.selectLabelList.value?.forEach {
                val labelObj = JSONObject()
                labelObj.put("labelId", it.id)
                labelObj.put("labelName", it.labelName)
                listArray.put(labelObj)
            }
            stringObjectMap.put("labelList", listArray)
        }

        advanceEnqueue(
            apiService.addNewVisit(HttpsHelper.createBody(stringObjectMap.toString())),
            object : SimpleRetrofitCallback<SimpleResp<String>>() {
                override fun onSuccess(call: Call<SimpleResp<String>>?, resp: SimpleResp<String>?) {
                    super.onSuccess(call, resp)
                    if (stepContentList.isNullOrEmpty()) {
                        listener?.invoke(true)
                        CustomToast.makeToast(mContext, "提交成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        saveStep(stepContentList, listener = listener)
                    }
                }

                // On failure the screen stays open with the entered data, so the user can submit
                // again.
                override fun onError(call: Call<SimpleResp<String>>?, errorCode: String?, msg: String?) {
                    super.onError(call, errorCode, msg)
                    listener?.invoke(false)
                    CustomToast.showError(mContext, msg)
                }
            }
        )
    }

    override fun getTitleString(): String = "新增记录"

    override fun barLeftBack(): Boolean {
        return false
    }

    override fun barLeftOnClick() {
        // Sends the title-bar back button through onBackPressed, so its step-saving logic applies
        // there too.
        onBackPressed()
    }

    /**
     * While steps are visible and contain data, leaving saves them first with isShowToast false,
     * so RESULT_OK is not set; saveStepToOrigin then finishes the activity.
     */
    override fun onBackPressed() {
        if (steps_view.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            val stepContentList = steps_view.getCurrentWriteData()
            if (stepContentList.isNullOrEmpty()) {
                finish()
            } else {
                // 操作步骤信息
                ProgressDialogUtils.showProgress(mContext)
                saveStep(stepContentList, false, null)
            }
        }
    }

    /**
     * Runs on return from the work-order screen: with no order the group is cleared by check(-1)
     * unless "no" was chosen; with an order, "yes" is checked and the view link is shown.
     */
    override fun onResume() {
        super.onResume()
        if (reportJson.isNullOrEmpty()) {
            tv_look_report.visibility = View.GONE
            if (!rb_no.isChecked) {
                rg_group.check(-1)
            }
        } else {
            rg_group.check(R.id.rb_yes)
            tv_look_report.visibility = View.VISIBLE
        }
    }

    protected override fun getLayoutResId(): Int {
        return R.layout.activity_add_new_visit_owner_record
    }

    /**
     * Casts the list to MutableList for filterStepPicData, which also receives the picture host
     * id; its callback continues to saveStepToOrigin.
     */
    private fun saveStep(stepContentList: List<OperationStepDetailBean>, isShowToast: Boolean = true, listener: ((Boolean) -> Unit)?) {
        UpLoadStepPicUtils.filterStepPicData(this, stepContentList as MutableList<OperationStepDetailBean>, mOwnerVisitStepBean?.hostId.safe()) {
            saveStepToOrigin(stepContentList, isShowToast, listener)
        }
    }

    /**
     * Sends one object per step holding id and result, plus finished (default 0) only when
     * stepStandard is 0, and latitude or longitude only when non-empty. Both callbacks finish the
     * activity, and only success with isShowToast sets RESULT_OK.
     */
    private fun saveStepToOrigin(stepContentList: List<OperationStepDetailBean>, isShowToast: Boolean, listener: ((Boolean) -> Unit)?) {
        val dataNew = JSONArray()
        for (contentItem in stepContentList) {
            // { "id": 0, "result": "string" },
            val stepJson = JSONObject()
            if (contentItem.stepStandard == 0) {
                stepJson.put("finished", contentItem.finished.safe(0))
            }
            if (!TextUtils.isEmpty(contentItem.latitude)) {
                stepJson.put("latitude", contentItem.latitude)
            }
            if (!TextUtils.isEmpty(contentItem.longitude)) {
                stepJson.put("longitude", contentItem.longitude)
            }
            stepJson.put("result", contentItem.result)
            stepJson.put("id", contentItem.id)
            dataNew.put(stepJson)
        }
        val saveStepBean = HttpsHelper.createBody(dataNew.toString())
        advanceEnqueue(
            apiService.saveStep(saveStepBean),
            object : SimpleRetrofitCallback<SimpleResp<Any?>>() {
                override fun onSuccess(call: Call<SimpleResp<Any?>>?, resp: SimpleResp<Any?>?) {
                    super.onSuccess(call, resp)
                    listener?.invoke(true)
                    ProgressDialogUtils.cancelProgress()
                    if (isShowToast) {
                        CustomToast.makeToast(mContext, "提交成功")
                        setResult(Activity.RESULT_OK)
                    }
                    finish()
                }

                override fun onError(call: Call<SimpleResp<Any?>>?, errorCode: String?, msg: String?) {
                    super.onError(call, errorCode, msg)
                    listener?.invoke(true)
                    ProgressDialogUtils.cancelProgress()
                    CustomToast.showError(mContext, msg)
                    finish()
                }
            }
        )
    }

    /**
     * Limits the date to the range from the fixed start in code (month 0 is January) through
     * today. The dialog opens on the previous choice or today, and picking a date chains to the
     * time picker.
     */
    private fun showDatePickerDialog() {
        val startDate = Calendar.getInstance().apply {
            set(2012, 0, 1)
        }
        val endDate = Calendar.getInstance()
        var setDate = visitingTimeCalendar ?: endDate
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                visitingTimeYear = year
                visitingTimeMonth = month
                visitingTimeDay = dayOfMonth
                showTimePickerDialog()
            },
            setDate.get(Calendar.YEAR),
            setDate.get(Calendar.MONTH),
            setDate.get(Calendar.DAY_OF_MONTH)
        )
        with(datePickerDialog.datePicker) {
            minDate = startDate.timeInMillis
            maxDate = endDate.timeInMillis
        }
        datePickerDialog.show()
    }

    private fun showTimePickerDialog() {
        val setDate = visitingTimeCalendar ?: Calendar.getInstance()
        // A 24-hour time picker opens on the previous choice or the current time; its result is
        // combined with the stored year, month and day into a new Calendar.
        TimePickerDialog(
            this,
            { _, hour, minute ->
                val calendar = Calendar.getInstance().apply {
                    set(
                        visitingTimeYear,
                        visitingTimeMonth,
                        visitingTimeDay,
                        hour,
                        minute
                    )
                }
                visitingTimeCalendar = calendar
                onVisitingTimeChanged()
            },
            setDate.get(Calendar.HOUR_OF_DAY),
            setDate.get(Calendar.MINUTE),
            true
        ).show()
    }

    private fun onVisitingTimeChanged() {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
        // visitingTimeCalendar is non-null here because the only caller assigns it immediately
        // before this call.
        visit_owner_time.text = format.format(visitingTimeCalendar!!.time)
        visit_owner_time.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are handled. image_upload_layout sees each of them first, then
        // the request code picks a branch, and codes not matched here go to steps_view.
        if (resultCode == Activity.RESULT_OK) {
            image_upload_layout.onActivityResult(requestCode, resultCode, data)
            data?.also {
                if (requestCode == REQUEST_H5_CODE) {
                    if (it.getBooleanExtra("need_result", false)) {
                        ProgressDialogUtils.showProgress(mContext)
                        submitData {
                            ProgressDialogUtils.cancelProgress()
                        }
                    }
                } else if (requestCode == REQUEST_CHOOSE_OWNER_CODE) {
                    // The owner picker returns BusinessParams; its name replaces the label and its
                    // userId replaces the field, so the userId check at submit passes.
                    val info = it.getSerializableExtra("businessParams") as EventBean.BusinessParams?
                    info?.run {
                        ownerInfo = this
                        visit_owner_nameTv.text = userName
                        this@AddNewVisitOwnerRecordActivity.userId = this.userId
                        visit_owner_nameTv.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    }
                } else if (requestCode == VisitTypeChooseActivity.REQUEST_CODE) {
                    // The chosen mode's code becomes visitType, and setStepInfo swaps in that
                    // mode's step list.
                    val code = it.getSerializableExtra("result_bean") as VisitTypeBean
                    visit_wayTv.text = code.value
                    visitType = "${code.code}"
                    visit_wayTv.setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
                    setStepInfo(visitType)
                } else {
                    steps_view.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }


    private fun getOwnerElderStep() {
        // Errors are ignored, which leaves mOwnerVisitStepBean null; on success the host id goes
        // to steps_view for step pictures, and saveStep uses the same id.
        AdvancedRetrofitHelper.enqueue(
            mContext,
            apiService.getOwnerElderStep(id),
            object : SimpleRetrofitCallback<SimpleResp<OwnerVisitStepBean>>() {
                override fun onSuccess(call: Call<SimpleResp<OwnerVisitStepBean>>?, resp: SimpleResp<OwnerVisitStepBean>?) {
                    mOwnerVisitStepBean = resp?.data
                    steps_view.setPicHostId(resp?.data?.hostId.safe())
                }

                override fun onError(call: Call<SimpleResp<OwnerVisitStepBean>>?, errorCode: String?, msg: String?) {
                }
            })
    }

    private fun setStepInfo(visitType: String) {
        mOwnerVisitStepBean?.run {
            if (visitType == "1") {
                fillRuleView(goIntoHouseProcess)
            } else if (visitType == "2") {
                fillRuleView(telePhoneProcess)
            } else {
                fillRuleView(messageProcess)
            }
        }
    }

    private fun fillRuleView(list: List<OperationStepDetailBean>?) {
        // An empty or null list hides steps_view, which also makes onBackPressed fall back to the
        // default behaviour.
        steps_view.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        list?.run {
            steps_view.setStepListData(this)
        }
    }

    /**
     * Called from outside this class; onResume then reflects the new value in the radio group.
     */
    fun setReportJsonData(reportJson: String?) {
        this.reportJson = reportJson
    }

    fun setReportOriginJsonData(reportOriginJson: String?) {
        this.reportOriginJson = reportOriginJson
    }

    fun getReportOriginJsonData(): String? {
        return reportOriginJson
    }

    /**
     * Extra keys and request codes. VISIT_OWNER_ID is the same "roomId" key read in setContent,
     * and REQUEST_CODE is what both starters pass to jumpForResult.
     */
    companion object {
        const val REQUEST_CODE = 15
        const val REQUEST_CHOOSE_OWNER_CODE = 17
        const val REQUEST_H5_CODE = 16
        const val VISIT_OWNER_ID = "roomId"
        const val ID = "id"
        const val REFLECT_HOUSE = "reflectHouse"
        const val VISIT_RULE_ID = "ruleId"
        const val VISIT_NAME = "visitName"
        const val VISIT_ID = "visitId"

        fun startAddNewVisitOwnerRecordActivity(
            context: Context,
            visitOwnerId: String,
            id: String,
            ruleId: String,
            reflectHouse: String,
            visitName: String = "",
            visitId: String = ""
        ) {
            val intent = Intent(context, AddNewVisitOwnerRecordActivity::class.java)
            intent.putExtra(VISIT_RULE_ID, ruleId)
            intent.putExtra(VISIT_OWNER_ID, visitOwnerId)
            intent.putExtra(ID, id)
            intent.putExtra(REFLECT_HOUSE, reflectHouse)
            intent.putExtra(VISIT_NAME, visitName)
            intent.putExtra(VISIT_ID, visitId)
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }

        /**
         * Sends no rule id, so setContent falls back to "0".
         */
        fun startAddNewVisitOwnerRecordActivity(
            context: Context,
            visitOwnerId: String,
            id: String,
            reflectHouse: String,
            visitName: String = "",
            visitId: String = ""
        ) {
            val intent = Intent(context, AddNewVisitOwnerRecordActivity::class.java)
            intent.putExtra(VISIT_OWNER_ID, visitOwnerId)
            intent.putExtra(ID, id)
            intent.putExtra(REFLECT_HOUSE, reflectHouse)
            intent.putExtra(VISIT_NAME, visitName)
            intent.putExtra(VISIT_ID, visitId)
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }
    }
}
