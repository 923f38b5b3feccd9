/*
 * Routes a workbench task to a screen chosen by its pageId, using the extra data carried in
 * WorkbenchTaskJumpData. jumpBaseOnIdentity runs first and decides whether a leader user should
 * see MiddlePageTaskActivity or a special web list instead; every other case is handed to
 * onPageJump. onPageJump drops repeated taps, then maps each pageId either to a native activity or
 * to SSWebView with a URL built by ApiEnvManager. Most branches pass the task's status through as
 * a filter argument. The object keeps no fields, so calls share no state.
 */
package com.braberel.manager.uitls.jump

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.Gson
import com.braberel.manager.app.LMManagerSharePref
import com.braberel.manager.core.util.UserInfoManager
import com.braberel.manager.core.util.tester.ApiEnvManager
import com.braberel.manager.model.bean.UserTypeEnum
import com.braberel.manager.ui.businessorder.BusinessOrderActivity
import com.braberel.manager.ui.core.SSWebView
import com.braberel.manager.ui.customtasks.CustomTasksActivity
import com.braberel.manager.ui.epatrol.EPatrolActivity
import com.braberel.manager.ui.express.ExpMainActivity
import com.braberel.manager.ui.home.workbench.bean.WorkbenchTaskJumpData
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity
import com.braberel.manager.ui.inspection.InspectionManagementActivity
import com.braberel.manager.ui.livingpayment.LivingPaymentMainActivity
import com.braberel.manager.ui.livingpayment.PaymentCallNodeActivity
import com.braberel.manager.ui.maintain.ElevatorMaintMainActivity
import com.braberel.manager.ui.maintain.MaintMainActivity
import com.braberel.manager.ui.middlepage.MiddlePageTaskActivity
import com.braberel.manager.ui.order.NewServiceOrderActivity
import com.braberel.manager.ui.owners.view.management.OwnersManagementActivity
import com.braberel.manager.ui.owners.view.realname.RealnameActivity
import com.braberel.manager.ui.panel.PanelMainActivity
import com.braberel.manager.ui.parameter.ParameterDetailActivity
import com.braberel.manager.ui.parameter.bean.ParameterBean
import com.braberel.manager.ui.patrol.PatrolMainActivity
import com.braberel.manager.ui.performance.PerformanceReportListActivity
import com.braberel.manager.ui.performance.PerformanceTaskListActivity
import com.braberel.manager.ui.save.SaveListActivity
import com.braberel.manager.ui.supervise.SuperviseTaskListActivity
import com.braberel.manager.ui.switchaddress.util.SwitchAddressUtils
import com.braberel.manager.ui.visitowner.VisitOwnerActivity
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity
import com.braberel.manager.uitls.FastClickLimited
import com.braberel.manager.uitls.UIHelper
import com.belvabex.common.utils.safe
import java.io.Serializable

object PageJumpUtils {

    fun jumpBaseOnIdentity(context:Context, type:String, jumpDta: WorkbenchTaskJumpData){
        // These five pageIds skip the identity check and always go straight to onPageJump,
        // whatever the user type or address state.
        if (jumpDta.pageId == "50029" || jumpDta.pageId == "20039" || jumpDta.pageId == "20040" || jumpDta.pageId == "20101" || jumpDta.pageId == "20100"){
            onPageJump(context, jumpDta)
        }else{
            val userType = LMManagerSharePref.getUserType()
            // A missing or non-numeric stored user type becomes 0. For example, "abc" gives 0, and
            // that value is what isLeader tests.
            val flag = userType.toIntOrNull() ?: 0
            // Despite its name, this holds extraObject.status. It is null when extraObject is
            // null, and it is used only as the argument for the 20041 leader URL below.
            val address = jumpDta.extraObject?.status
            if (UserTypeEnum.isLeader(flag)){
                val addressComplete = SwitchAddressUtils.get()?.type
                // Only a type of exactly 1 lets a leader jump directly. A null result from get()
                // or any other type falls into the else branch.
                if (addressComplete == 1){
                    onPageJump(context, jumpDta)
                }else{
                    // For 20041, leaders get getImportantVisitBusinessListUrl instead of the
                    // getImportantVisitListUrl that onPageJump would build. This path and the
                    // middle-page path never pass through onPageJump, so the fast-click check does
                    // not apply to them.
                    if (jumpDta.pageId == "20041") {
                        val intent = Intent(context, SSWebView::class.java)
                        intent.putExtra("h5Url", ApiEnvManager.getImportantVisitBusinessListUrl(address))
                        UIHelper.jump(context, intent)
                    } else if (!TextUtils.isEmpty(jumpDta.extraObject?.h5Url) && jumpDta.extraObject?.h5Url?.contains("lcJumpType=1") == true) {
                        onPageJump(context, jumpDta)
                    } else {
                        // All remaining leader tasks open the middle page, which receives the
                        // caller's type string and the whole jump data.
                        MiddlePageTaskActivity.start(context, type, jumpDta)
                    }
                }
            }else{
                onPageJump(context, jumpDta)
            }
        }
    }

    /**
     * Opens the screen for jumpData.pageId. It is called directly or from jumpBaseOnIdentity. A
     * pageId with no branch, or one in the no-op list below, opens nothing.
     */
    fun onPageJump(context: Context, jumpData: WorkbenchTaskJumpData) {
        // Returns with no action when FastClickLimited reports a fast click, so a double tap opens
        // only one screen.
        if (FastClickLimited.isFastClick()){
            return
        }
        // These three values are read once and may each be null. Each branch decides on its own
        // how to handle a null.
        val detailId = jumpData.extraObject?.detailId
        val status = jumpData.extraObject?.status
        val roomIds = jumpData.extraObject?.roomIds
        when(jumpData.pageId) {
            "20036" -> {//巡视不合格待处理
                InspectedTaskDetailActivity.start(context, "", jumpData.extraObject?.detailId)
            }
            "20037" -> {//待回访
                // Without a detailId, nothing opens for this page.
                val taskId = jumpData.extraObject?.detailId
                if (taskId != null) {
                    VisitOwnerDetailsActivity.startVisitDetailActivity(context, taskId)
                }
            }
            "20038" -> {//内检审核
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.innerCheckListUrl)
                UIHelper.jump(context, intent)
            }
            "20039" -> {//督办任务
                val intent = Intent(context, SuperviseTaskListActivity::class.java)
                // A null or non-numeric status gives null from toIntOrNull. safe() turns that into
                // the value sent as "type".
                intent.putExtra("type", status?.toIntOrNull().safe())
                UIHelper.jump(context, intent)
            }
            "20040" -> {//督办汇报
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getSuperviseReportList(status?.toIntOrNull().safe()))
                UIHelper.jump(context, intent)
            }
            "20041" -> {//重点来访
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getImportantVisitListUrl(status))
                UIHelper.jump(context, intent)
            }
            "20100" -> {//绩效汇报任务
                UIHelper.jump(context, PerformanceReportListActivity::class.java)
            }
            "20101" -> {//绩效审核任务
                UIHelper.jump(context, PerformanceTaskListActivity::class.java)
            }
            "20102" -> {//管家日志任务
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.butlerLogUrl)
                UIHelper.jump(context, intent)
            }

            "50002" -> {//新建服务工单
                val intent = Intent(context, NewServiceOrderActivity::class.java)
                // 50002 and 50021 build the same kind of URL for the same activity and differ only
                // in the second argument, "0" versus "1".
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderPlanUrl(status.toString(),"0"))
                UIHelper.jump(context, intent)
            }
            "50004" -> {//服务工单
                // The int argument separates the two list modes: 0 here and 1 for 50022.
                BusinessOrderActivity.start(context, 0, status)
            }
            "50006" -> {//业主管理
                // 1 here and 2 for 50038 open the same management screen in different modes.
                OwnersManagementActivity.start(context, 1, status)
            }
            "50010"->{//实名审核
                RealnameActivity.start(context,status)
            }
            "50011"->{//内检管理
                InspectionManagementActivity.start(context,status,roomIds)
            }
            "50012","50023"->{//巡更处理
               // 50012 and 50023 pass false as the last argument, while 50035 passes true. A
               // missing tabIndex falls back to 0 through safe(0).
               PatrolMainActivity.start(context,status,jumpData.extraObject?.tabIndex.safe(0),false)
            }
            "50014"->{//安防巡更
                EPatrolActivity.startForRoutes(
                    context,
                    status,
                    UserInfoManager.isSecurity()
                )
            }
            "50015"->{//报修审核
                // false here and true for 50036 open the same repair screen in two modes.
                MaintMainActivity.start(context,status,false)
            }
            "50016"->{
                PanelMainActivity.start(context, status)
            }
            "50019"->{//快递管理
                    ExpMainActivity.start(context, status)
            }
            "50020"->{//出入证审核
                SaveListActivity.start(context,status)
            }
            "50021"->{//维修工单
                val intent = Intent(context, NewServiceOrderActivity::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getServiceOrderPlanUrl(status.toString(),"1"))
                UIHelper.jump(context, intent)
            }
            "50022"->{//维修工单列表
                BusinessOrderActivity.start(context, 1, status)
            }
            "50024"->{//到访审核
                val intent = Intent(context, VisitOwnerActivity::class.java)
                var idStr = ""
                // The room IDs are joined with commas, so [3, 7] gives "3,7". The extra is added
                // only for a non-empty list; a null or empty list opens the screen without
                // "roomIds".
                if (roomIds?.isNotEmpty() == true) {
                    roomIds.forEachIndexed { index, roomId ->
                        idStr += if (index == 0) roomId else ",$roomId"
                    }
                    intent.putExtra("roomIds", idStr)
                }
                UIHelper.jump(context, intent)
            }
            "50025"->{//自定义任务
                UIHelper.jump(context, CustomTasksActivity::class.java)
            }
            "50026"->{//电梯
                ElevatorMaintMainActivity.start(context, status)
            }
            "50027"->{//岗哨交接
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getGateGuardHandoverUrl(status.toString()))
                UIHelper.jump(context, intent)
            }
            "50028"->{//老人看护
                val intent = Intent(context, SSWebView::class.java)
                // "0" is the fallback given to safe for the status. 50037 does the same.
                intent.putExtra("h5Url", ApiEnvManager.getElderlyServiceListUrl(status.safe("0")))
                UIHelper.jump(context, intent)
            }
            "50029"->{//参数详情，只读
                try {
                    // detailId must hold ParameterBean JSON here. Malformed JSON throws inside
                    // Gson. A null detailId makes fromJson return null, and the Serializable cast
                    // then throws. Both end in the catch, so no screen opens.
                    val infoBean = Gson().fromJson(detailId, ParameterBean::class.java)
                    val intent = Intent(context, ParameterDetailActivity::class.java)
                    intent.putExtra("infoBean", infoBean as Serializable)
                    // Forces the detail screen into read-only mode.
                    intent.putExtra("canOperation", false)
                    UIHelper.jump(context, intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            "50030"->{ //陌生人检查
                val url = ApiEnvManager.strangerExamineIndex()
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", url)
                UIHelper.jump(context, intent)
            }
            "50031"->{
                UIHelper.jump(context, Intent(context, PaymentCallNodeActivity::class.java))
            }
            "50032" ->{ //生活缴费
                val intent = Intent(context, LivingPaymentMainActivity::class.java)
                // Opens the payment screen with index 1 preselected.
                intent.putExtra("selectedIndex", 1)
                UIHelper.jump(context, intent)
            }
            "50033" ->{ // 待处理话题
                val intent = Intent(context, SSWebView::class.java)
                intent.putExtra("h5Url", ApiEnvManager.getPendingTopicListUrl())
                UIHelper.jump(context, intent)
            }

            "50034" ->{ //待处理投诉
                val intent = Intent(context, SSWebView::class.java)
                // The argument is fixed at 1; status is not used for this page.
                intent.putExtra("h5Url", ApiEnvManager.getFeedbackOrderList(1))
                UIHelper.jump(context, intent)
            }

            "50035"->{//待回复巡更
                 PatrolMainActivity.start(context,status,jumpData.extraObject?.tabIndex.safe(0),true)
            }
            "50036" -> {//待回复报修
                MaintMainActivity.start(context,status,true)
            }
            "50037"->{//工程报告
                val intent =  Intent(context, SSWebView::class.java)
                intent.putExtra(
                    "h5Url",
                    ApiEnvManager.getProjectReportListUrl(status.safe("0"))
                )
                UIHelper.jump(context, intent)
            }
            "50038"->{//租客管理
                OwnersManagementActivity.start(context, 2, status)
            }
            "50001", "50003", "50005", "50007", "50008", "50009", "50013", "50017", "50018"->{
                // 这些页面无跳转
            }
            "40000"->{
                // The URL is taken as is from the task data. Nothing opens when extraObject or
                // h5Url is null, but an empty string still launches SSWebView.
                val extraObject = jumpData.extraObject
                if (extraObject != null) {
                    val h5Url = extraObject.h5Url
                    if (h5Url != null) {
                        val intent = Intent(context, SSWebView::class.java)
                        intent.putExtra("h5Url", h5Url)
                        UIHelper.jump(context, intent)
                    }
                }
            }
        }
    }

}
