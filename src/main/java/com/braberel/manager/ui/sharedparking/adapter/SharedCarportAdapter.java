/*
 * Fills one carport row from a SharedCarportBean. Status "1" gives the sharing text and any other
 * value, null included, the other text; current state "1" gives the occupied text with the plate
 * in full-width brackets when there is one, and anything else gives the free text. Example: state
 * "1" with plate "A123" shows "占用（A123）", with no plate just "占用".
 */
package com.braberel.manager.ui.sharedparking.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.sharedparking.bean.SharedCarportBean;
import com.braberel.manager.uitls.StringUtils;

import java.util.ArrayList;

/**
 * Rows of the shared carport list: carport and its place, owner, sharing time, whether it is shared
 * and whether a car is parked there now.
 */
public class SharedCarportAdapter extends BaseQuickAdapter<SharedCarportBean> {

    public SharedCarportAdapter() {
        super(R.layout.item_shared_carport, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedCarportBean item) {
        helper.setText(R.id.carport_number, StringUtils.newString(item.getSpaceCode()))
                .setText(R.id.carport_address, StringUtils.newString(item.getSpaceAddress()))
                .setText(R.id.owner_name, StringUtils.newString(item.getOwnerName()))
                .setText(R.id.owner_address, StringUtils.newString(item.getOwnerAddress()))
                .setText(R.id.share_time, StringUtils.newString(item.getShareStartTime())
                        + " ~ " + StringUtils.newString(item.getShareEndTime()))
                .setText(R.id.share_status, "1".equals(item.getStatus()) ? "共享中" : "未共享")
                .setText(R.id.current_state, "1".equals(item.getCurrentState())
                        ? "占用" + (TextUtils.isEmpty(item.getPlateNumber()) ? "" : "（" + item.getPlateNumber() + "）")
                        : "空闲");
    }
}
