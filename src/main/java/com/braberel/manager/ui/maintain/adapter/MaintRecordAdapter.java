/*
 * Feeds maintenance records to a sticky-headers list. Both rows and headers are TextViews built in
 * code, and a view passed back in is reused when it is a TextView. Each row's getHeaderId is its
 * record's headId. The library groups adjacent rows with the same id under one header, so the list
 * should keep records of one group together. Headers and rows read the same shared list, with no
 * copy taken.
 */
package com.braberel.manager.ui.maintain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braberel.manager.ui.maintain.bean.MaintRecordBean;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The maintenance records of a device: a row per record showing its time, under a sticky header
 * with the year of its group (headId).
 */
public class MaintRecordAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    /**
     * Held by reference. A change made outside shows only after notifyDataSetChanged.
     */
    private final List<MaintRecordBean> list;
    private final Context context;

    public MaintRecordAdapter(List<MaintRecordBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so getItem and getView are then never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position stands in for the id, so ids shift whenever records are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // instanceof is also false for a null convertView, so a new view is built only when there
        // is nothing usable to reuse. The text is set after either path, so a reused view always
        // shows the current record.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createText(15, Color.parseColor("#333333"), Color.WHITE);
        view.setText(list.get(position).getMaintTime() + " 维保记录");
        return view;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // Headers get smaller grey text on a light background, while rows use dark text on white.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createText(13, Color.parseColor("#999999"), Color.parseColor("#F5F5F5"));
        view.setText(list.get(position).getMaintYear());
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with equal headId share one header, whose text is that row's maintYear.
        return list.get(position).getHeadId();
    }

    private TextView createText(float sizeSp, int textColor, int background) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(textColor);
        view.setBackgroundColor(background);
        // Converts dp to pixels for the current screen. At density 2.0, 15dp gives 30px and 12dp
        // gives 24px, and the int cast drops any fraction.
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(horizontal, vertical, horizontal, vertical);
        return view;
    }
}
