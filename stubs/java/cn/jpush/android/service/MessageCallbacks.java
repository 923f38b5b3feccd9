/*
 * Stand-in for the JPush SDK: the callbacks JPushMessageService and JPushMessageReceiver share, so
 * that PushDelivery can hand a message to whichever of the two the app declares.
 */
package cn.jpush.android.service;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

interface MessageCallbacks {
    void onTagOperatorResult(Context context, JPushMessage jPushMessage);

    void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage);

    void onAliasOperatorResult(Context context, JPushMessage jPushMessage);

    void onRegister(Context context, String registrationId);

    void onMessage(Context context, CustomMessage customMessage);

    void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage);

    void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage);

    void onConnected(Context context, boolean isConnected);
}
