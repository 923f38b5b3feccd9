/*
 * Builds each grid cell in code as a centered, single-line, ellipsized label over a background
 * chosen by position. The cell whose case type id matches caseTypeId is highlighted, or the first
 * cell when no id is set. A new cell is created on every call.
 */
package com.braberel.manager.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.model.bean.MenuTypeBean;
import com.braberel.manager.uitls.Utils;

import java.util.List;

public class TypesAdapter extends LBaseAdapter<List<MenuTypeBean>> {
    private String caseTypeId;

    public void setCaseTypeId(String caseTypeId) {
        this.caseTypeId = caseTypeId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LinearLayout linearLayout = new LinearLayout(getContext());
        // The last item and every third item use state_item_bg2, and the rest use bg1. For
        // example, with 7 items, positions 2, 5 and 6 get bg2.
        if ((position + 1) == getT().size()) {
            linearLayout
                    .setBackgroundResource(R.drawable.state_item_bg2);
        } else if ((position + 1) % 3 == 0) {
            linearLayout
                    .setBackgroundResource(R.drawable.state_item_bg2);
        } else {
            linearLayout
                    .setBackgroundResource(R.drawable.state_item_bg1);
        }
        linearLayout.setGravity(Gravity.CENTER);
        TextView textView = new TextView(getContext());
        textView.setTextSize(14f);
        textView.setTextColor(getContext().getResources().getColor(R.color.app_black));
        textView.setText(getT().get(position).getCaseTypeName());
        textView.setSingleLine(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // 5 dp of left and right margin keep the ellipsized text away from the cell edges.
        int dpToPx = Utils.dpToPx(getContext(), 5);
        params.setMargins(dpToPx, 0, dpToPx, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(params);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout.addView(textView);
        // The highlight is applied after the default background and color, so it replaces them. A
        // null or empty caseTypeId selects position 0.
        if (TextUtils.isEmpty(caseTypeId)) {
            if (position == 0) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                textView.setTextColor(Color.WHITE);
            }
        } else {
            // equals is called on the item's id, so every item needs a non-null case type id
            // whenever caseTypeId is set.
            if (getT().get(position).getCaseTypeId().equals(caseTypeId)) {
                linearLayout.setBackgroundResource(R.drawable.state_item_bg_pressed);
                textView.setTextColor(Color.WHITE);
            }
        }
        return linearLayout;
    }
}
