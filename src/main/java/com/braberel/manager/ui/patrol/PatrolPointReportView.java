/*
 * Row view showing a report number and a status above a divider line. Callers reach the text views
 * and the line through getters and set the divider margin with setLineMargin.
 */
package com.braberel.manager.ui.patrol;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braberel.manager.R;
import com.braberel.manager.uitls.DisplayUtil;

public class PatrolPointReportView extends LinearLayout {
    private Context context;
    private TextView tvReportNo;
    private TextView tvStatus;
    private View line;

    public PatrolPointReportView(Context context) {
        super(context);
        this.context = context;
        init(LayoutInflater.from(context).inflate(R.layout.layout_patrol_point_report, this, true));
    }

    private void init(View v) {
        tvReportNo = v.findViewById(R.id.tv_report_no);
        tvStatus = v.findViewById(R.id.tv_status);
        line = v.findViewById(R.id.line);
    }

    /**
     * margin goes through DisplayUtil.px2dip before setMargins and is applied equally on the left
     * and right. The divider's layout params must be LinearLayout params for the cast to succeed.
     */
    public void setLineMargin(float margin) {
        LinearLayout.LayoutParams params = (LayoutParams) line.getLayoutParams();
        params.setMargins(DisplayUtil.px2dip(context, margin), 0, DisplayUtil.px2dip(context, margin), 0);
        line.setLayoutParams(params);
    }

    public TextView getTvReportNo() {
        return tvReportNo;
    }

    public TextView getTvStatus() {
        return tvStatus;
    }

    public View getLine() {
        return line;
    }
}
