/*
 * Shows each saved query history entry as one text row: its query type label, a hyphen, then the
 * searched text. Type 2 entries show the stored owner address in place of the query content.
 */
package com.braberel.manager.ui.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.query.bean.VehicleQueryHistoryBean;

/**
 * 描述:查询历史adapter
 */

public class VehicleQueryHistoryAdapter extends BaseQuickAdapter<VehicleQueryHistoryBean> {

    public VehicleQueryHistoryAdapter() {
        super(R.layout.vehicle_management_recycler_item_query_history, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, VehicleQueryHistoryBean item) {
        // For example, type 1 with content A123 displays 车牌/卡号-A123, and type 2 displays 房号
        // followed by the owner address.
        holder.setText(R.id.content, String.format("%s-%s",getQueryTypeText(item.getQueryType()),getQueryContent(item)));
    }

    private String getQueryContent(VehicleQueryHistoryBean item) {
        if(item.getQueryType() == 2){
            return item.getOwnerAddress();
        }
        return item.getQueryContent();
    }

    /**
     * Only types 1, 2 and 3 have labels; any other type gives an empty label, so the row text
     * starts with the hyphen.
     */
    private String getQueryTypeText(int queryType) {
        switch (queryType) {
            case 1:
                return "车牌/卡号";
            case 2:
                return "房号";
            case 3:
                return "业主姓名";
            default:
                return "";
        }
    }
}
