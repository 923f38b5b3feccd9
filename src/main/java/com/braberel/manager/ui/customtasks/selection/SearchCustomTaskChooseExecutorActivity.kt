/*
 * Lets the user search for a custom-task executor by keyword and returns the chosen one to the
 * caller as a result. The companion starts it for a result, passing the already selected text and
 * id, which onCreate hands to the adapter together with a shared list. An IME search action stores
 * the keyword and calls loadData, whose callback refills that list in place or, on error, clears
 * the stored keyword. When the adapter reports a pick through onCheck, the bean goes back under
 * RESULT_BEAN with RESULT_OK and the screen closes.
 */
package com.braberel.manager.ui.customtasks.selection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseActivity
import com.braberel.manager.ui.customtasks.adapter.CustomTaskChooseExecutorAdapter
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean
import com.braberel.manager.ui.customtasks.service.CustomTasksService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_search_custom_task_choose_layout.*

import retrofit2.Call

/**
 * 搜索人员选择
 */
class SearchCustomTaskChooseExecutorActivity : BaseActivity(), CustomTaskChooseExecutorAdapter.CustomTaskListener {

    companion object {

        /**
         * Fallback request code, used whenever the caller passes null or a value that is not
         * positive.
         */
        const val REQUEST_CODE = 13 // 请求码
        const val SELECTED_STR = "executor_selected_str" // 已选执行人
        const val SELECTED_ID = "executor_selected_id" // 已选执行人
        const val RESULT_BEAN = "executor_result_bean" // 结果

        /**
         * 跳转
         */
        fun startCustomTaskExecutorActivity(context: Context, selectStr: String, selectId: String, requestCode: Int? = -99) {
            Intent().apply {
                setClass(context, SearchCustomTaskChooseExecutorActivity::class.java)
                putExtra(SELECTED_STR, selectStr)
                putExtra(SELECTED_ID, selectId)
                // With the default -99, or with null or 0, this check fails and REQUEST_CODE 13 is
                // used; a caller passing 20 gets 20 back in its result callback.
                if (requestCode != null && requestCode > 0) {
                    UIHelper.jumpForResult(context, this, requestCode)
                } else {
                    UIHelper.jumpForResult(context, this, REQUEST_CODE)
                }
            }
        }
    }


    private lateinit var adapter: CustomTaskChooseExecutorAdapter
    private var selectStr: String = ""

    private val apiService: CustomTasksService by lazy {
        RetrofitManager.createService(CustomTasksService::class.java)
    }

    private var searchKeyword = ""

    /**
     * The same list instance is given to the adapter, so loadData must change it in place and then
     * notify the adapter.
     */
    private val mList = ArrayList<CustomTaskExecutorBean>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_custom_task_choose_layout)

        recycler_view.layoutManager = LinearLayoutManager(mContext)

        tv_cancel.setOnClickListener {
            finish()
        }
        selectStr = intent.getStringExtra(SELECTED_STR)
        adapter = CustomTaskChooseExecutorAdapter(mList, selectStr, intent.getStringExtra(SELECTED_ID), this)
        recycler_view.adapter = adapter

        // Only the IME search action is handled and consumed here; any other action returns false
        // so default handling still runs.
        et_search_comm.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //判断本次搜索值和上次搜索值是否一样，如果一样，则不进行搜索
                if (v.text.toString() == searchKeyword) {
                    return@setOnEditorActionListener true
                }
                // The keyword is stored before the request. If that request fails, the stored
                // keyword is cleared so the same text can be searched again.
                searchKeyword = et_search_comm.text.toString()
                loadData(searchKeyword)
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * The cast to Serializable? passes a null bean through, and a non-null bean only succeeds at
     * runtime if its type implements Serializable.
     */
    override fun onCheck(bean: CustomTaskExecutorBean?) {
        val intent = Intent()
        intent.putExtra(RESULT_BEAN, bean as Serializable?)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun loadData(searchKey: String) {
        advanceEnqueue(apiService.getCustomTaskExecutor(searchKey),
                object : SimpleRetrofitCallback<SimpleListResp<CustomTaskExecutorBean>>() {
                    override fun onSuccess(call: Call<SimpleListResp<CustomTaskExecutorBean>>?, resp: SimpleListResp<CustomTaskExecutorBean>?) {
                        super.onSuccess(call, resp)
                        // A null response leaves the current rows untouched; otherwise the old
                        // rows are replaced, not appended.
                        if (resp != null) {
                            mList.clear()
                            mList.addAll(resp.data)
                            adapter.notifyDataSetChanged()
                        }
                    }

                    override fun onError(call: Call<SimpleListResp<CustomTaskExecutorBean>>?, errorCode: String?, msg: String?) {
                        super.onError(call, errorCode, msg)
                        // Clear only if no newer search has replaced the keyword: if a search for
                        // "a" fails after "b" was entered, searchKeyword stays "b".
                        if (searchKeyword == searchKey) {
                            searchKeyword = ""
                        }
                        CustomToast.showError(mContext, msg)
                    }
                })
    }
}
