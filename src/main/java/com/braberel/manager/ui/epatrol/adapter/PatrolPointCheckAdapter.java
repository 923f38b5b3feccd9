/*
 * Binds one inspection record row of a patrol point: the finish time, the status text and color,
 * the patrol person and the patrol style. The row has two buttons. One opens
 * DonePatrolPointDetailActivity with the point log id, and the other opens
 * PatrolRouteDetailActivity with the route log id. Status text, color and style text come from
 * EPatrolHelper.
 */
package com.braberel.manager.ui.epatrol.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.epatrol.DonePatrolPointDetailActivity;
import com.braberel.manager.ui.epatrol.PatrolRouteDetailActivity;
import com.braberel.manager.ui.epatrol.bean.PatrolPointCheckBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;

public class PatrolPointCheckAdapter extends BaseQuickAdapter<PatrolPointCheckBean> {

    public PatrolPointCheckAdapter() {
        super(R.layout.patrol_point_check_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPointCheckBean item) {
        String finishTime = item.getFinishTime();
        // A null or empty finish time is shown as the placeholder "无"; the patrol person below is
        // handled the same way.
        finishTime = TextUtils.isEmpty(finishTime) ? "无" : finishTime;
        String status = StringUtils.newString(item.getStatus());
        String patrolMan = item.getDealUserName();
        patrolMan = !TextUtils.isEmpty(patrolMan) ? patrolMan : "无";
        String patrolStyle = "";
        // The patrol style is filled only for status "1" or "2"; for any other status the field is
        // cleared to an empty string.
        if (status.equals("1") || status.equals("2")) {
            patrolStyle = EPatrolHelper.getDonePatrolStyleText(StringUtils.newString(item.getType()));
        }

        helper.setText(R.id.date, finishTime)
                .setText(R.id.check_status, EPatrolHelper.getCheckStatusText(status))
                .setTextColor(R.id.check_status, EPatrolHelper.getCheckStatusTextColor(status))
                .setText(R.id.patrol_man, patrolMan)
                .setText(R.id.patrol_style, patrolStyle);
        // The lambda captures this row's item and is set again on each bind, so a recycled row
        // opens the record it now shows.
        helper.getView(R.id.button_point_detail).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, DonePatrolPointDetailActivity.class);
            intent.putExtra("logId", item.getPointLogId());
            UIHelper.jump(mContext, intent);
        });
        // Both screens receive their id under the same "logId" key; this one gets the route log
        // id, not the point log id.
        helper.getView(R.id.button_route_detail).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PatrolRouteDetailActivity.class);
            intent.putExtra("logId", item.getRouteLogId());
            UIHelper.jump(mContext, intent);
        });
    }
}
