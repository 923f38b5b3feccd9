/*
 * Binds one inspection task bean to a row of layout_inspection_item, showing its site, status text
 * and colour, type, plan end date and two-level category. Before binding, a task with status "1"
 * whose inspection log id InspectionHelper.isToUpload reports as pending is rewritten to status
 * "8" on the bean itself, so anything else reading the same bean later sees the adjusted status.
 */
package com.braberel.manager.ui.inspection.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.inspection.bean.InspectionItemBean;
import com.braberel.manager.ui.inspection.utils.InspectionHelper;
import com.braberel.manager.uitls.DateUtils;
import com.braberel.manager.uitls.StringUtils;

/**
 * 巡更item
 */

public class InspectionItemAdapter extends BaseQuickAdapter<InspectionItemBean> {

    public InspectionItemAdapter() {
        // Passes no initial data; rows are supplied later through the base adapter's data methods.
        super(R.layout.layout_inspection_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, InspectionItemBean data) {
        String inspectStatus = StringUtils.newString(data.getInspectStatus());
        String inspectLogId = StringUtils.newString(data.getInspectLogId());
        // The rewrite is stored with setInspectStatus, so on a later bind the status is already
        // "8" and the isToUpload check is skipped.
        if (inspectStatus.equals("1")
                && InspectionHelper.isToUpload(inspectLogId)) {
            // 如果是待巡更，且本地有已巡更未上传的，status设为8（待上传）
            inspectStatus = "8";
            data.setInspectStatus(inspectStatus);
        }

        Log.i("InspectionItemAdapter", "InspectionItemAdapter" + data.getFirstCategoryName());
        String inspectType = StringUtils.newString(data.getInspectType());
        String planEndTime = StringUtils.newString(data.getPlanEndTime());
        // Plan end time is parsed as yyyy-MM-dd HH:mm:ss and shown only as month and day, dropping
        // the year and clock time.
        helper.setText(R.id.inspection_location, StringUtils.newString(data.getInspectSite()))
                .setText(R.id.status, InspectionHelper.getStatusText(inspectStatus))
                .setTextColor(R.id.status, InspectionHelper.getStatusColor(inspectStatus))
                .setText(R.id.inspection_type, InspectionHelper.getTypeText(inspectType))
                .setText(R.id.plan_time, DateUtils.formatDateTime(planEndTime, "yyyy-MM-dd HH:mm:ss", "MM-dd"))
                .setText(R.id.inspect_category, TextUtils.concat(StringUtils.newString(data.getFirstCategoryName()), " - ", StringUtils.newString(data.getSecondCategoryName())).toString());
    }
}
