/*
 * Item-click form of the same debounce: onNoDoubleItemClick runs only after more than 1000 ms
 * since the last click this instance let through.
 */
package com.braberel.manager.uitls;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

/**
 * 防止按钮多次点击的点击监听器
 */
public abstract class NoDoubleOnItemClickListener implements AdapterView.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: a click 800 ms after the last accepted one is not over 1000, so it is dropped
        // and lastClickTime stays put. One 1001 ms after it passes. Either way it is tracked
        // below.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleItemClick(parent, view, position, id);
        }
        SensorsDataAutoTrackHelper.trackListView(parent,view,position);
    }

    public abstract void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id);
}
