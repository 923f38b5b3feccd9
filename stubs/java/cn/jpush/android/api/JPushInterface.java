/*
 * Stand-in for the JPush SDK's entry point. There is no push server here: the push state
 * (stopped or not) and the alias are kept in the app's shared preferences, and an alias operation
 * reports back to the app's JPushMessageService / JPushMessageReceiver (through
 * onAliasOperatorResult, on the main looper) with error code 0, or 6012 while push is stopped, as
 * the real service does. A message reaches the app only when one of the deliver* methods below is
 * called (by a test or a run): they hand it to the app's declared service or receiver (see
 * cn.jpush.android.service.PushDelivery for how they are found).
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.service.PushDelivery;

public class JPushInterface {
    /** Action the app's JPushMessageService subclass is declared for in the manifest. */
    public static final String ACTION_SERVICE_MESSAGE = "cn.jpush.android.intent.SERVICE_MESSAGE";
    /** Action the app's JPushMessageReceiver subclass is declared for in the manifest. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Broadcast to the app (category: its package name) when a notification arrives. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** Extra of that broadcast: the notification's extras JSON. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Extra of that broadcast: the notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    /** Error code of an alias operation made while push is stopped. */
    static final int ERROR_PUSH_STOPPED = 6012;

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_ALIAS = "alias";

    private JPushInterface() {
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        final Context app = appContext(context);
        int errorCode = isPushStopped(app) ? ERROR_PUSH_STOPPED : 0;
        if (errorCode == 0) {
            prefs(app).edit().putString(KEY_ALIAS, alias).apply();
        }
        final JPushMessage result = new JPushMessage(alias, sequence, errorCode);
        new Handler(Looper.getMainLooper()).post(() -> PushDelivery.deliverAliasResult(app, result));
    }

    public static void deleteAlias(Context context, int sequence) {
        final Context app = appContext(context);
        int errorCode = isPushStopped(app) ? ERROR_PUSH_STOPPED : 0;
        if (errorCode == 0) {
            prefs(app).edit().remove(KEY_ALIAS).apply();
        }
        final JPushMessage result = new JPushMessage(null, sequence, errorCode);
        new Handler(Looper.getMainLooper()).post(() -> PushDelivery.deliverAliasResult(app, result));
    }

    /**
     * Delivers a custom message to the app's onMessage. Returns false when the app declares no
     * service or receiver for it.
     */
    public static boolean deliverCustomMessage(Context context, CustomMessage message) {
        return PushDelivery.deliverMessage(context, message);
    }

    /**
     * Delivers an arrived notification: the app's onNotifyMessageArrived, then the
     * ACTION_NOTIFICATION_RECEIVED broadcast (category: the app's package) with EXTRA_EXTRA and
     * EXTRA_ALERT. Returns false when the app declares no service or receiver for it.
     */
    public static boolean deliverNotificationArrived(Context context, NotificationMessage message) {
        Context app = appContext(context);
        boolean delivered = PushDelivery.deliverNotificationArrived(app, message);
        Intent intent = new Intent(ACTION_NOTIFICATION_RECEIVED);
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(EXTRA_EXTRA, message.notificationExtras);
        intent.putExtra(EXTRA_ALERT, message.notificationContent);
        app.sendBroadcast(intent);
        return delivered;
    }

    /**
     * Delivers the user's tap on a notification to the app's onNotifyMessageOpened. Returns false
     * when the app declares no service or receiver for it.
     */
    public static boolean deliverNotificationOpened(Context context, NotificationMessage message) {
        return PushDelivery.deliverNotificationOpened(context, message);
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static SharedPreferences prefs(Context context) {
        return appContext(context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
