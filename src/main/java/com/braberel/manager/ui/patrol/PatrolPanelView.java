/*
 * Compound row for one numeric reading. It inflates layout_patrol_panel into itself and exposes
 * its name, unit and input views through getters, so callers can fill them and read them. init()
 * gives the input a default numeric format, which setPanelNumeric can replace afterwards.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.uitls.DisplayUtil;
import com.braberel.manager.uitls.EditTextChangeUtil;

public class PatrolPanelView extends LinearLayout {
    private Context context;
    private TextView tvPanelName;
    private TextView tvPanelUnit;
    private EditText etPatrolPanel;
    private View line;

    public PatrolPanelView(Context context) {
        super(context);
        this.context = context;
        init(LayoutInflater.from(context).inflate(R.layout.layout_patrol_panel, this, true));
    }

    private void init(View v) {
        tvPanelName = v.findViewById(R.id.tv_panel_name);
        tvPanelUnit = v.findViewById(R.id.tv_panel_unit);
        etPatrolPanel = v.findViewById(R.id.et_patrol_panel);
        line = v.findViewById(R.id.line);
        // Applies the default limits (2, 5) through EditTextChangeUtil.setPricePoint;
        // setPanelNumeric calls the same helper with the caller's values.
        EditTextChangeUtil.setPricePoint(etPatrolPanel, 2, 5);
    }

    public void setPanelNumeric(int numberSize, int point) {
        EditTextChangeUtil.setPricePoint(etPatrolPanel, numberSize, point);
    }

    public TextView getTvPanelName() {
        return tvPanelName;
    }

    public TextView getTvPanelUnit() {
        return tvPanelUnit;
    }

    public EditText getEtPatrolPanel() {
        return etPatrolPanel;
    }

    /**
     * margin is given in dp and converted to pixels, then used for both the left and right side of
     * the divider. The cast requires the divider to sit in a LinearLayout.
     */
    public void setLineMarginLeftAndRight(int margin) {
        LinearLayout.LayoutParams params = (LayoutParams) line.getLayoutParams();
        params.setMargins(DisplayUtil.dip2px(context, margin), 0, DisplayUtil.dip2px(context, margin), 0);
        line.setLayoutParams(params);
    }
}
