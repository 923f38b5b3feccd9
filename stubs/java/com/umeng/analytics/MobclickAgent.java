/*
 * Stand-in for the Umeng analytics SDK: every call is recorded in memory (see getRecords) and
 * nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** One recorded call: what was called, the event id (or page class) and its attributes. */
    public static final class Record {
        public final String call;
        public final String id;
        public final Map<String, String> attributes;
        public final int value;

        Record(String call, String id, Map<String, String> attributes, int value) {
            this.call = call;
            this.id = id;
            this.attributes = attributes;
            this.value = value;
        }

        @Override
        public String toString() {
            return call + "(" + id + (attributes != null ? ", " + attributes : "") + (value != 0 ? ", " + value : "") + ")";
        }
    }

    private static final List<Record> RECORDS = Collections.synchronizedList(new ArrayList<Record>());

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        RECORDS.add(new Record("onEvent", eventId, null, 0));
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        RECORDS.add(new Record("onEvent", eventId, map == null ? null : new HashMap<>(map), 0));
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        RECORDS.add(new Record("onEventValue", eventId, map == null ? null : new HashMap<>(map), value));
    }

    public static void onResume(Context context) {
        RECORDS.add(new Record("onResume", context.getClass().getName(), null, 0));
    }

    public static void onPause(Context context) {
        RECORDS.add(new Record("onPause", context.getClass().getName(), null, 0));
    }

    /** The calls recorded so far, oldest first (a copy). */
    public static List<Record> getRecords() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
