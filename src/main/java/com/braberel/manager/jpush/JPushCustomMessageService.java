/*
 * Handles callbacks from the JPush SDK for alias operations, arriving notifications and opened
 * notifications, and turns notification extras into in-app actions. Alias results are keyed by
 * sequence: 1 is treated as a set request and 2 as a delete request, and failed requests are
 * re-issued from the callback itself. An arriving notification whose extras carry sendToExternal
 * "1" is forwarded as an OrderTransferEvent on the default EventBus. Opening a notification goes
 * to login when no token is stored, otherwise to HomeActivity with the raw extras. The static
 * parseExtras maps the extras "type" to one screen, and for notices it also reports the notice as
 * read through a lazily created NoticeApiService.
 */
package com.braberel.manager.jpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.google.gson.Gson;
import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.jpush.api.JPushApiInstance;
import com.braberel.manager.ui.businessorder.BusinessOrderDetailActivity;
import com.braberel.manager.ui.check.CheckTaskListActivity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.customtasks.CustomTasksActivity;
import com.braberel.manager.ui.devicewarning.DeviceWarningDetailActivity;
import com.braberel.manager.ui.home.HomeActivity;
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity;
import com.braberel.manager.ui.inspection.InspectionManagementActivity;
import com.braberel.manager.ui.livingpayment.LivingPaymentOrderDetailActivity;
import com.braberel.manager.ui.login.LoginActivity;
import com.braberel.manager.ui.maintain.MaintMainActivity;
import com.braberel.manager.ui.notification.NoticeDetailActivity;
import com.braberel.manager.ui.notification.api.NoticeApiService;
import com.braberel.manager.ui.notification.bean.NoticeItemBean;
import com.braberel.manager.ui.notification.bean.SkipDataBean;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.patrol.PatrolMainActivity;
import com.braberel.manager.ui.performance.PerformanceReportListActivity;
import com.braberel.manager.ui.performance.PerformanceTaskListActivity;
import com.braberel.manager.ui.site.SiteReserveDetailActivity;
import com.braberel.manager.ui.supervise.SuperviseTaskListActivity;
import com.braberel.manager.ui.visit.VisitorMainActivity;
import com.braberel.manager.ui.visitowner.VisitOwnerActivity;
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity;
import com.braberel.manager.uitls.LogUtil;
import com.braberel.wearable.event.OrderTransferEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushCustomMessageService extends JPushMessageService {

    /**
     * Used as the log tag in the helpers that have no Context to log with.
     */
    public static final String TAG = "JPushCustomMessageService";

    /**
     * Shared by all calls of setNoticeAsRead; it stays null until the first notice is routed and
     * is then reused.
     */
    private static NoticeApiService noticeApiService;

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * Callers must pass sequence 1 when setting the alias and 2 when deleting it, because every
     * branch below decides what to retry from that number alone.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();

        if (errorCode == 0) {
            // Push is stopped only once the alias delete is confirmed, and the isPushStopped check
            // skips the stop call when the service is already stopped.
            if (sequence == 2) {
                LogUtil.i(context, "别名删除成功");
                if (!JPushInterface.isPushStopped(context)) {
                    JPushInterface.stopPush(context);
                }
            } else if (sequence == 1) {
                LogUtil.i(context, "别名设置成功");
                // Records in preferences that the alias is now bound.
                LMManagerSharePref.putAliasIsSet();
            }
        } else if (errorCode == 6002 || errorCode == 6014) {
            if (sequence == 1) {
                LogUtil.i(context, "别名设置失败：超时或服务繁忙（" + errorCode + "）");
                // The alias is read again from preferences, not from the failed message, so a
                // retry uses whatever alias is stored at that moment.
                JPushInterface.setAlias(context, sequence, LMManagerSharePref.getAlisa());
            } else if (sequence == 2) {
                LogUtil.i(context, "别名删除失败：超时或服务繁忙（" + errorCode + "）");
                JPushInterface.deleteAlias(context, sequence);
            }
        } else if (errorCode == 6017 || errorCode == 6027) {
            LogUtil.i(context, "超出别名绑定数量限制（" + errorCode + "）");

            if (sequence != 1) {
                return;
            }

            // The backend call frees registration ids bound to the alias, and doOnTerminate runs
            // after either completion or error, so the alias is set again whether or not the
            // removal succeeded.
            JPushApiInstance.INSTANCE.removeExtraRegistrationIds()
                    .compose(AdvancedRetrofitHelper.rxObservableTransformer(this, false))
                    .doOnTerminate(() -> JPushInterface.setAlias(context, sequence, LMManagerSharePref.getAlisa()))
                    .subscribe();
        } else if (errorCode == 6012) {
            // Error 6012 means the alias was sent while push was stopped; push is resumed with the
            // application Context before the alias is set again, and a delete in this state is
            // left alone.
            LogUtil.i(context, "在 JPush 服务 stop 状态下设置了 tag 或 alias 或手机号码（" + errorCode + "）");
            if (sequence == 1) {
                JPushInterface.resumePush(context.getApplicationContext());
                JPushInterface.setAlias(context, sequence, LMManagerSharePref.getAlisa());

            }
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        LogUtil.i(context, String.format("接收到 Registration Id：%s", registrationId));
    }

    /**
     * Custom (non-notification) messages are only logged; nothing is routed or posted for them.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        LogUtil.i(context, String.format("接收到推送下来的自定义消息：%s", customMessage.message));

    }

    /**
     * Runs when a notification is shown, before any tap, so order-change events reach subscribers
     * even if the user never opens it.
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        LogUtil.i(context, String.format("接收到推送下来的通知：%s", notificationMessage.notificationId));
        parseMessage(notificationMessage);
    }

    /**
     * Example: extras {"sendToExternal":"1","orderId":"A1"} post an event with orderId "A1";
     * processType and orderTime are absent, so optString gives "" for them.
     */
    private void parseMessage(NotificationMessage notificationMessage) {

        String notificationExtras = notificationMessage.notificationExtras;
        // Trimmed length 2 or less rejects "{}" and "[]", since no usable key fits in them.
        if (TextUtils.isEmpty(notificationExtras) || notificationExtras.trim().length() <= 2) {
            LogUtil.i(TAG, "notificationExtras 为空，无法解析消息");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(notificationExtras);

            // optString turns a numeric 1 into "1" as well; any other value, or a missing key,
            // means the notification is not an order change and is ignored.
            if (!"1".equals(jsonObject.optString("sendToExternal"))) {
                return;
            }

            String processType = jsonObject.optString("processType");
            String orderId = jsonObject.optString("orderId");
            String orderTime = jsonObject.optString("orderTime");
            String notificationContent = notificationMessage.notificationContent;
            LogUtil.i(TAG, "检测到工单变化，发送 EventBus 消息: " + notificationContent
                    + ", processType:" + processType
                    + ", orderId: " + orderId
                    + ", orderTime: " + orderTime);
            // Content comes from the notification itself, not from the extras, while the other
            // three fields come from the extras.
            EventBus.getDefault().post(new OrderTransferEvent(processType, orderId, notificationContent, orderTime));
        } catch (JSONException ex) {
            // Malformed extras are only logged; the notification itself has already been displayed
            // by the SDK.
            LogUtil.e(TAG, "parseMessage: notificationExtras 解析异常:" + ex);
        }
    }

    /**
     * The Context here is the service's, so the activity must be started with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtil.i(context, String.format("用户点击打开了通知：%s", notificationMessage.notificationExtras));
        if (TextUtils.isEmpty(LMManagerSharePref.getToken())) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The raw extras string is handed on unparsed; login state is the only thing checked
            // here.
            HomeActivity.startFromJPushMessageReceiver(context, notificationMessage.notificationExtras);
        }
    }

    /**
     * Each branch builds at most one Intent and nothing starts if it stays null. "type" is read
     * with getString, so extras without it throw and are dropped by the catch. Example:
     * {"type":"7","taskType":3} opens PatrolMainActivity, while {"type":"7","taskType":6} starts
     * nothing.
     */
    public static void parseExtras(Context context, String extras) {
        if (extras == null) {
            return;
        }
        JSONObject payloadObj;
        Intent intent = null;
        try {
            payloadObj = new JSONObject(extras);
            String type = payloadObj.getString("type");
            if ("1".equals(type)) {//工单
                // Without caseId nothing opens; with caseId, orderType is required too, and its
                // absence throws and abandons routing.
                if (payloadObj.has("caseId")) {
                    String orderId = payloadObj.getString("caseId");
                    String orderType = payloadObj.getString("orderType");
                    if ("0".equals(orderType)) {//服务工单
                        intent = new Intent(context, NewServiceOrderActivity.class);
                        // A woOrderId selects the pilot detail URL; the two flow ids fall back to
                        // "" when absent.
                        if (payloadObj.has("woOrderId")) {
                            String woOrderId = payloadObj.getString("woOrderId");
                            String flowTaskId = payloadObj.has("flowTaskId") ?
                                    payloadObj.getString("flowTaskId") : "";
                            String flowProcInstId = payloadObj.has("flowProcInstId") ?
                                    payloadObj.getString("flowProcInstId") : "";
                            intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getPilotServiceOrderDetailUrl(orderId, woOrderId, flowTaskId, flowProcInstId));
                        } else {
                            intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getServiceOrderDetailUrl(orderId));
                        }
                    } else if ("1".equals(orderType)) {
                        intent = new Intent(context, BusinessOrderDetailActivity.class);
                        intent.putExtra("order_id", orderId);
                    }
                }

            } else if ("4".equals(type)) {//缴费提醒推送
                if (payloadObj.has("orderId")) {
                    String orderId = payloadObj.getString("orderId");
                    intent = new Intent(context, LivingPaymentOrderDetailActivity.class);
                    intent.putExtra("itemId", orderId);
                }
            } else if ("5".equals(type)) {//信息公告推送
                // -1 marks a missing field, and both noticeId and noticeScope are needed before
                // the detail screen opens.
                int noticeId = payloadObj.has("noticeId") ?
                        payloadObj.getInt("noticeId") : -1;
                int noticeScope = payloadObj.has("noticeScope") ?
                        payloadObj.getInt("noticeScope") : -1;
                String skipData = payloadObj.has("skipData") ?
                        payloadObj.getString("skipData") : "";
                if (noticeId != -1 && noticeScope != -1) {
                    NoticeItemBean noticeItemBean = new NoticeItemBean();
                    noticeItemBean.setNoticeId(noticeId);
                    noticeItemBean.setNoticeScope(noticeScope);
                    noticeItemBean.setSkipData(skipData);
                    intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("noticedetail_bean", noticeItemBean);
                    // The read report is sent asynchronously and does not wait for or depend on
                    // the screen opening.
                    setNoticeAsRead(noticeItemBean);
                }
            } else if ("6".equals(type)) {//设备告警
                String warningInfoId = payloadObj.has("warningInfoId") ?
                        payloadObj.getString("warningInfoId") : null;
                // isEmpty covers both the null default and an empty string.
                if (!TextUtils.isEmpty(warningInfoId)) {
                    intent = DeviceWarningDetailActivity.Companion.getStartIntent(context, warningInfoId);
                }
            } else if ("7".equals(type)) {  //任务推送
                int taskType = payloadObj.has("taskType") ? payloadObj.getInt("taskType") : -1;
                if (taskType != -1) {
                    // Task types 1 and 2 share the inspection screen; values not listed here open
                    // nothing.
                    if (taskType == 1 || taskType == 2) {
                        intent = new Intent(context, InspectionManagementActivity.class);
                    } else if (taskType == 3) {// 3.巡更任务
                        intent = new Intent(context, PatrolMainActivity.class);
                    } else if (taskType == 4) {//4.维保任务
                        intent = new Intent(context, MaintMainActivity.class);
                    } else if (taskType == 5) {// 5.拜访任务
                        intent = new Intent(context, VisitOwnerActivity.class);
                    } else if (taskType == 10) { //自定义任务
                        intent = new Intent(context, CustomTasksActivity.class);
                    }
                }
            } else if ("9".equals(type)) {//巡检任务已完成
                // This screen opens even when taskId is missing, with an empty logId and an empty
                // title.
                intent = new Intent(context, InspectedTaskDetailActivity.class);
                if (payloadObj.has("taskId")) {
                    intent.putExtra("logId", payloadObj.getString("taskId"));
                } else {
                    intent.putExtra("logId", "");
                }
                intent.putExtra("title", "");
            } else if ("10".equals(type)) {//已拜访任务
                intent = new Intent(context, VisitOwnerDetailsActivity.class);
                // As with type 9, a missing taskId still opens the details screen, with an empty
                // id.
                if (payloadObj.has("taskId")) {
                    intent.putExtra("id", payloadObj.getString("taskId"));
                } else {
                    intent.putExtra("id", "");
                }
            } else if ("11".equals(type)) {//内检任务
                intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getInnerCheckListUrl());
            } else if ("12".equals(type)) {//督办任务
                if (payloadObj.has("supervisionType")) {
                    intent = new Intent(context, SuperviseTaskListActivity.class);
                    // getInt throws when supervisionType is not numeric, which cancels the whole
                    // routing through the catch.
                    intent.putExtra("type", payloadObj.getInt("supervisionType"));
                }
            } else if ("13".equals(type)) {//督办报告
                if (payloadObj.has("supervisionType")) {
                    intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", ApiEnvManager.getSuperviseReportList(payloadObj.getInt("supervisionType")));
                }
            } else if ("14".equals(type)) {//上报工单
                if (payloadObj.has("reportId")) {
                    intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getServiceOrderByReportUrl("0", payloadObj.getString("reportId")));
                }
            } else if ("15".equals(type)) {//检查单
                // Types 15, 18, 19 and 20 open list screens with no extras, so no other payload
                // field is read for them.
                intent = new Intent(context, CheckTaskListActivity.class);
            } else if ("16".equals(type)) {//审批
                if (payloadObj.has("caseId")) {
                    intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", ApiEnvManager.approvalOrderDetail(payloadObj.getString("caseId")));
                }
            } else if ("17".equals(type)) {//陌生人考核
                intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.strangerExamineIndex());
            } else if ("18".equals(type)) {//访客登记
                intent = new Intent(context, VisitorMainActivity.class);
            } else if ("19".equals(type)) {//绩效考核报告
                intent = new Intent(context, PerformanceReportListActivity.class);
            } else if ("20".equals(type)) {//绩效考核任务
                intent = new Intent(context, PerformanceTaskListActivity.class);
            } else if ("21".equals(type)) {//管家日志
                intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.getButlerLogUrl());
            } else if ("22".equals(type)) {//管家巡查
                intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.getButlerPatrolUrl());
            } else if ("23".equals(type)) {//建议工单
                if (payloadObj.has("orderId")) {
                    intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", ApiEnvManager.getSuggestionOrderDetailUrl(payloadObj.getString("orderId")));
                }
            } else if ("24".equals(type)) {//入户维保
                if (payloadObj.has("caseId")) {
                    intent = new Intent(context, SSWebView.class);
                    intent.putExtra("h5Url", ApiEnvManager.getRoomMaintOrderUrl(payloadObj.getString("caseId")));
                }
            } else if ("25".equals(type)) {//跳转资源预约详情页面
                if (payloadObj.has("orderId")) {
                    intent = new Intent(context, SiteReserveDetailActivity.class);
                    intent.putExtra("siteId", payloadObj.getString("orderId"));
                    intent.putExtra("fromScan", false);
                }
            } else if ("999".equals(type)) {//跳转 skipData 中的网页
                if (payloadObj.has("skipData")) {
                    String skipData = payloadObj.getString("skipData");
                    if (!TextUtils.isEmpty(skipData)) {
                        // skipData is itself a JSON string; only its url is used, and an empty url
                        // opens nothing.
                        SkipDataBean bean = new Gson().fromJson(skipData, SkipDataBean.class);
                        if (!TextUtils.isEmpty(bean.getUrl())) {
                            intent = new Intent(context, SSWebView.class);
                            intent.putExtra("h5Url", bean.getUrl());
                        }
                    }
                }
            }

            if (intent != null) {
                // addFlags keeps any flags set by DeviceWarningDetailActivity's factory. NEW_TASK
                // is needed because the Context may not be an Activity, and CLEAR_TOP removes
                // activities above an existing copy of the target.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

        } catch (JSONException e) {
            // Any missing required key or wrongly typed value ends here, and no screen is started.
            e.printStackTrace();
        }
    }

    /**
     * Both ids are sent as strings; a successful result is ignored and a failure is only logged,
     * so the notice screen never learns whether the report was accepted.
     */
    private static void setNoticeAsRead(NoticeItemBean bean) {
        if (noticeApiService == null) {
            noticeApiService = RetrofitManager.createService(NoticeApiService.class);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("noticeId", String.valueOf(bean.getNoticeId()));
        map.put("noticeScope", String.valueOf(bean.getNoticeScope()));
        noticeApiService.readNotice(map).subscribe(result -> {
        }, throwable -> LogUtil.e(TAG, "setNoticeAsRead 失败:" + throwable));
    }

    /**
     * Only logs the new connection state after the SDK's own handling.
     */
    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        LogUtil.i(context, String.format("Connection state change to %b", isConnected));
    }

}
