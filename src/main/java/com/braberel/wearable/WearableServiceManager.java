package com.braberel.wearable;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.braberel.manager.app.LMmanagerApplication;
import com.braberel.manager.core.util.UserInfoManager;
import com.braberel.wearable.event.NotificationFeedbackEvent;
import com.braberel.wearable.event.OrderTransferEvent;
import com.braberel.wearable.event.WearableMessageEvent;
import com.braberel.wearable.repository.WearableRepository;
import com.braberel.wearable.utils.PhoneMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * 穿戴设备服务管理
 * The phone side of the watch companion, while the account has a linked watch (user info watchLink
 * with a watch package url): answers the watch's requests (order list, detail, complete) from the
 * cleaning service, reports the watch's location with the phone's, and tells the watch when an
 * order changes (OrderTransferEvent from the push service).
 * Messages from the watch arrive as {@link WearableMessageEvent}; messages for the watch are posted
 * as {@link NotificationFeedbackEvent}, both as PhoneMessage JSON. The watch link itself (the wear
 * engine's message channel) carries these events; the project holds no more of it.
 */
public final class WearableServiceManager {

    private static final String TAG = "WearableServiceManager";

    private static WearableRepository repository;
    private static WearableServiceManager subscriber;

    private WearableServiceManager() {
    }

    /** Starts the service for a linked watch; does nothing when it already runs or no watch is linked. */
    public static synchronized void initService() {
        if (subscriber != null) {
            return;
        }
        if (!UserInfoManager.INSTANCE.getWatchLink() || UserInfoManager.INSTANCE.getWearPackageUrl().isEmpty()) {
            Log.i(TAG, "未绑定手表，不启动穿戴服务");
            return;
        }
        repository = new WearableRepository();
        subscriber = new WearableServiceManager();
        EventBus.getDefault().register(subscriber);
        Log.i(TAG, "穿戴服务已启动");
        // ask the watch for its position, answered by a loc_result message
        sendToWatch(PhoneMessage.createLocationRequest());
    }

    /** Stops the service (logout, reset); no-op when it does not run. */
    public static synchronized void stopService() {
        if (subscriber == null) {
            return;
        }
        EventBus.getDefault().unregister(subscriber);
        subscriber = null;
        repository = null;
        Log.i(TAG, "穿戴服务已停止");
    }

    private static void sendToWatch(String message) {
        if (message == null) {
            return;
        }
        Log.i(TAG, "发送至手表: " + message);
        EventBus.getDefault().post(new NotificationFeedbackEvent(message));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderTransfer(OrderTransferEvent event) {
        sendToWatch(PhoneMessage.createUpdateRequest(event.getOrderId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWearableMessage(WearableMessageEvent event) {
        WearableRepository repo = repository;
        String message = event.getMessage();
        Map<String, Object> map = PhoneMessage.parseResponse(message);
        if (repo == null || map == null) {
            return;
        }
        Object cmd = map.get("cmd");
        if (PhoneMessage.CMD.GET_TODO.equals(cmd)) {
            PhoneMessage.GetTodoRequest request = PhoneMessage.parseGetTodoRequest(map);
            if (request != null) {
                repo.getTodoList(request.page, new WearableRepository.OrderListCallback() {
                    @Override
                    public void onSuccess(String data) {
                        sendToWatch(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        sendToWatch(msg);
                    }
                });
            }
        } else if (PhoneMessage.CMD.DETAIL.equals(cmd)) {
            String orderId = PhoneMessage.parseOrderIdFromDetailRequest(map);
            if (orderId != null) {
                repo.getOrderDetail(orderId, new WearableRepository.OrderDetailCallback() {
                    @Override
                    public void onSuccess(String data) {
                        sendToWatch(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        sendToWatch(msg);
                    }
                });
            }
        } else if (PhoneMessage.CMD.COMPLETE.equals(cmd)) {
            PhoneMessage.CompleteTodoRequest request = PhoneMessage.parseCompleteTodoRequest(map);
            if (request != null) {
                repo.completeOrder(request.id, new WearableRepository.CompleteOrderCallback() {
                    @Override
                    public void onSuccess() {
                        sendToWatch(PhoneMessage.createCompleteResultMessage(true, null));
                    }

                    @Override
                    public void onFailure(String msg) {
                        sendToWatch(PhoneMessage.createCompleteResultMessage(false, msg));
                    }
                });
            }
        } else if (PhoneMessage.CMD.LOCATION_RESULT.equals(cmd)) {
            reportLocation(repo, PhoneMessage.getLocationData(map));
        }
    }

    /** Reports the watch's position (null when it has none) together with one fix of the phone. */
    private static void reportLocation(WearableRepository repo, PhoneMessage.LocationData watchData) {
        final AMapLocation wristband;
        if (watchData != null) {
            wristband = new AMapLocation("wristband");
            wristband.setLatitude(watchData.lat);
            wristband.setLongitude(watchData.lng);
            wristband.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        } else {
            wristband = null;
        }
        final String wristbandStatus = watchData != null ? "1" : "0";
        final AMapLocationClient client = new AMapLocationClient(LMmanagerApplication.context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(mobile -> {
            client.onDestroy();
            repo.reportLocation(mobile, wristband, "", wristbandStatus, new WearableRepository.ReportCallback() {
                @Override
                public void onSuccess() {
                    Log.i(TAG, "位置上报成功");
                }

                @Override
                public void onFailure(String msg) {
                    Log.e(TAG, msg);
                }
            });
        });
        client.startLocation();
    }
}
