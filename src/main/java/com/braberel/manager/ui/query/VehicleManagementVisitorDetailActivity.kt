/*
 * Shows one visitor vehicle's details: a header with plate, visitor, owner and address above a
 * list of illegal parking records. Callers open it through start with a visitor id. refresh
 * fetches the detail, stores it in visitorVehicleDetailBean and calls setupViews to fill the
 * header and give the records to the adapter. While that bean is null the screen shows loading or
 * error states; once it is set, later failures leave the shown data in place.
 */
package com.braberel.manager.ui.query

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer

import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.query.bean.VehicleManagementVisitorVehicleDetailBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.UIHelper

import kotlinx.android.synthetic.main.vehicle_management_layout_visitor_vehicle_detail_header.view.*

class VehicleManagementVisitorDetailActivity : VehicleManagementDetailActivity() {

    companion object {

        /**
         * Puts the visitor id into the extra that visitorId reads back lazily, then hands the
         * intent to UIHelper.jump with the fragment.
         */
        fun start(fragment: Fragment, visitorId: String) {
            Intent(fragment.context, VehicleManagementVisitorDetailActivity::class.java).apply {
                putExtra(EXTRA_VISITOR_ID, visitorId)
                UIHelper.jump(fragment, this)
            }
        }

        private const val EXTRA_VISITOR_ID = "visitorId"
    }

    // Stays null until the first response with data arrives, and refresh and barRightOnclick both
    // branch on that.
    private var visitorVehicleDetailBean: VehicleManagementVisitorVehicleDetailBean? = null;

    private val visitorHeaderView: View by lazy { findViewById<RecyclerView>(R.id.recyclerView).inflate(R.layout.vehicle_management_layout_visitor_vehicle_detail_header) }
    private val visitorId: String by lazy { intent.getStringExtra(EXTRA_VISITOR_ID) }

    override fun barRightOnclick() {
        // Does nothing before a detail has loaded; otherwise it passes the plate, owner id and
        // community id with request code 1.
        visitorVehicleDetailBean ?: return
        IllegalParkCameraActivity.startForResult(this, visitorVehicleDetailBean?.plateNumber, visitorVehicleDetailBean?.ownerId, visitorVehicleDetailBean?.communityId, 1)
    }

    override fun setContent() {
        super.setContent()
        // The header goes above the record rows, and setupViews fills it in later, once data
        // arrives.
        adapter.addHeaderView(visitorHeaderView)
    }

    override fun refresh() {
        // The full loading view appears only on the first load; a refresh over data already shown
        // uses just the spinner.
        if (visitorVehicleDetailBean == null) {
            loadView.onLoad()
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = true
        // The filter drops responses without data, so the stream completes with no item, and
        // doOnComplete then shows the error view if nothing was loaded before. When data does
        // arrive, the subscriber runs before completion, so the bean is already set and no error
        // shows. doAfterTerminate clears the spinner after success and after failure.
        apiService.getVisitorVehicleDetail(visitorId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer(this))
                .filter { it.data != null }
                .map { it.data as VehicleManagementVisitorVehicleDetailBean }
                .doOnComplete { if (visitorVehicleDetailBean == null) loadView.onError() }
                .doAfterTerminate { findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false }
                .subscribe({
                    loadView.onloadFinish()
                    visitorVehicleDetailBean = it
                    setupViews()
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        // Data shown before stays on screen after a failed refresh; only a failure
                        // on the first load swaps in the error view.
                        if (visitorVehicleDetailBean == null) {
                            loadView.onError()
                        }
                    }
                })
    }

    private fun setupViews() {
        with(visitorHeaderView) {
            plateNumberView.text = visitorVehicleDetailBean?.plateNumber
            visitorNameView.text = visitorVehicleDetailBean?.visitorName
            // The phone is read at tap time, so the listener sees the latest bean, and a null or
            // empty number makes the tap do nothing.
            visitorNameView.setOnClickListener {
                val moiblePhone = visitorVehicleDetailBean?.moiblePhone
                if (moiblePhone.isNullOrEmpty()) return@setOnClickListener
                DialogManager.sendCall(mContext, moiblePhone)
            }
            ownerNameView.text = visitorVehicleDetailBean?.ownerName
            ownerNameView.setOnClickListener {
                val ownerPhone = visitorVehicleDetailBean?.ownerPhone
                if (ownerPhone.isNullOrEmpty()) return@setOnClickListener
                DialogManager.sendCall(mContext, ownerPhone)
            }
            ownerAddressView.text = visitorVehicleDetailBean?.roomAddress
        }
        val illegalParkRecords = visitorVehicleDetailBean?.illegalParkRecords
        // The records title hides when the list is null or empty, but the list itself is still
        // passed to setNewData below.
        if (illegalParkRecords.isNullOrEmpty()) {
            visitorHeaderView.findViewById<TextView>(R.id.illegalParkRecordTitleView).gone()
        } else {
            visitorHeaderView.findViewById<TextView>(R.id.illegalParkRecordTitleView).visible()
        }
        with(adapter) {
            setNewData(illegalParkRecords)
        }
    }
}
