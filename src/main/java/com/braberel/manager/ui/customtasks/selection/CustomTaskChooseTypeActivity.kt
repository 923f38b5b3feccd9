/*
 * Lets the user pick a custom task type and returns the chosen bean to the caller. Callers launch
 * it through startCustomTaskTypeActivity, which stores the current selection string under
 * SELECTED_STR and starts it for a result with request code 11. setContent reads that string and
 * then requests the type list; the adapter is built only in the success callback. When the adapter
 * reports a check through onCheck, the bean is returned under RESULT_BEAN with RESULT_OK and the
 * screen finishes.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseTypeAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskTypeBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import retrofit2.Call

class CustomTaskChooseTypeActivity : BaseTitleLoadViewActivity(), CustomTaskChooseTypeAdapter.CustomTaskListener {

    /**
     * Assigned only when a non-null response arrives, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: CustomTaskChooseTypeAdapter
    /**
     * Holds the caller's current selection, which is handed to the adapter to mark the matching
     * type.
     */
    private var selectStr = ""

    private val apiService: CustomTasksService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_custom_task_choose_layout
    }

    override fun getTitleString(): String {
        return "选择任务类型"
    }

    override fun setContent() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        // Must be read before loadData, because the adapter built in the callback takes this
        // value.
        selectStr = intent.getStringExtra(SELECTED_STR)
        loadData()
    }

    override fun onCheck(bean: CustomTaskTypeBean?) {
        val intent = Intent()
        // The bean is put as received, including null, and travels back under RESULT_BEAN.
        intent.putExtra(RESULT_BEAN, bean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val RESULT_BEAN = "type_result_bean"
        const val SELECTED_STR = "type_selected_str"
        const val REQUEST_CODE = 11
        fun startCustomTaskTypeActivity(context: Context, selectStr: String) {
            val intent = Intent()
            intent.setClass(context, CustomTaskChooseTypeActivity::class.java)
            intent.putExtra(SELECTED_STR, selectStr)
            // The request code must match the one the calling screen checks in its own
            // onActivityResult.
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }
    }

    private fun loadData() {
        // The list stays empty until this request succeeds, since no adapter is attached before
        // then.
        advanceEnqueue(apiService.getCustomTaskType(), object : SimpleRetrofitCallback<SimpleListResp<CustomTaskTypeBean?>?>() {
            override fun onSuccess(call: Call<SimpleListResp<CustomTaskTypeBean?>?>?, resp: SimpleListResp<CustomTaskTypeBean?>?) {
                super.onSuccess(call, resp)
                // A null response attaches no adapter, leaving the list blank without an error
                // message.
                if (resp != null) {
                    // A new adapter is built from the response data on each successful load and
                    // replaces any earlier one.
                    adapter = CustomTaskChooseTypeAdapter(resp.data, selectStr, this@CustomTaskChooseTypeActivity)
                    findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                }
            }

            override fun onError(call: Call<SimpleListResp<CustomTaskTypeBean?>?>?, errorCode: String?, msg: String?) {
                super.onError(call, errorCode, msg)
                // On failure the server message is shown as a toast and the screen stays open.
                CustomToast.showError(mContext, msg)
            }
        })
    }
}
