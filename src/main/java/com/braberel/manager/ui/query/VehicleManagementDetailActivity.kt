/*
 * Shows a vehicle's illegal-parking records in a list and reloads it whenever the user asks for
 * fresh data or returns successfully from a related screen. setContent sends the load view's
 * reload action and the swipe-to-refresh gesture to refresh(), which the owner subclass overrides
 * to fetch the data. Tapping a record's child view opens AddHandleResultActivity for that record.
 * The camera icon in the title bar is where subclasses start adding a new record under
 * REQUEST_CODE_ADD_NEW_ILLEGAL_PARK.
 */
package com.braberel.manager.ui.query

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.braberel.manager.R
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.ui.query.adapter.VehicleManagementIllegalParkRecordAdapter
import com.braberel.manager.ui.query.api.VehicleManagementService
import com.braberel.manager.uitls.Utils
import com.braberel.manager.widget.LoadView
import cn.com.uama.retrofitmanager.RetrofitManager

open class VehicleManagementDetailActivity : BaseTitleLoadViewActivity() {

    companion object {
        /**
         * Exposed as a plain Java field so subclasses and callers can start the add-record screen
         * with this code; a RESULT_OK reply to it triggers refresh().
         */
        @JvmField
        val REQUEST_CODE_ADD_NEW_ILLEGAL_PARK = 1

        /**
         * Used only for the handle-result screen started from a record tap.
         */
        private val REQUEST_CODE_HANDLE_RESULT = 2
    }

    protected val loadView: LoadView by lazy {
        LoadView.create(this)
    }

    protected val adapter by lazy {
        VehicleManagementIllegalParkRecordAdapter()
    }

    protected val apiService: VehicleManagementService by lazy {
        RetrofitManager.createService(VehicleManagementService::class.java)
    }

    override fun getTitleString(): String = getString(R.string.vehicle_management_detail_title)

    override fun getBarRightResId(): Int {
        return R.drawable.icon_camera_black
    }

    override fun getLayoutResId(): Int {
        return R.layout.vehicle_management_activity_detail
    }

    override fun setContent() {
        loadView.setReloadListener {
            refresh()
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addOnItemTouchListener(object : OnItemChildClickListener() {
            override fun SimpleOnItemChildClick(baseQuickAdapter: BaseQuickAdapter<*>?, view: View?, position: Int) {
                // The tapped position is checked against the current data size before adapter.data
                // is indexed, so a stale position is ignored instead of crashing.
                if (Utils.isIndexInvalid(position, adapter.data.size)) return

                AddHandleResultActivity.startForResult(mContext, adapter.data[position].illegalParkId, REQUEST_CODE_HANDLE_RESULT)
            }
        })

        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refresh() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both codes lead to the same full reload; any other request code or a non-OK result
        // leaves the list as it is.
        when {
            requestCode == REQUEST_CODE_ADD_NEW_ILLEGAL_PARK && resultCode == Activity.RESULT_OK -> {
                refresh()
            }
            requestCode == REQUEST_CODE_HANDLE_RESULT && resultCode == Activity.RESULT_OK -> {
                refresh()
            }
        }
    }
}
