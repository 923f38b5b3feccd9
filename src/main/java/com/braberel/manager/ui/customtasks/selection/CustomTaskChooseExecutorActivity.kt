/*
 * Shows an executor list fetched in one request and returns the row the user picks to the caller.
 * The companion starter launches it for a result with the current selection in the intent.
 * setContent builds the adapter over mList from those extras and then loads the data, which
 * refills mList. A tap reaches onCheck through the adapter listener and finishes the screen with
 * the bean. The toolbar's right icon opens the search screen, and onActivityResult relays that
 * screen's result so the caller gets one result either way.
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
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseExecutorAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import retrofit2.Call
import java.io.Serializable

/**
 * The activity is its own adapter listener, so the adapter calls onCheck when a row is chosen.
 */
class CustomTaskChooseExecutorActivity : BaseTitleLoadViewActivity(), CustomTaskChooseExecutorAdapter.CustomTaskListener {
    private val apiService by lazy { RetrofitManager.createService(CustomTasksService::class.java) }

    private lateinit var adapter: CustomTaskChooseExecutorAdapter
    /**
     * This is the same list object given to the adapter in setContent. loadData clears and refills
     * it in place instead of assigning a new list, then notifies the adapter.
     */
    private val mList = mutableListOf<CustomTaskExecutorBean>()
    /**
     * Holds the selection text from the launching intent, which is passed on to the search screen.
     */
    private var selectStr = ""

    companion object {
        /**
         * The last arguments given to the starter are kept in these shared fields. Each instance
         * opens the search screen with the selection from its own intent.
         */
        private var mSelectStr = ""
        private var mSelectId = ""
        const val REQUEST_CODE = 12
        const val SELECTED_STR = "executor_selected_str"
        const val SELECTED_ID = "executor_selected_id"
        const val RESULT_BEAN = "executor_result_bean"

        /**
         * Only a positive requestCode is used as given. Null, zero or a negative value, including
         * the default of -99, falls back to REQUEST_CODE: passing 5 launches with 5, while
         * omitting it launches with 12.
         */
        fun startCustomTaskExecutorActivity(context: Context, selectStr: String, selectId: String, requestCode: Int? = -99) {
            mSelectId = selectId
            mSelectStr = selectStr
            val intent = Intent().apply {
                setClass(context, CustomTaskChooseExecutorActivity::class.java)
                putExtra(SELECTED_STR, selectStr)
                putExtra(SELECTED_ID, selectId)
            }

            if (requestCode != null && requestCode > 0) {
                UIHelper.jumpForResult(context, intent, requestCode)
            } else {
                UIHelper.jumpForResult(context, intent, REQUEST_CODE)
            }
        }
    }

    override fun setContent() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        selectStr = intent.getStringExtra(SELECTED_STR)
        adapter = CustomTaskChooseExecutorAdapter(mList,selectStr,intent.getStringExtra(SELECTED_ID),this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // Loading starts only after the lateinit adapter is assigned and attached, because the
        // success callback calls adapter.notifyDataSetChanged.
        loadData()
    }

    /**
     * bean may be null and is returned under RESULT_BEAN unchanged; the screen closes right after
     * setting RESULT_OK.
     */
    override fun onCheck(bean: CustomTaskExecutorBean?) {
        val intent = Intent().apply {
            putExtra(RESULT_BEAN, bean)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getTitleString(): String {
        return "选择执行人"
    }

    override fun getBarRightResId(): Int {
        return R.drawable.search_icon
    }

    override fun barRightOnclick() {
        SearchCustomTaskChooseExecutorActivity.startCustomTaskExecutorActivity(mContext,
                selectStr, intent.getStringExtra(SELECTED_ID) ?: "")
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_custom_task_choose_layout
    }

    private fun loadData() {
        advanceEnqueue(
            apiService.getCustomTaskExecutor(null),
            object : SimpleRetrofitCallback<SimpleListResp<CustomTaskExecutorBean>>() {
                override fun onSuccess(call: Call<SimpleListResp<CustomTaskExecutorBean>>?, resp: SimpleListResp<CustomTaskExecutorBean>?) {
                    super.onSuccess(call, resp)
                    // A null response leaves the current rows untouched, while a response with
                    // null data empties the list.
                    resp?.let {
                        mList.clear()
                        it.data?.let { data -> mList.addAll(data) }
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun onError(call: Call<SimpleListResp<CustomTaskExecutorBean>>?, errorCode: String?, msg: String?) {
                    super.onError(call, errorCode, msg)
                    // A failure only shows the message, and rows already loaded stay on screen.
                    CustomToast.showError(mContext, msg)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A selection made on the search screen is passed straight back to the caller
        if (Activity.RESULT_OK == resultCode && null != data && requestCode == SearchCustomTaskChooseExecutorActivity.REQUEST_CODE) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
