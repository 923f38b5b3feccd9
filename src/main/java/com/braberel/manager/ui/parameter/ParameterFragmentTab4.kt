/*
 * Shows a device's latest repair, maintenance and patrol records in one list. The list is backed
 * by ParameterViewModel. setContent reads the arguments written by newInstance, wires the list,
 * empty view, pull-to-refresh and click handling, then registers observers before the first load.
 * Each load publishes a record bean, which is flattened into up to three typed rows, and then a
 * status, which updates the empty view and ends the refresh. Tapping a row opens the matching
 * module, subject to canOperation, module permission and any active offline download.
 */
package com.braberel.manager.ui.parameter

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.braberel.manager.R
import com.braberel.manager.app.BaseFragment
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.offline.OfflineDataType
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.maintain.ElevatorMaintMainActivity
import com.braberel.manager.ui.maintain.MaintMainActivity
import com.braberel.manager.ui.offlinedata.utils.OfflineDataDownloadManager
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.parameter.adapter.ParameterRecordAdapter
import com.braberel.manager.ui.parameter.bean.ParameterBean
import com.braberel.manager.ui.parameter.bean.ParameterRecordItemBean
import com.braberel.manager.ui.parameter.model.ParameterViewModel
import com.braberel.manager.ui.patrol.PatrolMainActivity
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.EmptyViewHelper
import com.braberel.manager.uitls.ModelPermissionUtils
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.safe

import kotlinx.android.synthetic.main.fragment_parameter_tab4.*

import yutiantian.normal.swipeRefresh.view.BaseSwipeRefreshLayout

class ParameterFragmentTab4 : BaseFragment() {
    private var mEmptyView: View? = null
    /**
     * Device the records belong to; null if the arguments lack it.
     */
    private var mParameterBean: ParameterBean? = null
    /**
     * When false, taps on rows do nothing; set from the arguments.
     */
    private var canOperation = true
    private val mAdapter: ParameterRecordAdapter by lazy { ParameterRecordAdapter() }
    private val mModel: ParameterViewModel by lazy { ParameterViewModel() }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_parameter_tab4
    }

    override fun setContent() {
        mParameterBean = arguments?.getSerializable("parameterBean") as ParameterBean?
        canOperation = arguments?.getBoolean("canOperation", true).safe(true)

        lv_info.layoutManager = LinearLayoutManager(mContext)
        lv_info.adapter = mAdapter

        // Hidden at first so it does not flash before the first result; settingStatus decides when
        // to show it.
        val emptyView = EmptyViewHelper.createDefaultEmptyView(mContext, lv_info)
        emptyView.gone()
        mEmptyView = emptyView
        mAdapter.emptyView = mEmptyView

        // Each pull reloads through the same path as the first load; settingStatus ends the
        // spinner.
        refresh_layotut.initSwipeRefresh {
            initData()
        }

        // The row type is set in the record observer: 1 repair, 2 maintenance, 3 patrol. Any other
        // value is ignored.
        mAdapter.setOnItemClickListener { bean: ParameterRecordItemBean ->
            with(bean) {
                when (type) {
                    1 -> {
                        // Leaves only the with block, so a read-only screen ignores the tap.
                        if (!canOperation) return@with
                        val intent = Intent(mContext, NewServiceOrderActivity::class.java)
                        // With no orderId the h5Url extra is null rather than a built URL.
                        intent.putExtra("h5Url", orderId?.let { ApiEnvManager.getServiceOrderDetailUrl(it) })
                        UIHelper.jump(mContext, intent)
                    }
                    2 -> {
                        if (!canOperation) return@with
                        if (ModelPermissionUtils.hasMaintPermission()) {
                            // Blocks entry while offline maintenance data is still downloading and
                            // shows a tip instead.
                            if (OfflineDataDownloadManager.isActive(OfflineDataType.MAINT)) {
                                CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                            } else if (maintType != 2) {
                                MaintMainActivity.start(mContext, "", false)
                            } else {
                                ElevatorMaintMainActivity.start(mContext, "")
                            }
                        } else {
                            // Shows a fixed no-permission message.
                            CustomToast.makeToast(mContext,"暂无相关权限")
                        }
                    }
                    3 -> {
                        if (!canOperation) return@with
                        if (ModelPermissionUtils.hasDevicePatrolPermission()) {
                            // Same download check as maintenance, using the patrol data type.
                            if (OfflineDataDownloadManager.isActive(OfflineDataType.PATROL)) {
                                CustomToast.makeToast(mContext, R.string.download_offline_data_click_module_downloading_tip)
                            } else {
                                UIHelper.jump(mContext, PatrolMainActivity::class.java)
                            }
                        } else {
                            CustomToast.makeToast(mContext,"暂无相关权限")
                        }
                    }
                }
            }
        }

        initViewCallBack()
        initData()
    }

    private fun initViewCallBack() {
        // type: 1 repair, 2 maintenance, 3 patrol
        mModel.mRecordBean.observe(this, Observer {
            val result = arrayListOf<ParameterRecordItemBean>()
            it.deviceFixDetailV?.let { bean ->
                bean.type = 1
                result.add(bean)
            }
            it.deviceMaintDetailV?.let { bean ->
                bean.type = 2
                result.add(bean)
            }
            it.devicePatrolDetailV?.let { bean ->
                bean.type = 3
                result.add(bean)
            }
            // Replaces the whole list on each result, so records missing from a reload disappear.
            mAdapter.setNewData(result)
        })

        // Visibility is decided only here, after a status arrives, so the empty view reflects the
        // data just set.
        mModel.mStatus.observe(this, Observer {
            settingStatus()
        })
    }

    private fun initData() {
        // Used for both the first load and each pull-to-refresh; the view model reports back
        // through the two LiveData observed above.
        mModel.getParameterRecordData(mContext, mParameterBean?.deviceID.safe())
    }

    private fun settingStatus() {
        // An empty adapter shows the empty view; one or more rows hide it.
        mEmptyView?.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
        refresh_layotut.refreshComplete()
    }

    companion object {
        /**
         * The argument keys must match the ones setContent reads; canOperation is read back with a
         * default of true.
         */
        fun newInstance(pb: ParameterBean, canOperation: Boolean): ParameterFragmentTab4 {
            return ParameterFragmentTab4().apply {
                arguments = Bundle().apply {
                    putSerializable("parameterBean", pb)
                    putBoolean("canOperation", canOperation)
                }
            }
        }
    }
}
