/*
 * Shows one owner-visit record, fetched by the id passed in the launching intent. setContent
 * creates the service, reads the id, wires the three-column photo grid and the report link, and
 * then calls loadData. When the detail arrives, setUI fills every row and stores reportId.
 * loadStepData then requests the step lists and picks one by the record's visitType. The detail
 * request must finish first, because the step request needs visitType and the report link reads
 * the stored reportId.
 */
package com.braberel.manager.ui.visitowner

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.uama.retrofitmanager.RetrofitManager
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback
import cn.com.uama.retrofitmanager.bean.SimpleResp

import com.braberel.manager.R
import com.braberel.manager.adapter.CommonAddPhotoAdapter
import com.braberel.manager.app.BaseTitleLoadViewActivity
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.query.DisplayActivity
import com.braberel.manager.ui.visitowner.bean.OperationStepDetailBean
import com.braberel.manager.ui.visitowner.bean.OwnerVisitStepBean
import com.braberel.manager.ui.visitowner.bean.VisitOwnerDetailsBean
import com.braberel.manager.ui.visitowner.service.VisitOwnerService
import com.braberel.manager.uitls.CustomToast
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.clickWithTrigger
import com.belvabex.common.utils.safe

import kotlinx.android.synthetic.main.activity_visitowner_details.*

import retrofit2.Call

class VisitOwnerDetailsActivity : BaseTitleLoadViewActivity() {

    /**
     * Created in setContent before any request. Both requests reach it through ?., so they depend
     * on setContent having run first.
     */
    private var apiService: VisitOwnerService? = null
    /**
     * Holds the detail's orderId, set in setUI. It stays null until the detail response arrives,
     * so a tap before that builds the link from reportId.safe() of null.
     */
    private var reportId: String? = null
    /**
     * Taken from the intent extra ID. It is sent both as the "id" parameter of the detail request
     * and as the argument of the step request.
     */
    private var id: String = ""
    private var roomId: String = ""

    /**
     * The adapter is display-only and is built on its first use in setContent. Its photoDataList
     * is the same list that the viewer receives on a tap.
     */
    private val mAdapter: CommonAddPhotoAdapter by lazy {
        CommonAddPhotoAdapter(mContext, onlyShow = true)
    }

    override fun getLayoutResId(): Int {

        return R.layout.activity_visitowner_details
    }

    override fun setContent() {
        apiService = RetrofitManager.createService(VisitOwnerService::class.java)
        // ID is the key that startVisitDetailActivity writes the record id under.
        id = intent.getStringExtra(ID)
        images_layout.layoutManager = GridLayoutManager(mContext, 3)
        images_layout.adapter = mAdapter

        // The viewer gets the tapped position together with the full photo list, so it opens on
        // that photo.
        mAdapter.setOnLookPhotoClickListener { position -> DisplayActivity.start(mContext, position, mAdapter.photoDataList) }
        tv_look_report.clickWithTrigger {
            // The URL is built at click time, so it uses whatever reportId the latest setUI call
            // stored.
            val intent = Intent(mContext, NewServiceOrderActivity::class.java)
            intent.putExtra("h5Url", ApiEnvManager.getServiceOrderDetailUrl(reportId.safe()))
            UIHelper.jump(mContext, intent)
        }
        // Runs last, so the grid adapter and click handlers are in place before any response fills
        // them.
        loadData()
    }

    private fun loadData() {
        // The loading state shown here is cleared in onEnd below.
        showLoading()
        val params = hashMapOf<String, String>()
        params["id"] = id
        advanceEnqueue(apiService?.getVisitOwnerDetail(params),
                object : SimpleRetrofitCallback<SimpleResp<VisitOwnerDetailsBean>>() {
                    override fun onSuccess(call: Call<SimpleResp<VisitOwnerDetailsBean>>, resp: SimpleResp<VisitOwnerDetailsBean>?) {
                        super.onSuccess(call, resp)
                        // Views change only when data is present. The step request is chained here
                        // because it needs the visitType from this response.
                        if (resp!!.data != null) {
                            setUI(resp.data)
                            loadStepData(resp.data.visitType)
                        }

                    }

                    override fun onError(call: Call<SimpleResp<VisitOwnerDetailsBean>>, errorCode: String, msg: String) {
                        super.onError(call, errorCode, msg)
                        CustomToast.showError(mContext, msg);
                    }

                    override fun onEnd(call: Call<SimpleResp<VisitOwnerDetailsBean>>) {
                        super.onEnd(call)
                        misLoading()
                    }
                })
    }

    private fun loadStepData(visitType: Int) {
        advanceEnqueue(apiService?.getOwnerElderStep(id), object : SimpleRetrofitCallback<SimpleResp<OwnerVisitStepBean>>() {
            override fun onSuccess(call: Call<SimpleResp<OwnerVisitStepBean>>, resp: SimpleResp<OwnerVisitStepBean>?) {
                resp?.data?.let { data ->
                    steps_view.setPicHostId(data.hostId.safe())
                    // Only 1 and 2 are matched directly. Any other value, such as 3 or 0, falls to
                    // messageProcess.
                    when (visitType) {
                        //走访方式 1-上门走访 2-电话走访 3-短信/微信跟进
                        1 -> {
                            fillRuleView(data.goIntoHouseProcess)
                        }
                        2 -> {
                            fillRuleView(data.telePhoneProcess)
                        }
                        else -> {
                            fillRuleView(data.messageProcess)
                        }
                    }
                }
            }
        })

    }


    private fun fillRuleView(list: List<OperationStepDetailBean>?) {
        // A null list leaves steps_view untouched. An empty list hides it, and a non-empty list
        // shows it and loads the steps.
        list?.let {
            steps_view.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            steps_view.setStepListData(list, true)
        }
    }

    private fun setUI(bean: VisitOwnerDetailsBean) {
        //房屋
        roomId = bean.roomId
        reportId = bean.orderId
        visitowner_room.setRightInfoTV(bean.reflectHouse)
        //负责人
        visitowner_details_headTv.setRightInfoTV(bean.chargeUserName)
        //走访人
        visitowner_visitorTv.setRightInfoTV(bean.actualVisitor)
        //计划走访时间
        visitowner_closing_date.setRightInfoTV(bean.planVisitTime)
        //走访时间
        visitowner_visiting_timeTv.setRightInfoTV(bean.visitTime)
        //业主名称
        visitowner_owner_name.setRightInfoTV(bean.ownerName)
        //走访方式
        visitowner_wayTv.setRightInfoTV(bean.visitTypeStr)
        //简要内容
        visitowner_content.text = bean.content
        //上门走访照片
        mAdapter.setNewData(bean.imgs)
        //实际走访时间
        visit_owner_finish_timeTv.setRightInfoTV(bean.actualVisitTime)
        check_user_name.setRightInfoTV(bean.spotCheckUserName)
        check_time.setRightInfoTV(bean.checkTime)
        check_content.text = bean.checkContent
        // A checkResult of 1 shows the qualified stamp and 2 shows the not-qualified one. Any
        // other value hides the whole check block and the stamp.
        if (bean.checkResult == 1 || bean.checkResult == 2) {
            check_info_cl.setVisibility(View.VISIBLE)
            visit_check_result?.setVisibility(View.VISIBLE)
            if (bean.checkResult == 1){
                visit_check_result?.setImageResource(R.mipmap.qualified)
            }else{
                visit_check_result?.setImageResource(R.mipmap.not_qualified)
            }
        } else {
            check_info_cl.setVisibility(View.GONE)
            visit_check_result.setVisibility(View.GONE)
        }
        // When isExistsOrder is 1, the text reads "是" and the order number and the view-report
        // link are shown. Any other value gives "否" and hides both.
        tv_submit_report_result.text = if (1 == bean.isExistsOrder.safe()) "是" else "否"

        tv_report_num.visibility = if (1 == bean.isExistsOrder.safe()) View.VISIBLE else View.GONE
        tv_look_report.visibility = if (1 == bean.isExistsOrder.safe()) View.VISIBLE else View.GONE
        // This text is set even when the row is hidden, so it is ready if the same views are
        // refilled.
        tv_report_num.setText("工单编号：${bean.serialNumber.safe()}")

        //如果走访人数大于0展示
        if (bean.olderServiceNum.safe() > 0) {
            cl_family_info.visibility = View.VISIBLE
            //走访人数
            cm_visit_number.setRightInfoTV("${bean.olderServiceNum.safe()}人")
            cm_service_label.setRightInfoTV(bean.selectedServiceLabel  )
            // When selectedServiceLabel is null or empty, the label row is hidden and so is the
            // visit-number row's bottom divider.
            cm_service_label.visibility =   if (bean.selectedServiceLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
            cm_visit_number.bottomFullDivider.visibility =   if (bean.selectedServiceLabel.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            cl_family_info.visibility = View.GONE
        }


    }

    override fun getTitleString(): String {
        return "拜访详情"
    }

    companion object {
        const val ID = "id"
        /**
         * This is the only launcher shown. It stores the id under ID, the key that setContent
         * reads.
         */
        fun startVisitDetailActivity(context: Context, id: String) {
            val intent = Intent()
            intent.setClass(context, VisitOwnerDetailsActivity::class.java)
            intent.putExtra(ID, id)
            UIHelper.jump(context, intent)
        }
    }
}
