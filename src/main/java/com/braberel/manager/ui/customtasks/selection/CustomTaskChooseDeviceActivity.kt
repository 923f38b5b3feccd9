/*
 * Shows the devices for one task type and hands the tapped device back to the screen that opened
 * it. The companion starter opens this screen for a result with request code 14 and passes the
 * current selection string and the task type as extras. setContent reads the selection and then
 * loads the device list. The response builds an adapter with this activity as its listener, so a
 * tap reaches onCheck, which returns the device under RESULT_BEAN with RESULT_OK and finishes. A
 * failed request shows the server message as an error toast.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseDeviceAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskDeviceBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper

import java.io.Serializable
import java.util.HashMap

import retrofit2.Call

class CustomTaskChooseDeviceActivity:BaseTitleLoadViewActivity(),CustomTaskChooseDeviceAdapter.CustomTaskListener {
    private lateinit var adapter: CustomTaskChooseDeviceAdapter

    companion object {
        /**
         * The calling screen should match this code when it receives the result.
         */
        const val REQUEST_CODE = 14
        const val SELECTED_STR = "device_selected_str"
        const val TASK_TYPE = "task_type"
        const val RESULT_BEAN = "device_result_bean"
        const val SBXJ_TASK_TYPE = "3"     // 设备巡检
        const val SBWB_TASK_TYPE = "4"     // 设备维保

        fun startCustomTaskChooseDeviceActivity(
            context: Context, selectStr: String, taskType: String
        ) {
            val intent = Intent()
            intent.setClass(context, CustomTaskChooseDeviceActivity::class.java)
            intent.putExtra(SELECTED_STR, selectStr)
            intent.putExtra(TASK_TYPE, taskType)
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }
    }

    private val apiService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }

    /**
     * Created on first use, in the success callback, and attached to the recycler view.
     */
    private val emptyView: View by lazy {
        EmptyViewHelper.createDefaultEmptyView(
            mContext,
            findViewById<RecyclerView>(R.id.recycler_view)
        )
    }

    private var selectStr: String = ""

    override fun setContent() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        // The selection must be read before loadData, because the adapter is built with it.
        selectStr = intent.getStringExtra(SELECTED_STR)
        loadData()
    }

    /**
     * Called through the adapter's listener; the tapped bean is put in the result intent under
     * RESULT_BEAN.
     */
    override fun onCheck(bean: CustomTaskDeviceBean) {
       val intent = Intent()
        intent.putExtra(RESULT_BEAN,bean as Serializable)
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    private fun loadData() {
        val params = HashMap<String,String>()
        // The task type from the launching intent is the only request parameter.
        val taskType = intent.getStringExtra(TASK_TYPE)
        params["taskType"] = taskType
        advanceEnqueue(apiService.getDeviceNo(params),object: SimpleRetrofitCallback<SimpleListResp<CustomTaskDeviceBean>>(){
            override fun onSuccess(
                call: Call<SimpleListResp<CustomTaskDeviceBean>>?,
                resp: SimpleListResp<CustomTaskDeviceBean>?
            ) {
                super.onSuccess(call, resp)
                // With no data the method returns before an adapter is set, so neither the list
                // nor the empty view appears.
                if(resp?.data==null) return;
                adapter = CustomTaskChooseDeviceAdapter(resp.data,selectStr,this@CustomTaskChooseDeviceActivity)
                adapter.setEmptyView(emptyView)
                // The empty view starts hidden so that it is shown only by showEmpty when the list
                // has no items.
                emptyView.visibility = View.INVISIBLE
                findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                if (resp.data.size == 0) {
                    showEmpty()
                }
            }

            override fun onError(
                call: Call<SimpleListResp<CustomTaskDeviceBean>>?,
                errorCode: String?,
                msg: String?
            ) {
                // The base class handles the call first, then the server message is shown as an
                // error toast.
                super.onError(call, errorCode, msg)
                CustomToast.showError(mContext,msg)
            }
        })
    }

    private fun showEmpty() {
        // The view is made visible only if it is not already shown.
        if (!emptyView.isShown) {
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_custom_task_choose_layout

    override fun getTitleString(): String = "选择设备"
}
