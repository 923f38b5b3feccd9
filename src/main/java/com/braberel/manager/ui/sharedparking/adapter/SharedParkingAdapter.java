/*
 * Fills one order row from a SharedParkingBean. Plate, carport, owner address, reserved period and
 * car status text are always set. The charging line shows the overdue time when the helper builds
 * one from the overdue hour and minute, and otherwise the charging status with the time until the
 * next charge.
 */
package com.braberel.manager.ui.sharedparking.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.sharedparking.SharedParkingHelper;
import com.braberel.manager.ui.sharedparking.bean.SharedParkingBean;
import com.braberel.manager.uitls.StringUtils;

import java.util.ArrayList;

/**
 * Rows of the shared-parking order lists: plate, carport, owner address, reserved time, car status
 * and charging state (or, for an overdue order, how long it is overdue).
 */
public class SharedParkingAdapter extends BaseQuickAdapter<SharedParkingBean> {

    public SharedParkingAdapter() {
        super(R.layout.item_shared_parking, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SharedParkingBean item) {
        helper.setText(R.id.plate_number, StringUtils.newString(item.getPlateNumber()))
                .setText(R.id.carport_number, StringUtils.newString(item.getSpaceCode()))
                .setText(R.id.owner_address, StringUtils.newString(item.getOwnerAddress()))
                .setText(R.id.reserve_time, StringUtils.newString(item.getReserveStartTime())
                        + " ~ " + StringUtils.newString(item.getReserveEndTime()))
                .setText(R.id.car_status, SharedParkingHelper.getCarStatusText(item.getCarStatus()));

        // An empty result means no overdue time, and the row falls back to the charging status.
        String overdue = SharedParkingHelper.composeTimePeriod(item.getOverdueHour(), item.getOverdueMinute());
        if (!TextUtils.isEmpty(overdue)) {
            helper.setText(R.id.charging_status, "逾期" + overdue);
            // The colour is taken for status "3" whatever the order's own charging status is.
            helper.setTextColor(R.id.charging_status, SharedParkingHelper.getChargingStatusTextColor("3"));
        } else {
            String nextPeriod = SharedParkingHelper.composeTimePeriod(item.getNextChargingHour(), item.getNextChargingMinute());
            helper.setText(R.id.charging_status, SharedParkingHelper.getChargingStatusText(item.getChargingStatus(), nextPeriod));
            helper.setTextColor(R.id.charging_status, SharedParkingHelper.getChargingStatusTextColor(item.getChargingStatus()));
        }
    }
}
