/*
 * Loads one owner's vehicle by the id passed in the start intent and shows it as a header above
 * that vehicle's illegal-parking records. refresh() fetches the detail, keeps it in detailBean and
 * hands it to setupViews, which fills the header and gives the records to the adapter. The header
 * must be attached in setContent before any data arrives, and detailBean being null is what marks
 * the first load, which decides whether the full-screen load view or only the swipe spinner is
 * used.
 */
package com.braberel.manager.ui.query

import android.content.Intent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper
import cn.com.uama.retrofitmanager.bean.BaseResp
import cn.com.uama.retrofitmanager.bean.SimpleResp
import cn.com.uama.retrofitmanager.rx.ErrorConsumer
import com.braberel.manager.R
import com.braberel.manager.core.extension.gone
import com.braberel.manager.core.extension.inflate
import com.braberel.manager.core.extension.visible
import com.braberel.manager.ui.query.bean.VehicleManagementOwnerVehicleDetailBean
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.DialogManager
import com.braberel.manager.uitls.UIHelper

class VehicleManagementOwnerDetailActivity : VehicleManagementDetailActivity() {

    /**
     * Stays null until the first successful fetch; refresh() and the camera button both depend on
     * that.
     */
    private var detailBean: VehicleManagementOwnerVehicleDetailBean? = null

    private val ownerCarId: String by lazy {
        intent.getStringExtra(EXTRA_OWNER_CAR_ID)
    }

    private val ownerHeaderView: View by lazy {
        findViewById<RecyclerView>(R.id.recyclerView).inflate(R.layout.vehicle_management_layout_owner_vehicle_detail_header)
    }

    override fun barRightOnclick() {
        // Before the detail has loaded the plate number falls back to an empty string and
        // communityId may be null. A RESULT_OK reply comes back to the parent's onActivityResult,
        // which calls refresh().
        IllegalParkCameraActivity.goForResult(this, detailBean?.plateNumber.orEmpty(), detailBean?.communityId, REQUEST_CODE_ADD_NEW_ILLEGAL_PARK)
    }

    override fun setContent() {
        super.setContent()

        // super.setContent() has already attached the adapter, so the header sits above the
        // records from the start, and setupViews can fill it later.
        adapter.addHeaderView(ownerHeaderView)
    }

    override fun refresh() {
        // The full-screen loading state is shown only on the first load; later refreshes keep the
        // current content and rely on the swipe spinner.
        if (detailBean == null) {
            loadView.onLoad()
        }
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = true
        apiService
                .getOwnerVehicleDetail(ownerCarId)
                .compose(AdvancedRetrofitHelper.rxObservableTransformer<SimpleResp<VehicleManagementOwnerVehicleDetailBean>>(this))
                .filter {
                    // A response without data is dropped here, so subscribe's success branch never
                    // sees null; the stream still ends and the spinner is cleared.
                    it.data != null
                }
                .map {
                    it.data
                }
                .doAfterTerminate { findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false }
                .subscribe({ t ->
                    loadView.onloadFinish()
                    // Storing the bean before setupViews matters, because setupViews reads only
                    // detailBean.
                    detailBean = t
                    setupViews()
                }, object : ErrorConsumer() {
                    override fun onError(baseResp: BaseResp?) {
                        CustomToast.makeNetErrorToast(mContext, baseResp?.msg)
                        // If data was shown earlier, a failed refresh keeps it on screen and
                        // reports the failure only as a toast.
                        if (detailBean == null) {
                            loadView.onError()
                        }
                    }
                })

    }

    private fun setupViews() {
        ownerHeaderView.apply {
            detailBean?.let { bean ->
                findViewById<TextView>(R.id.plateNumberView).text = bean.plateNumber
                // Brand and model are joined with no separator, e.g. "Audi" + "A4" gives "AudiA4"; a
                // missing one adds nothing.
                val carBrandAndModel = "${bean.carBrand.orEmpty()}${bean.carModel.orEmpty()}"
                // The line is hidden only when brand, model and colour are all empty. For example,
                // with brand and model null and colour "White", carBrandAndModel is "" and the
                // view shows the format string filled with "" and "White".
                if (carBrandAndModel.isEmpty() && bean.carColor.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.carModelView).gone()
                } else {
                    findViewById<TextView>(R.id.carModelView).visible()
                    findViewById<TextView>(R.id.carModelView).text = if (bean.carColor.isNullOrEmpty()) {
                        carBrandAndModel
                    } else {
                        getString(R.string.vehicle_management_two_item_last_in_parentheses_format, carBrandAndModel, bean.carColor)
                    }
                }
                if (bean.carPortAddress.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.carPortAddressView).gone()
                } else {
                    findViewById<TextView>(R.id.carPortAddressView).visible()
                    findViewById<TextView>(R.id.carPortAddressView).text = bean.carPortAddress
                }
                if (bean.parkCardNumber.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.parkCardView).gone()
                } else {
                    findViewById<TextView>(R.id.parkCardView).visible()
                    // A park card without an expiry time shows just its number; with one, both go
                    // through the two-argument format string.
                    if (bean.expireTime.isNullOrEmpty()) {
                        findViewById<TextView>(R.id.parkCardView).text = bean.parkCardNumber
                    } else {
                        findViewById<TextView>(R.id.parkCardView).text = getString(R.string.vehicle_management_park_card_number_and_expired_time_format, bean.parkCardNumber, bean.expireTime)
                    }
                }
                findViewById<TextView>(R.id.ownerNameView).text = bean.ownerName
                findViewById<TextView>(R.id.ownerNameView).setOnClickListener {
                    // The tap is ignored when the owner name is null or empty; otherwise
                    // ownerPhone is passed to DialogManager.sendCall.
                    if (bean.ownerName.isNullOrEmpty()) return@setOnClickListener

                    DialogManager.sendCall(mContext, bean.ownerPhone)
                }

                // One clickable line per room of the owner
                findViewById<LinearLayout>(R.id.ownerRoomsLayout).removeAllViews()
                // The rows are cleared first so that repeated refreshes don't stack duplicates.
                // Only rows after the first get the small top margin, so the first room lines up
                // with the layout's top. Tapping a row opens the search screen for that room's
                // info.
                bean.ownerRoomInfos?.forEachIndexed { index, ownerRoomInfoBean ->
                    val roomInfoView = TextView(mContext, null, R.style.NormalTextStyle)
                    val layoutParms = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        if (index > 0) {
                            topMargin = resources.getDimensionPixelSize(R.dimen.margin_xsmall)
                        }
                    }
                    roomInfoView.text = ownerRoomInfoBean?.roomAddress
                    findViewById<LinearLayout>(R.id.ownerRoomsLayout).addView(roomInfoView, layoutParms)
                    roomInfoView.setOnClickListener {
                        VehicleManagementSearchActivity.start(mContext, ownerRoomInfoBean)
                    }
                }
            }
        }
        val illegalParkRecords = detailBean?.illegalParkRecords
        // The records title is shown only when there is at least one record, while setNewData
        // receives the list even when it is null or empty.
        if (illegalParkRecords.isNullOrEmpty()) {
            ownerHeaderView.findViewById<TextView>(R.id.illegalParkRecordTitleView).gone()
        } else {
            ownerHeaderView.findViewById<TextView>(R.id.illegalParkRecordTitleView).visible()
        }
        adapter.setNewData(illegalParkRecords)
    }

    companion object {

        private val EXTRA_OWNER_CAR_ID = "ownerCarId"

        /**
         * Packs ownerCarId into the intent under the key that ownerCarId later reads, then lets
         * UIHelper.jump launch it from the fragment.
         */
        fun start(fragment: Fragment, ownerCarId: String) {
            val intent = Intent(fragment.context, VehicleManagementOwnerDetailActivity::class.java)
            intent.putExtra(EXTRA_OWNER_CAR_ID, ownerCarId)
            UIHelper.jump(fragment, intent)
        }
    }
}
