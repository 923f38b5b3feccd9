/*
 * Stand-in for the SensorsData analytics SDK: events, timers and the login id are recorded in
 * memory (see getEvents) and nothing is sent anywhere. A timed event gets its duration in
 * "event_duration" (seconds) when its timer was started, as the real SDK reports it.
 */
package com.sensorsdata.analytics.android.sdk;

import android.os.SystemClock;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SensorsDataAPI {

    /** One recorded event: its name and a copy of its properties. */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }

        @Override
        public String toString() {
            return name + " " + properties;
        }
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<Event>());
    private final Map<String, Long> timers = new HashMap<>();
    private volatile String loginId;

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void login(String loginId) {
        this.loginId = loginId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void track(String eventName, JSONObject properties) {
        events.add(new Event(eventName, copy(properties)));
    }

    public void trackTimerStart(String eventName) {
        synchronized (timers) {
            timers.put(eventName, SystemClock.elapsedRealtime());
        }
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        Long start;
        synchronized (timers) {
            start = timers.remove(eventName);
        }
        JSONObject props = copy(properties);
        if (start != null) {
            try {
                props.put("event_duration", (SystemClock.elapsedRealtime() - start) / 1000.0);
            } catch (JSONException e) {
                // a finite number is always accepted
            }
        }
        events.add(new Event(eventName, props));
    }

    /** Would let the SDK collect events from an X5 web view's pages: recorded only. */
    public void showUpX5WebView(Object x5WebView, boolean enableVerify) {
        JSONObject props = new JSONObject();
        try {
            props.put("web_view", x5WebView == null ? null : x5WebView.getClass().getName());
            props.put("enable_verify", enableVerify);
        } catch (JSONException e) {
            // plain values are always accepted
        }
        events.add(new Event("$ShowUpX5WebView", props));
    }

    /** The events recorded so far, oldest first (a copy). */
    public List<Event> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    void record(String eventName, JSONObject properties) {
        events.add(new Event(eventName, properties));
    }

    private static JSONObject copy(JSONObject properties) {
        if (properties == null) return new JSONObject();
        try {
            return new JSONObject(properties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
