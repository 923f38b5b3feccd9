/*
 * Binds each patrol-point check record into a row of the patrol_point_check_item layout. A missing
 * finish time or handler falls back to placeholder text, and a patrol style is shown only for some
 * statuses. Each row has two buttons that open the point-log and route-log detail screens. The
 * adapter is built with no data, so rows appear only after items are given to the BaseQuickAdapter
 * base.
 */
package com.braberel.manager.ui.specialpatrol.adapter;

import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.epatrol.bean.PatrolPointCheckBean;
import com.braberel.manager.ui.epatrol.utils.EPatrolHelper;
import com.braberel.manager.ui.specialpatrol.SpecialPatrolPointDetailActivity;
import com.braberel.manager.ui.specialpatrol.SpecialPatrolRouteDetailActivity;
import com.braberel.manager.uitls.StringUtils;
import com.braberel.manager.uitls.UIHelper;

public class SpecialPatrolPointCheckAdapter extends BaseQuickAdapter<PatrolPointCheckBean> {

    public SpecialPatrolPointCheckAdapter() {
        super(R.layout.patrol_point_check_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolPointCheckBean item) {
        String strFinishTime = item.getFinishTime();
        if (TextUtils.isEmpty(strFinishTime))
            strFinishTime = "无";
        String status = StringUtils.newString(item.getStatus());
        String strDealUserName = item.getDealUserName();
        if (TextUtils.isEmpty(strDealUserName))
            strDealUserName = "无";

        // The patrol style is only shown for status "1" or "2"
        String strPatrolStyle = "";
        // Any other status leaves the style empty. Setting it to "" instead of skipping the
        // setText also clears text left over in a recycled row.
        if (status.equals("1") || status.equals("2")) {
            strPatrolStyle = EPatrolHelper.getDonePatrolStyleText(StringUtils.newString(item.getType()));
        }
        helper.setText(R.id.patrol_time, strFinishTime)
                .setText(R.id.check_status, EPatrolHelper.getCheckStatusText(status))
                .setTextColor(R.id.check_status, EPatrolHelper.getCheckStatusTextColor(status))
                .setText(R.id.patrol_man, strDealUserName)
                .setText(R.id.patrol_style, strPatrolStyle);

        // Listeners are set again on every bind, so a recycled holder opens the log of the item it
        // now shows. Both screens get the id under the same "logId" key: the point log id here and
        // the route log id below.
        helper.getView(R.id.button_point_detail).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SpecialPatrolPointDetailActivity.class);
            intent.putExtra("logId", item.getPointLogId());
            UIHelper.jump(mContext, intent);
        });

        helper.getView(R.id.button_route_detail).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SpecialPatrolRouteDetailActivity.class);
            intent.putExtra("logId", item.getRouteLogId());
            UIHelper.jump(mContext, intent);
        });
    }

}
