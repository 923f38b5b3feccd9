/*
 * Stand-in for the JPush SDK: the service an app subclasses to receive push callbacks. The app
 * declares its subclass in the manifest with an intent filter for
 * JPushInterface.ACTION_SERVICE_MESSAGE ("cn.jpush.android.intent.SERVICE_MESSAGE"); PushDelivery
 * finds it there and calls these methods when a message is delivered through JPushInterface.
 * The default implementations do nothing.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service implements MessageCallbacks {

    /** Gives the instance PushDelivery created its base context, as a started service has. */
    void attach(Context context) {
        attachBaseContext(context);
        onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
