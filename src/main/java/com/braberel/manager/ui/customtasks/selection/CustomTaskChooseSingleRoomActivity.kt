/*
 * Shows the rooms the server returns for one task type and hands the room the user taps back to
 * the screen that opened this one. The companion helper starts it for a result with the previously
 * selected string and the task type as extras. `setContent` reads those extras and calls
 * `loadData`. A successful response builds the adapter from the list, passing along the selected
 * string and this activity as listener. The adapter's `onCheck` callback puts the tapped bean in
 * the result and closes the screen.
 */
package com.braberel.manager.ui.customtasks.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseSingleRoomAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskSelectSingleRoomBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.UIHelper

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_custom_task_choose_layout.*

import retrofit2.Call

class CustomTaskChooseSingleRoomActivity : BaseTitleLoadViewActivity(), CustomTaskChooseSingleRoomAdapter.CustomTaskListener {
    private val apiService by lazy { RetrofitManager.createService(CustomTasksService::class.java) }
    /**
     * Created on first access, which happens in the success callback. It is attached to the
     * adapter, then hidden, and made visible only by `showEmpty` when the list is empty.
     */
    private val emptyView: View by lazy { EmptyViewHelper.createEmptyView(mContext, recycler_view, R.drawable.feedback_none, "暂无数据") }
    /**
     * Holds the `SELECTED_STR` extra from the launching intent; it is given to the adapter when
     * the list arrives.
     */
    private var selectStr = ""

    private lateinit var adapter: CustomTaskChooseSingleRoomAdapter
    override fun setContent() {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        selectStr = intent.getStringExtra(SELECTED_STR)
        loadData()
    }

    /**
     * Returns the bean as the `RESULT_BEAN` extra with `RESULT_OK` even when it is null, then
     * finishes, so each visit yields at most one choice.
     */
    override fun onCheck(bean: CustomTaskSelectSingleRoomBean?) {
        val intent = Intent()
        intent.putExtra(RESULT_BEAN, bean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        const val SELECTED_STR = "single_room_selected_str"
        const val RESULT_BEAN = "single_room_result_bean"
        /**
         * Request code used by `startCustomTaskChooseSingleRoomActivity`; the caller's result
         * handler must match on 13.
         */
        const val REQUEST_CODE = 13
        const val TASK_TYPE = "task_type"
        const val KGFXC_TASK_TYPE = "1"
        const val ZXXC_TASK_TYPE = "2"

        fun startCustomTaskChooseSingleRoomActivity(context: Context, selectStr: String, taskType: String) {
            val intent = Intent()
            intent.setClass(context, CustomTaskChooseSingleRoomActivity::class.java)
            intent.putExtra(SELECTED_STR, selectStr)
            intent.putExtra(TASK_TYPE, taskType)
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }
    }

    /**
     * The request body is a single-entry map, `taskType` to the `TASK_TYPE` extra, which the
     * caller sets to a value such as `KGFXC_TASK_TYPE` "1" or `ZXXC_TASK_TYPE` "2".
     */
    private fun loadData() {
        val buildIdMap = HashMap<String, String>()
        val taskTypeStr: String = intent.getStringExtra(TASK_TYPE)
        buildIdMap.put("taskType", taskTypeStr)
        advanceEnqueue(apiService.getSingleRoom(buildIdMap),
                object : SimpleRetrofitCallback<SimpleListResp<CustomTaskSelectSingleRoomBean>>() {
                    override fun onSuccess(call: Call<SimpleListResp<CustomTaskSelectSingleRoomBean>>?, resp: SimpleListResp<CustomTaskSelectSingleRoomBean>?) {
                        super.onSuccess(call, resp)
                        resp?.let {
                            // A new adapter is built on every successful response; with a null
                            // response nothing is set up and the list stays blank.
                            adapter = CustomTaskChooseSingleRoomAdapter(resp.data, selectStr, this@CustomTaskChooseSingleRoomActivity)
                            adapter.setEmptyView(emptyView)
                            // Hidden right after being attached so it does not flash before the
                            // size check; the size check then shows it only for an empty list.
                            emptyView.visibility = View.INVISIBLE
                            recycler_view.adapter = adapter
                            // For example, a response with 0 rooms still gets an adapter, and the
                            // empty view is shown; with 3 rooms it stays hidden.
                            if (resp.data.size == 0) {
                                showEmpty()
                            }
                        }
                    }

                    // On failure no adapter is attached; only the server message is shown as an
                    // error toast.
                    override fun onError(call: Call<SimpleListResp<CustomTaskSelectSingleRoomBean>>?, errorCode: String?, msg: String?) {
                        super.onError(call, errorCode, msg)
                        CustomToast.showError(mContext, msg)

                    }

                })
    }

    private fun showEmpty() {
        // Visibility is changed only when the view is not already on screen.
        if (!emptyView.isShown) {
            emptyView.visibility = View.VISIBLE
        }
    }

    override fun getTitleString(): String {
        return "选择房号"
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_custom_task_choose_layout
    }
}
