/*
 * Collects the inputs for a new custom task and submits them through CustomTasksService. The
 * inputs are a task type, a room or device target, an executor, a planned finish date and, for
 * ELSE_TASK only, a remark with optional images. The screen may open with a preset type from the
 * intent. Each row launches a selection activity, and onActivityResult copies the returned ids
 * into the activity's fields and labels. Room choices come back through LMManagerSharePref rather
 * than the result intent, so that shared value is cleared whenever the type changes and when the
 * screen is destroyed. The commit button validates the fields in a fixed order, builds a string
 * map, uploads images first when there are any, and then calls upLoadTask, which closes the screen
 * with RESULT_OK on success.
 */
package com.braberel.manager.ui.customtasks

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.com.uama.imageuploader.LMImageUploader
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.rxjava.UploadImageListener
import com.braberel.manager.ui.customtasks.bean.CustomTaskDeviceBean
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean
import com.braberel.manager.ui.customtasks.bean.CustomTaskTypeBean
import com.braberel.manager.ui.customtasks.selection.CustomTaskChooseDeviceActivity
import com.braberel.manager.ui.customtasks.selection.CustomTaskChooseExecutorActivity
import com.braberel.manager.ui.customtasks.selection.CustomTaskChooseRoleActivity
import com.braberel.manager.ui.customtasks.selection.CustomTaskChooseRoomActivity
import com.braberel.manager.ui.customtasks.selection.CustomTaskChooseTypeActivity
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.UIHelper
import com.braberel.manager.widget.NormalUploadLayout
import com.belvabex.common.utils.ProgressDialogUtils
import com.belvabex.common.utils.safe

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call

class AddNewCustomTaskActivity : BaseTitleLoadViewActivity() {
    /**
     * Created lazily, so the service object is only built the first time a task is submitted.
     */
    private val apisService: CustomTasksService by lazy { RetrofitManager.createService(CustomTasksService::class.java) }
    /**
     * Last date accepted from the picker; while it is null the picker opens on today.
     */
    private var visitingTimeCalendar: Calendar? = null
    /**
     * Holds -1 until a type is chosen, and commit refuses to proceed while it is negative.
     */
    private var selectType = -1
    /**
     * Comma-joined keys of the room map read in onActivityResult, sent as roomIds.
     */
    private var roomId = ""
    private var deviceId = ""
    private var executorId = ""
    /**
     * Only the role chooser sets this, and it is handed back to that chooser on the next visit.
     */
    private var userType = ""
    /**
     * Required for commit; holds the same yyyy-MM-dd text that onTimeChanged shows in the label.
     */
    private var planFinishTimeStr = ""
    override fun getTitleString() = this.getString(R.string.custom_task_add_new_task)

    override fun getLayoutResId() = R.layout.activity_add_new_custom_task

    override fun setContent() {
        setDefUI()
        findViewById<LinearLayout>(R.id.choose_task_type_layout).setOnClickListener {
            CustomTaskChooseTypeActivity.startCustomTaskTypeActivity(
                mContext,
                findViewById<TextView>(R.id.custom_task_type_text).text.toString()
            )
        }

        findViewById<LinearLayout>(R.id.choose_executor_layout).setOnClickListener {
            // For YZBF_TASK the executor comes from the role chooser, which receives the current
            // userType and executorId; the early return keeps the generic executor chooser from
            // opening as well.
            if (selectType == YZBF_TASK) {
                val intent = Intent(mContext, CustomTaskChooseRoleActivity::class.java)
                intent.putExtra("userType", userType)
                intent.putExtra("executorId", executorId)
                UIHelper.jumpForResult(mContext, intent, CustomTaskChooseRoleActivity.REQUEST_CODE)
                return@setOnClickListener
            }
            CustomTaskChooseExecutorActivity.startCustomTaskExecutorActivity(
                mContext,
                findViewById<TextView>(R.id.choose_executorTv).text.toString(),
                executorId
            )
        }
        findViewById<LinearLayout>(R.id.choose_type_next_layout).setOnClickListener {
            // The chooser depends on the current type; ELSE_TASK, -1 and any other unlisted value
            // open nothing.
            when (selectType) {
                KGFXC_TASK, ZXXC_TASK, YZBF_TASK -> {
                    // Results arrive under CHOOSE_ROOM_REQUEST, and the selection itself is read
                    // back from LMManagerSharePref.
                    CustomTaskChooseRoomActivity.startForResult(mContext, selectType)
                }

                SBWB_TASK -> {
                    //选择设备
                    CustomTaskChooseDeviceActivity.startCustomTaskChooseDeviceActivity(
                        mContext,
                        findViewById<TextView>(R.id.task_chooseTv).text.toString(),
                        SBWB_TASK.toString()
                    )
                }

                SBXJ_TASK -> {
                    //选择设备
                    CustomTaskChooseDeviceActivity.startCustomTaskChooseDeviceActivity(
                        mContext,
                        findViewById<TextView>(R.id.task_chooseTv).text.toString(),
                        SBXJ_TASK.toString()
                    )
                }
            }
        }
        findViewById<LinearLayout>(R.id.choose_plan_time_layout).setOnClickListener {
            showDatePickerDialog()
        }

        // Checks run in order and the first missing field shows a toast and stops, so for example
        // a missing type is reported before a missing executor.
        findViewById<Button>(R.id.commit_opinion).setOnClickListener {
            val map: HashMap<String, String> = hashMapOf()
            if (selectType < 0) {
                CustomToast.showError(mContext, this.getString(R.string.custom_task_select_taskType))
                return@setOnClickListener
            }
            // A room is required for every non-negative type except ELSE_TASK, SBXJ_TASK and
            // SBWB_TASK; with the listed codes that means types 1, 2 and 5.
            if (TextUtils.isEmpty(roomId) && selectType != ELSE_TASK &&
                selectType != SBXJ_TASK && selectType != SBWB_TASK
            ) {
                CustomToast.showError(mContext, this.getString(R.string.condition_input_view_select_room_hint))

                return@setOnClickListener
            }
            if (TextUtils.isEmpty(deviceId) && (selectType == SBXJ_TASK || selectType == SBWB_TASK)) {
                CustomToast.showError(mContext, this.getString(R.string.custom_task_select_device))

                return@setOnClickListener
            }
            if (TextUtils.isEmpty(executorId)) {
                CustomToast.showError(mContext, this.getString(R.string.custom_task_select_executor))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(planFinishTimeStr)) {
                CustomToast.showError(mContext, this.getString(R.string.custom_task_select_planTime))
                return@setOnClickListener
            }
            // Optional keys are added only when non-empty. Since setUI clears roomId and deviceId
            // on every type change, a device task never carries roomIds left over from an earlier
            // room type.
            map["taskType"] = selectType.toString()
            if (!TextUtils.isEmpty(roomId)) {
                map["roomIds"] = roomId
            }
            if (!TextUtils.isEmpty(deviceId)) {
                map["deviceId"] = deviceId
            }
            map["executorId"] = executorId
            map["planFinishTimeStr"] = planFinishTimeStr
            // The progress dialog is shown before the ELSE_TASK remark check, so that failure path
            // has to cancel it itself because no request follows.
            val dialog = ProgressDialogUtils.showProgress(mContext)
            if (selectType == ELSE_TASK) {
                // Only ELSE_TASK requires a remark; the other types never read the remark field.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.custom_task_remark).text.toString())) {
                    CustomToast.showError(mContext, "请填写任务描述")
                    ProgressDialogUtils.cancelProgress()
                    return@setOnClickListener
                }
                map["remark"] = findViewById<EditText>(R.id.custom_task_remark).text.toString()
                // With no images the map is posted at once. Otherwise the images are compressed
                // and uploaded under "community", the response string is stored as imageUrls, and
                // only then is the task posted.
                if (ListUtils.isListEmpty(findViewById<NormalUploadLayout>(R.id.image_upload_layout).imagePaths)) {
                    upLoadTask(map)
                } else {
                    LMImageUploader.compressAndUpload(
                        this@AddNewCustomTaskActivity,
                        findViewById<NormalUploadLayout>(R.id.image_upload_layout).imagePaths,
                        "community",
                        object : UploadImageListener(dialog) {
                            override fun onSuccess(response: String) {
                                map["imageUrls"] = response
                                upLoadTask(map)
                            }
                        })
                }
            } else {
                upLoadTask(map)
            }
        }
    }

    private fun setDefUI() {
        // Falls back to -1 when the extra is absent, which leaves the type unselected.
        selectType = intent.getIntExtra(DEF_TASK_CODE, -1)
        if (selectType >= 0) {
            // The !! requires DEF_TASK_NAME whenever a non-negative code is passed;
            // startAddNewCustomTaskActivity always supplies both extras.
            setUI(selectType, intent.getStringExtra(DEF_TASK_NAME)!!)
        }
    }

    /**
     * Clears the room and device selections, their label and the shared room list, so a target
     * picked for the previous type is never submitted. The executor is not touched here;
     * onActivityResult decides when to clear it.
     */
    private fun setUI(taskType: Int, customTaskName: String) {
        roomId = ""
        deviceId = ""
        findViewById<TextView>(R.id.task_chooseTv).text = ""
        LMManagerSharePref.setCustomRoomList("")
        findViewById<TextView>(R.id.custom_task_type_text).text = customTaskName
        findViewById<TextView>(R.id.custom_task_type_text).setTextColor(ContextCompat.getColor(mContext, R.color.tx_black))
        // ELSE_TASK shows the remark and image area and hides the target row, while the other
        // types do the reverse and relabel the row. An unknown code leaves visibility unchanged.
        when (taskType) {
            //空关
            KGFXC_TASK -> {
                findViewById<LinearLayout>(R.id.contents_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.choose_type_next_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_nameTv).text = "空关房号"
                findViewById<TextView>(R.id.task_chooseTv).hint = "请选择空关房号"
            }
            //装修
            ZXXC_TASK -> {
                findViewById<LinearLayout>(R.id.contents_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.choose_type_next_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_nameTv).text = "装修房号"
                findViewById<TextView>(R.id.task_chooseTv).hint = "请选择装修房号"
            }
            //拜访
            YZBF_TASK -> {
                findViewById<LinearLayout>(R.id.contents_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.choose_type_next_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_nameTv).text = "拜访房号"
                findViewById<TextView>(R.id.task_chooseTv).hint = "请选择拜访房号"
            }
            //其它
            ELSE_TASK -> {
                findViewById<LinearLayout>(R.id.contents_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.choose_type_next_layout).visibility = View.GONE
            }
            //巡检
            SBXJ_TASK -> {
                findViewById<LinearLayout>(R.id.contents_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.choose_type_next_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_nameTv).text = "巡检设备"
                findViewById<TextView>(R.id.task_chooseTv).hint = "请选择巡检设备"
            }
            //维保
            SBWB_TASK -> {
                findViewById<LinearLayout>(R.id.contents_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.choose_type_next_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.task_nameTv).text = "维保设备"
                findViewById<TextView>(R.id.task_chooseTv).hint = "请选择维保设备"
            }
        }
    }

    private fun showDatePickerDialog() {
        // 最早可选日期为今天
        val calendarStart = Calendar.getInstance()
        // Captured when the dialog opens, including the current time of day. The picked Calendar c
        // also keeps the time of the pick and changes only year, month and day, so picking today
        // gives a slightly later instant and passes the check, while any earlier day fails it.
        val currentDate = Calendar.getInstance()
        val year: Int
        val month: Int
        val day: Int
        // Reopens on the previously accepted date, or on today if none was accepted yet.
        if (visitingTimeCalendar == null) {
            year = currentDate.get(Calendar.YEAR)
            month = currentDate.get(Calendar.MONTH)
            day = currentDate.get(Calendar.DATE)
        } else {
            year = visitingTimeCalendar!!.get(Calendar.YEAR)
            month = visitingTimeCalendar!!.get(Calendar.MONTH)
            day = visitingTimeCalendar!!.get(Calendar.DATE)
        }
        val dialog = DatePickerDialog(this, { view, pickedYear, monthOfYear, dayOfMonth ->
            val c = Calendar.getInstance()
            c.set(pickedYear, monthOfYear, dayOfMonth)
            // A second guard alongside minDate: a day before today shows an error and keeps the
            // old selection.
            if (c.compareTo(currentDate) < 0) {
                CustomToast.showError(mContext, getString(R.string.can_not_be_erlay))
                return@DatePickerDialog
            }
            visitingTimeCalendar = c
            onTimeChanged()
        }, year, month, day)

        // Restricts the picker to today onward, measured from the moment the dialog was created.
        dialog.datePicker.minDate = calendarStart.timeInMillis
        dialog.show()
    }

    private fun onTimeChanged() {
        // The same format produces both the label and the submitted value, so the two always
        // agree; the fixed locale keeps the output independent of device settings.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        findViewById<TextView>(R.id.choose_plan_timeTv).text = format.format(visitingTimeCalendar!!.time)
        planFinishTimeStr = format.format(visitingTimeCalendar!!.time)
        findViewById<TextView>(R.id.choose_plan_timeTv).setTextColor(mContext.resources.getColor(R.color.tx_black))
    }

    /**
     * Called from commit or from the image upload callback with the finished parameter map. onEnd
     * cancels the progress dialog on both success and error. On success the caller, which started
     * this screen with REQUEST_ADD_CODE, receives RESULT_OK.
     */
    internal fun upLoadTask(params: HashMap<String, String>) {
        advanceEnqueue(apisService.addNewCustomTask(params), object : SimpleRetrofitCallback<SimpleResp<String?>>() {
            override fun onSuccess(call: Call<SimpleResp<String?>>?, response: SimpleResp<String?>) {
                super.onSuccess(call, response)
                CustomToast.makeToast(mContext, mContext.resources.getString(R.string.commit_success))
                setResult(Activity.RESULT_OK)
                finish()
            }

            // On error the screen stays open with every field intact, so the same input can be
            // submitted again.
            override fun onError(call: Call<SimpleResp<String?>>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                CustomToast.showError(mContext, msg)
            }

            override fun onEnd(call: Call<SimpleResp<String?>>?) {
                super.onEnd(call)
                ProgressDialogUtils.cancelProgress()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The upload layout receives every result, whatever the request code or result code,
        // before this screen filters for RESULT_OK.
        findViewById<NormalUploadLayout>(R.id.image_upload_layout).onActvityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == CustomTaskChooseRoomActivity.CHOOSE_ROOM_REQUEST) {
                // Expects a JSON object of room id to display label, written to LMManagerSharePref
                // by the room chooser.
                val customRoomList = LMManagerSharePref.getCustomRoomList()
                if (!TextUtils.isEmpty(customRoomList)) {
                    try {
                        val listType = object : TypeToken<HashMap<String, String>>() {}.type
                        val gson = Gson()
                        val hashMap: HashMap<String, String> = gson.fromJson(customRoomList, listType)
                        val keyList = hashMap.keys
                        // For example, {"12":"A-101","15":"A-102"} gives roomId "12,15", in
                        // HashMap iteration order. A single room shows its label, and several show
                        // the fixed prefix followed by the count.
                        roomId = keyList.joinToString(",")
                        if (keyList.size == 1) {
                            findViewById<TextView>(R.id.task_chooseTv).text = hashMap[keyList.first()]
                        } else if (keyList.isEmpty()) {
                            findViewById<TextView>(R.id.task_chooseTv).text = ""
                        } else {
                            // The colour span covers only the trailing count digits: with 12 rooms
                            // it starts at length minus 2 and runs to the end.
                            val span = SpannableString("已选择房号" + keyList.size)
                            span.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_tint_blue)), span.length - keyList.size.toString().length, span.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            findViewById<TextView>(R.id.task_chooseTv).text = span
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            if (data != null) when (requestCode) {
                CustomTaskChooseTypeActivity.REQUEST_CODE -> {
                    val params: CustomTaskTypeBean = data.getSerializableExtra("type_result_bean") as CustomTaskTypeBean
                    // The bean's value must be a numeric string, because toInt throws on anything
                    // else.
                    val value = params.value.toInt()

                    // Because && binds tighter than ||, the executor is cleared only when the type
                    // changes into or out of YZBF_TASK, the one type whose executor comes from the
                    // role chooser. For example, 5 to 1 clears it, while 1 to 3 keeps it.
                    if (YZBF_TASK == selectType && YZBF_TASK != value || selectType != YZBF_TASK && YZBF_TASK == value
                    ) {
                        executorId = ""
                        findViewById<TextView>(R.id.choose_executorTv).text = ""
                    }

                    selectType = value
                    // setUI also resets the room and device selections for the new type.
                    setUI(selectType, params.text)
                }
                CustomTaskChooseExecutorActivity.REQUEST_CODE -> {
                    val executorBean = data.getSerializableExtra("executor_result_bean") as CustomTaskExecutorBean
                    findViewById<TextView>(R.id.choose_executorTv).text = executorBean.name
                    executorId = executorBean.id
                }

                CustomTaskChooseDeviceActivity.REQUEST_CODE -> {
                    val deviceBean = data.getSerializableExtra("device_result_bean") as CustomTaskDeviceBean
                    findViewById<TextView>(R.id.task_chooseTv).text = deviceBean.name
                    deviceId = deviceBean.id
                }

                CustomTaskChooseRoleActivity.REQUEST_CODE -> {
                    // Stores the role so it can be passed back the next time the executor row
                    // opens the role chooser.
                    userType = data.getStringExtra("userType").safe()
                    val executorBean = data.getSerializableExtra("executor_result_bean") as CustomTaskExecutorBean
                    findViewById<TextView>(R.id.choose_executorTv).text = executorBean.name
                    executorId = executorBean.id
                }

                else -> {

                }

            }
        }
    }

    override fun onDestroy() {
        // Clears the shared room list so a later screen does not start by reading this screen's
        // selection.
        LMManagerSharePref.setCustomRoomList("")
        super.onDestroy()
    }

    /**
     * Type codes are not consecutive and are sent to the server as the taskType string; -1 is kept
     * free to mean no selection.
     */
    companion object {
        const val KGFXC_TASK = 1
        const val ZXXC_TASK = 2
        const val YZBF_TASK = 5
        const val ELSE_TASK = 10
        const val SBXJ_TASK = 3
        const val SBWB_TASK = 4
        const val REQUEST_ADD_CODE = 1000
        const val DEF_TASK_CODE = "def_taskCode"
        const val DEF_TASK_NAME = "def_taskName"

        /**
         * Passes both extras that setDefUI reads and starts the screen for REQUEST_ADD_CODE, so
         * the caller gets the RESULT_OK set by upLoadTask.
         */
        fun startAddNewCustomTaskActivity(context: Context, taskCode: Int, taskName: String) {
            val intent = Intent()
            intent.setClass(context, AddNewCustomTaskActivity::class.java)
            intent.putExtra(DEF_TASK_CODE, taskCode)
            intent.putExtra(DEF_TASK_NAME, taskName)
            UIHelper.jumpForResult(context, intent, REQUEST_ADD_CODE)
        }
    }
}
