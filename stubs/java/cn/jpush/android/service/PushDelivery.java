/*
 * Stand-in for the JPush SDK: hands a message to the app. It looks up, through the package
 * manager, the app's JPushMessageService subclass declared for
 * JPushInterface.ACTION_SERVICE_MESSAGE, or failing that its JPushMessageReceiver subclasses
 * declared for JPushInterface.ACTION_RECEIVE_MESSAGE, and calls the callback on them. One instance
 * of each declared class is kept per application, as the system keeps a started service.
 * Called by JPushInterface; tests use JPushInterface's deliver methods.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public final class PushDelivery {
    private static final String TAG = "JPush";
    /** The application the instances belong to; a test run makes a new one for each test. */
    private static Context instancesApp;
    private static final Map<String, MessageCallbacks> INSTANCES = new HashMap<>();

    private PushDelivery() {
    }

    public static boolean deliverMessage(Context context, CustomMessage message) {
        List<MessageCallbacks> targets = targets(context);
        for (MessageCallbacks target : targets) {
            target.onMessage(appContext(context), message);
        }
        return !targets.isEmpty();
    }

    public static boolean deliverNotificationArrived(Context context, NotificationMessage message) {
        List<MessageCallbacks> targets = targets(context);
        for (MessageCallbacks target : targets) {
            target.onNotifyMessageArrived(appContext(context), message);
        }
        return !targets.isEmpty();
    }

    public static boolean deliverNotificationOpened(Context context, NotificationMessage message) {
        List<MessageCallbacks> targets = targets(context);
        for (MessageCallbacks target : targets) {
            target.onNotifyMessageOpened(appContext(context), message);
        }
        return !targets.isEmpty();
    }

    public static boolean deliverAliasResult(Context context, JPushMessage result) {
        List<MessageCallbacks> targets = targets(context);
        for (MessageCallbacks target : targets) {
            target.onAliasOperatorResult(appContext(context), result);
        }
        return !targets.isEmpty();
    }

    public static boolean deliverRegister(Context context, String registrationId) {
        List<MessageCallbacks> targets = targets(context);
        for (MessageCallbacks target : targets) {
            target.onRegister(appContext(context), registrationId);
        }
        return !targets.isEmpty();
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static List<MessageCallbacks> targets(Context context) {
        Context app = appContext(context);
        PackageManager pm = app.getPackageManager();
        String pkg = app.getPackageName();
        List<String> names = new ArrayList<>();
        List<ResolveInfo> services = pm.queryIntentServices(
                new Intent(JPushInterface.ACTION_SERVICE_MESSAGE).setPackage(pkg), 0);
        if (services != null) {
            for (ResolveInfo info : services) {
                if (info.serviceInfo != null) names.add(info.serviceInfo.name);
            }
        }
        if (names.isEmpty()) {
            List<ResolveInfo> receivers = pm.queryBroadcastReceivers(
                    new Intent(JPushInterface.ACTION_RECEIVE_MESSAGE).setPackage(pkg), 0);
            if (receivers != null) {
                for (ResolveInfo info : receivers) {
                    if (info.activityInfo != null) names.add(info.activityInfo.name);
                }
            }
        }
        List<MessageCallbacks> targets = new ArrayList<>();
        for (String name : names) {
            MessageCallbacks target = instance(app, name);
            if (target != null) targets.add(target);
        }
        if (targets.isEmpty()) {
            Log.w(TAG, "no JPushMessageService or JPushMessageReceiver declared in the manifest of " + pkg);
        }
        return targets;
    }

    private static synchronized MessageCallbacks instance(Context app, String className) {
        if (instancesApp != app) {
            INSTANCES.clear();
            instancesApp = app;
        }
        MessageCallbacks target = INSTANCES.get(className);
        if (target != null) return target;
        try {
            Object created = Class.forName(className, true, app.getClassLoader()).newInstance();
            if (!(created instanceof MessageCallbacks)) {
                Log.w(TAG, className + " is not a JPushMessageService or JPushMessageReceiver");
                return null;
            }
            target = (MessageCallbacks) created;
            if (target instanceof JPushMessageService) {
                ((JPushMessageService) target).attach(app);
            }
            INSTANCES.put(className, target);
            return target;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + className, e);
            return null;
        }
    }
}
