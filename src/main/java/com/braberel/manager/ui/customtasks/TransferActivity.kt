/*
 * Lets the user choose an original executor and a receiving executor, then submits a task transfer
 * for them. Tapping either name field opens the executor chooser with a request code.
 * onActivityResult uses that code to write the returned name and id back into the matching field.
 * The commit button checks that both ids are set, builds a parameter map and passes it to upLoad.
 * On success the screen shows a toast and closes; on error it shows the message and stays open.
 * The title bar's right button opens the transfer record list.
 */
package com.braberel.manager.ui.customtasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean
import com.braberel.manager.ui.customtasks.selection.CustomTaskChooseExecutorActivity
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import retrofit2.Call

class TransferActivity : BaseTitleLoadViewActivity() {
    override fun getTitleString(): String {
        return "转派任务"
    }
    override fun getLayoutResId(): Int {
        return R.layout.activity_transfer
    }
    override fun getBarRightText(): String {
        return "转派记录"
    }

    override fun barRightOnclick() {
        TransferRecordActivity.startTransferRecordActivity(mContext)
    }

    /**
     * Lazy, so the service is only created the first time a transfer is submitted.
     */
    private val apiService: CustomTasksService by lazy { RetrofitManager.createService(CustomTasksService::class.java) }

    /**
     * Stays empty until the chooser returns a result for WORK_NOW_REQUEST; the commit button
     * treats an empty value as "not chosen".
     */
    private var workNowExecutorId = ""

    private var workNextExecutorId = ""

    override fun setContent() {
        // Sends the field's current text and id, plus the request code that onActivityResult uses
        // to send the chosen person back to this field.
        findViewById<TextView>(R.id.work_now_name).setOnClickListener {
            CustomTaskChooseExecutorActivity.startCustomTaskExecutorActivity(mContext,
                findViewById<TextView>(R.id.work_now_name).text.toString(), workNowExecutorId, WORK_NOW_REQUEST)
        }

        // Same as the field above, but uses WORK_NEXT_REQUEST so the result fills the receiver
        // field instead.
        findViewById<TextView>(R.id.work_next_name).setOnClickListener {
            CustomTaskChooseExecutorActivity.startCustomTaskExecutorActivity(mContext,
                findViewById<TextView>(R.id.work_next_name).text.toString(), workNextExecutorId, WORK_NEXT_REQUEST)
        }

        findViewById<Button>(R.id.commit_opinion).setOnClickListener {
            // The original executor is checked first, so when both are missing only the first
            // error toast appears.
            if (TextUtils.isEmpty(workNowExecutorId)) {
                CustomToast.showError(mContext, "请选择原执行人")
            } else if (TextUtils.isEmpty(workNextExecutorId)) {
                CustomToast.showError(mContext, "请选择接受人")
            } else {
                // These two keys are the only parameters sent with transferTask.
                val map = HashMap<String, String>()
                map["originalUserId"] = workNowExecutorId
                map["receiveUserId"] = workNextExecutorId
                upLoad(map)
            }
        }
    }

    private fun upLoad(params: HashMap<String, String>) {
        advanceEnqueue(apiService.transferTask(params),
            object : SimpleRetrofitCallback<SimpleResp<String>>() {
                override fun onSuccess(call: Call<SimpleResp<String>>, resp: SimpleResp<String>?) {
                    super.onSuccess(call, resp)
                    CustomToast.makeToast(mContext, "转派成功")
                    // Closing on success returns the user to the screen that opened this one.
                    finish()
                }

                override fun onError(
                    call: Call<SimpleResp<String>>, errorCode: String, msg: String
                ) {
                    super.onError(call, errorCode, msg)
                    // Shows the error message from the callback and leaves both selections in
                    // place so the user can resubmit.
                    CustomToast.showError(mContext, msg)
                }

                override fun onEnd(call: Call<SimpleResp<String>>) {
                    super.onEnd(call)
                }
            })
    }

    companion object {
        /**
         * The two codes must differ, because onActivityResult uses them to decide which field a
         * chosen person belongs to.
         */
        const val WORK_NOW_REQUEST = 21
        const val WORK_NEXT_REQUEST = 22

        fun startTransferActivity(context: Context) {
            UIHelper.jump(context, TransferActivity::class.java)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without RESULT_OK or without data are ignored, so cancelling the chooser keeps
        // the earlier selection.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                WORK_NOW_REQUEST -> {
                    // Reads the chosen executor from the executor_result_bean extra and takes its
                    // name for display and its id for the request.
                    val bean =
                        data.getSerializableExtra("executor_result_bean") as CustomTaskExecutorBean
                    findViewById<TextView>(R.id.work_now_name).text = bean.name
                    workNowExecutorId = bean.id
                    // Sets the text to black once a person has been chosen.
                    findViewById<TextView>(R.id.work_now_name).setTextColor(mContext.resources.getColor(R.color.tx_black))
                }
                WORK_NEXT_REQUEST -> {
                    val bean =
                        data.getSerializableExtra("executor_result_bean") as CustomTaskExecutorBean
                    findViewById<TextView>(R.id.work_next_name).text = bean.name
                    workNextExecutorId = bean.id
                    findViewById<TextView>(R.id.work_next_name).setTextColor(mContext.resources.getColor(R.color.tx_black))
                }
            }
        }
    }
}
