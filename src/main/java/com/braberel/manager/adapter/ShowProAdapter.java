/*
 * Each cell is a TextView built in code, with no layout file. The list of abbreviations comes from
 * setT, and setContext must be called first because getView reads getContext().
 */
package com.braberel.manager.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The grid of province abbreviations to start a plate number with.
 */
public class ShowProAdapter extends LBaseAdapter<List<String>> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; every style below is set again on each call, so a reused
        // cell never keeps stale text.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        // Converts 10dp to pixels for the screen density, e.g. 30px at density 3.0, and truncates
        // to an int.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        view.setPadding(0, padding, 0, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        view.setBackgroundColor(Color.WHITE);
        view.setText(getT().get(position));
        return view;
    }
}
