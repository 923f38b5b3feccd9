/*
 * Static wrappers that forward custom analytics events to MobclickAgent, either bare, with string
 * attributes, or with an integer value.
 */
package com.braberel.manager.uitls;

import android.content.Context;

import com.braberel.manager.app.LMmanagerApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class BuriedPointUtils {

    public static void onEvent(String id) {
        // Uses the application-wide context held by LMmanagerApplication, so it can be called
        // where no Context is at hand.
        MobclickAgent.onEvent(LMmanagerApplication.context, id);
    }

    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, Map<String,String> map) {
        MobclickAgent.onEvent(context,id,map);
    }

    public static void onEventDuration(Context context,String id, int value) {
        // Forwards the integer through onEventValue with a null attribute map.
        MobclickAgent.onEventValue(context, id, null, value);
    }

    public static void onEventDuration(Context context,String id, Map<String,String> map, int value) {
        MobclickAgent.onEventValue(context, id, map, value);
    }
}
