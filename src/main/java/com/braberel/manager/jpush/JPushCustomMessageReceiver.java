/*
 * Handles JPush callbacks for the app. It logs registration, custom messages, arrived
 * notifications and connection changes, repeats alias operations that failed, and sends tapped
 * notifications to the matching screen. Alias requests use sequence 1 to set and 2 to delete, and
 * onAliasOperatorResult bases each retry on that number, reading the alias from
 * LMManagerSharePref. A tapped notification goes to sign-in when no token is stored, to
 * HomeActivity when the app is in the background, and otherwise to parseExtras, which reads a JSON
 * extras object and picks an activity by its type field. Opening a notice also sends a mark-read
 * request through a NoticeApiService that is built on first use.
 */
package com.braberel.manager.jpush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.braberel.manager.app.LMManagerSharePref;
import com.braberel.manager.core.util.tester.ApiEnvManager;
import com.braberel.manager.jpush.api.JPushApiInstance;
import com.braberel.manager.ui.businessorder.BusinessOrderDetailActivity;
import com.braberel.manager.ui.core.SSWebView;
import com.braberel.manager.ui.customtasks.CustomTasksActivity;
import com.braberel.manager.ui.devicewarning.DeviceWarningDetailActivity;
import com.braberel.manager.ui.home.HomeActivity;
import com.braberel.manager.ui.inspection.InspectedTaskDetailActivity;
import com.braberel.manager.ui.inspection.InspectionManagementActivity;
import com.braberel.manager.ui.livingpayment.LivingPaymentOrderDetailActivity;
import com.braberel.manager.ui.maintain.MaintMainActivity;
import com.braberel.manager.ui.notification.NoticeDetailActivity;
import com.braberel.manager.ui.notification.api.NoticeApiService;
import com.braberel.manager.ui.notification.bean.NoticeItemBean;
import com.braberel.manager.ui.order.NewServiceOrderActivity;
import com.braberel.manager.ui.patrol.PatrolMainActivity;
import com.braberel.manager.ui.supervise.SuperviseTaskListActivity;
import com.braberel.manager.ui.user.SignInActivity;
import com.braberel.manager.ui.visitowner.VisitOwnerActivity;
import com.braberel.manager.ui.visitowner.VisitOwnerDetailsActivity;
import com.braberel.manager.uitls.AndroidUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class JPushCustomMessageReceiver extends JPushMessageReceiver {
    /**
     * Created the first time setNoticeAsRead runs and reused after that. Because the field is
     * static, every receiver instance shares it.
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

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // The sequence repeats the number given to setAlias or deleteAlias, so 1 means a set and 2
        // a delete. In every branch below, any other sequence leads to no action.
        int sequence = jPushMessage.getSequence();
        int errorCode = jPushMessage.getErrorCode();

        if (errorCode == 0) {
            if (sequence == 2) {//删除别名
                Timber.d("别名删除成功");
                // After a successful delete the push service is stopped, unless it is already
                // stopped.
                if (!JPushInterface.isPushStopped(context)) { //推送未停止时才执行
                    JPushInterface.stopPush(context);
                }

            } else if (sequence == 1) {//设置别名
                Timber.d("别名设置成功");
                // Records in preferences that the alias is now bound.
                LMManagerSharePref.putAliasIsSet();
            }
        } else if (errorCode == 6002 || errorCode == 6014) {
            if (sequence == 1) {
                Timber.d("别名设置失败：超时或服务繁忙（" + errorCode + "）");
                JPushInterface.setAlias(context, sequence, LMManagerSharePref.getAlisa());
            } else if (sequence == 2) {//删除别名
                Timber.d("别名删除失败：超时或服务繁忙（" + errorCode + "）");
                JPushInterface.deleteAlias(context, sequence);

            }
        } else if (errorCode == 6017 || errorCode == 6027) {
            Timber.d("超出别名绑定数量限制（" + errorCode + "）");
            if (sequence == 1) {
                JPushApiInstance.INSTANCE.removeExtraRegistrationIds()
                        .compose(AdvancedRetrofitHelper.rxObservableTransformer(this, false))
                        .doOnTerminate(() ->
                                JPushInterface.setAlias(context, sequence, LMManagerSharePref.getAlisa()))
                        .subscribe();
            }
        } else if (errorCode == 6012) {//在Jpush服务stop状态下设置了tag或alias或手机号码
            Timber.d("在 JPush 服务 stop 状态下设置了 tag 或 alias 或手机号码（" + errorCode + "）");
            if (sequence == 1) {//设置别名
                JPushInterface.resumePush(context.getApplicationContext());
                JPushInterface.setAlias(context, sequence, LMManagerSharePref.getAlisa());
            }
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Timber.d("接收到 Registration Id：%s", registrationId);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Timber.d("接收到推送下来的自定义消息：%s", customMessage.message);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Timber.d("接收到推送下来的通知：%s", notificationMessage.notificationId);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Passes the opened notification's extras, title and content to the Sensors Data push
        // tracking helper before the JPush base class handles the click.
        if (context != null && notificationMessage != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(notificationMessage.notificationExtras, notificationMessage.notificationTitle, notificationMessage.notificationContent, null);
        }
        super.onNotifyMessageOpened(context, notificationMessage);
        Timber.d("用户点击打开了通知：%s", notificationMessage.notificationExtras);
        String extras;
        // TextUtils.isEmpty counts a null token as empty. Either way the user is sent to sign-in,
        // and the notification extras are not kept for after login.
        if (TextUtils.isEmpty(LMManagerSharePref.getToken())) {
            Intent intent = new Intent(context, SignInActivity.class);
            // NEW_TASK is needed because a receiver context is not an Activity. CLEAR_TOP closes
            // any screens above an existing sign-in screen in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else {
            extras = notificationMessage.notificationExtras;
            // When the app is in the background, the extras are handed to HomeActivity instead of
            // opening the target screen directly.
            if (AndroidUtils.isBackground(context)) {
                HomeActivity.startFromJPushMessageReceiver(context, extras);
            } else {
                parseExtras(context, extras);
            }
        }
    }

    /**
     * Does nothing when the extras are null. A missing type, or any field read with getString or
     * getInt that is missing or can't be converted, throws JSONException; the exception is caught
     * and printed, and no screen opens. A type with no branch, or a branch whose required key is
     * missing, leaves intent null and starts nothing.
     */
    public static void parseExtras(Context context, String extraJson) {
        if (extraJson == null) return;
        Intent intent = null;
        try {
            JSONObject extra = new JSONObject(extraJson);
            String type = extra.getString("type");
            if ("1".equals(type)) {
                //订单详情
                if (extra.has("caseId")) {
                    // caseId decides whether this branch runs, but orderType is then read with
                    // getString. A caseId without an orderType therefore throws, and nothing
                    // opens. Order types other than 0 and 1 also open nothing.
                    String caseId = extra.getString("caseId");
                    String orderType = extra.getString("orderType");
                    if ("0".equals(orderType)) {
                        //服务
                        intent = new Intent(context, NewServiceOrderActivity.class);
                        // A service order opens a web page whose URL ApiEnvManager builds from the
                        // case id. A shopping order passes the id as order_id to a native screen.
                        intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getServiceOrderDetailUrl(caseId));
                    } else if ("1".equals(orderType)) {
                        //购物
                        intent = new Intent(context, BusinessOrderDetailActivity.class);
                        intent.putExtra("order_id", caseId);
                    }
                }
            } else if ("4".equals(type)) {
                //生活缴费
                if (extra.has("orderId")) {
                    String orderId = extra.getString("orderId");
                    intent = new Intent(context, LivingPaymentOrderDetailActivity.class);
                    intent.putExtra("itemId", orderId);
                }
            } else if ("5".equals(type)) {
                // A missing id or scope becomes -1, and either one being -1 skips the notice, so a
                // real value of -1 is treated the same as a missing one. For example,
                // {"type":"5","noticeId":12} has no scope and opens nothing. skipData defaults to
                // an empty string.
                int noticeId = extra.has("noticeId") ? extra.getInt("noticeId") : -1;
                int noticeScope = extra.has("noticeScope") ? extra.getInt("noticeScope") : -1;
                String skipData = extra.has("skipData") ? extra.getString("skipData") : "";
                if (noticeId != -1 && noticeScope != -1) {
                    NoticeItemBean bean = new NoticeItemBean();
                    bean.setNoticeId(noticeId);
                    bean.setNoticeScope(noticeScope);
                    bean.setSkipData(skipData);
                    intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("noticedetail_bean", bean);
                    // The mark-read request goes out here, before startActivity is called.
                    setNoticeAsRead(bean);
                }
            } else if ("6".equals(type)) {
                //设备告警
                String warningInfoId = extra.has("warningInfoId") ? extra.getString("warningInfoId") : null;
                if (!TextUtils.isEmpty(warningInfoId)) {
                    intent = DeviceWarningDetailActivity.Companion.getStartIntent(context, warningInfoId);
                }
            } else if ("7".equals(type)) {
                //专项任务
                int taskType = extra.has("taskType") ? extra.getInt("taskType") : -1;
                if (taskType != -1) {
                    // Task types 1 and 2 share the inspection list screen. There is no default
                    // case, so any value other than 1 to 5 or 10 leaves intent null.
                    switch (taskType) {
                        case 1://巡检列表页
                        case 2:
                            intent = new Intent(context, InspectionManagementActivity.class);
                            break;
                        case 3://巡更
                            intent = new Intent(context, PatrolMainActivity.class);
                            break;
                        case 4://维保
                            intent = new Intent(context, MaintMainActivity.class);
                            break;
                        case 5://到户登记
                            intent = new Intent(context, VisitOwnerActivity.class);
                            break;
                        case 10://自定义任务
                            intent = new Intent(context, CustomTasksActivity.class);
                            break;
                    }
                }

            } else if ("9".equals(type)) {
                //巡检任务详情
                intent = new Intent(context, InspectedTaskDetailActivity.class);
                if (extra.has("taskId")) {
                    intent.putExtra("logId", extra.getString("taskId"));
                } else {
                    intent.putExtra("logId", "");
                }
                intent.putExtra("title", "");
            } else if ("10".equals(type)) {
                //到户登记
                intent = new Intent(context, VisitOwnerDetailsActivity.class);
                if (extra.has("taskId")) {
                    intent.putExtra("id", extra.getString("taskId"));
                } else {
                    intent.putExtra("id", "");
                }
            } else if ("11".equals(type)) {
                // Type 11 reads no other keys and opens a web view on a URL from ApiEnvManager.
                intent = new Intent(context, SSWebView.class);
                intent.putExtra("h5Url", ApiEnvManager.INSTANCE.getInnerCheckListUrl());
            } else if ("12".equals(type)) {
                //督导任务列表
                if (extra.has("supervisionType")) {
                    intent = new Intent(context, SuperviseTaskListActivity.class);
                    // supervisionType is read with getInt, so a value that isn't numeric throws
                    // and nothing opens.
                    intent.putExtra("type", extra.getInt("supervisionType"));
                }
            } else if ("13".equals(type)) {
                //督导报告
                if (extra.has("supervisionType")) {
                    intent = new Intent(context, SSWebView.class);
                    // Here the report list URL comes from a static ApiEnvManager method, not
                    // through the INSTANCE used by the other branches.
                    intent.putExtra("h5Url", ApiEnvManager.getSuperviseReportList(extra.getInt("supervisionType")));
                }
            } else if ("14".equals(type)) {
                //报事
                if (extra.has("reportId")) {
                    intent = new Intent(context, SSWebView.class);
                    // reportId is passed along with a fixed first argument of "0".
                    intent.putExtra("h5Url", ApiEnvManager.INSTANCE
                            .getServiceOrderByReportUrl("0", extra.getString("reportId")));
                }
            }
            if (intent != null) {
                // CLEAR_TOP is always added. NEW_TASK is added only when the context is not an
                // Activity, because Android rejects starting an activity from any other context
                // without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            // A parse failure is only printed, and the caller gets no sign that nothing opened.
            e.printStackTrace();
        }
    }

    /**
     * The result is ignored and errors are only logged. Both values are sent as strings, so
     * noticeId 12 with scope 2 becomes "12" and "2".
     */
    private static void setNoticeAsRead(NoticeItemBean bean) {
        if (noticeApiService == null) {
            // Built once through RetrofitManager and kept in the static field for later calls.
            noticeApiService = RetrofitManager.createService(NoticeApiService.class);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("noticeId", String.valueOf(bean.getNoticeId()));
        params.put("noticeScope", String.valueOf(bean.getNoticeScope()));
        noticeApiService.readNotice(params).subscribe(result -> {
        }, throwable -> Timber.e(throwable));
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        Timber.d("Connection state change to %b", isConnected);
    }
}
