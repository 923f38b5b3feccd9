/*
 * Fills each query result row with an OffenceBean's plate number and owner type, both passed
 * through StringUtils.newString before display. The chained setText calls work because each
 * returns the same holder.
 */
package com.braberel.manager.ui.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.query.bean.OffenceBean;
import com.braberel.manager.uitls.StringUtils;

/**
 * 描述:车辆查询结果adapter
 */

public class VehicleQueryResultAdapter extends BaseQuickAdapter<OffenceBean>{

    public VehicleQueryResultAdapter() {
        super(R.layout.vehicle_management_recycler_item_query_result, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, OffenceBean item) {
        holder.setText(R.id.tv_plate_number, StringUtils.newString(item.getPlateNumber()))
                .setText(R.id.tv_owner_type, StringUtils.newString(item.getOwnerType()));
    }
}
