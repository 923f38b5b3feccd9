/*
 * Lets the user pick a visit type from a server-supplied list and hands the choice back to the
 * caller. startVisitOwnerChooseActivity launches this screen for a result with REQUEST_CODE and
 * can pass the current selection. setContent only prepares the list and shows the empty view, and
 * onResume fetches the types. When the list is non-empty, an adapter is built with the preselected
 * type. Checking an item returns that bean under RESULT_BEAN with RESULT_OK and closes the screen.
 */
package com.braberel.manager.ui.visitowner

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleListResp

import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.visitowner.adapter.VisitTypeListAdapter
import com.braberel.manager.ui.visitowner.bean.VisitTypeBean
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.ListUtils
import com.braberel.manager.uitls.UIHelper

import kotlinx.android.synthetic.main.activity_visit_type_choose.*

import retrofit2.Call

class VisitTypeChooseActivity : BaseTitleLoadViewActivity() {
    private lateinit var apiService: VisitOwnerService
    /**
     * Assigned only when a non-empty list arrives, and replaced on every later successful load.
     */
    private lateinit var adapter: VisitTypeListAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_visit_type_choose
    }

    override fun getTitleString(): String {
        return "选择访问方式"
    }

    override fun setContent() {
        apiService = RetrofitManager.createService(VisitOwnerService::class.java)
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        // The empty view shows until a non-empty list arrives, so a failed or empty load leaves it
        // in place.
        ev.visibility = View.VISIBLE
        recycler_view.visibility = View.GONE
    }


    private fun loadData() {
        advanceEnqueue(apiService.getVisitType(), object : SimpleRetrofitCallback<SimpleListResp<VisitTypeBean>>() {
            override fun onSuccess(call: Call<SimpleListResp<VisitTypeBean>>, resp: SimpleListResp<VisitTypeBean>?) {
                try {
                    // A null response throws at resp!!. The exception is caught and printed, and
                    // the screen stays in its current state.
                    if (!ListUtils.isListEmpty(resp!!.data)) {
                        ev.visibility = View.GONE
                        recycler_view.visibility = View.VISIBLE
                        // The SELECT_TYPE extra is absent when the caller passed a null or empty
                        // selectType, so the adapter then receives null.
                        adapter = VisitTypeListAdapter(resp.data, intent.getStringExtra(SELECT_TYPE))
                        recycler_view.adapter = adapter
                        // Checking an item returns immediately, and the result intent carries the
                        // chosen VisitTypeBean.
                        adapter.setOnCheckedListener { visitTypeBean ->
                            Intent().let {
                                it.putExtra(RESULT_BEAN, visitTypeBean)
                                setResult(Activity.RESULT_OK, it)
                                finish()
                            }
                        }
                    } else {
                        // An empty list switches back to the empty view, even if an earlier load
                        // had shown items.
                        ev.visibility = View.VISIBLE
                        recycler_view.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(call: Call<SimpleListResp<VisitTypeBean>>, errorCode: String, message: String) {
                // On error the screen only shows a toast, and the visible views are left as they
                // were.
                CustomToast.makeNetErrorToast(mContext, message)

            }

            override fun onEnd(call: Call<SimpleListResp<VisitTypeBean>>) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list is fetched on every resume, including after returning from other screens, and
        // each successful load rebuilds the adapter.
        loadData()
    }

    companion object {
        /**
         * Callers compare the returned request code with this value before reading RESULT_BEAN
         * from the result.
         */
        const val REQUEST_CODE = 34
        const val SELECT_TYPE = "select_type"
        const val RESULT_BEAN = "result_bean"
        fun startVisitOwnerChooseActivity(context: Context, selectType: String? = "") {
            val intent = Intent(context, VisitTypeChooseActivity::class.java)
            // Null or empty selections are skipped, so the extra is present only when there is a
            // real type to preselect.
            if (!TextUtils.isEmpty(selectType)) {
                intent.putExtra(SELECT_TYPE, selectType)
            }
            UIHelper.jumpForResult(context, intent, REQUEST_CODE)
        }
    }
}
