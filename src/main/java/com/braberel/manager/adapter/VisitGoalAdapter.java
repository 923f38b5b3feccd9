/*
 * Shows each visit purpose string as a padded, vertically centred text row. The row at the
 * selected position gets a different colour and a trailing check mark.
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
 * The list of visit purposes; the purpose at the selected position is marked.
 */
public class VisitGoalAdapter extends LBaseAdapter<List<String>> {

    /**
     * -1 matches no position, so nothing is marked until setSelect is called; setSelect only
     * stores the value and does not redraw.
     */
    private int select = -1;

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; otherwise a new row is built.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        // 15 dp converted to pixels for the screen density, e.g. 30 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        boolean selected = position == select;
        view.setTextColor(selected ? Color.parseColor("#0288CE") : Color.parseColor("#333333"));
        view.setText(selected ? getT().get(position) + "  ✓" : getT().get(position));
        return view;
    }
}
