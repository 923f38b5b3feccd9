/*
 * Stand-in for the JPush SDK: the receiver an app may subclass to receive push callbacks. The app
 * declares its subclass in the manifest with an intent filter for
 * JPushInterface.ACTION_RECEIVE_MESSAGE ("cn.jpush.android.intent.RECEIVE_MESSAGE"); PushDelivery
 * calls these methods when the app declares no JPushMessageService. The default implementations
 * do nothing.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver implements MessageCallbacks {

    /** Messages reach this receiver through PushDelivery, not as broadcasts. */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
