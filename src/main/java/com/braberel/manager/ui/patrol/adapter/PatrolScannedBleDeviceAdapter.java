package com.braberel.manager.ui.patrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.patrol.bean.ScannedBleDevice;

public class PatrolScannedBleDeviceAdapter extends BaseQuickAdapter<ScannedBleDevice> {

    public PatrolScannedBleDeviceAdapter() {
        super(R.layout.device_patrol_scanned_ble_device_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScannedBleDevice item) {
        // Both values go through %s, so a null serial number is shown as the text null.
        helper.setText(R.id.tv_bluetooth_sn, String.format("蓝牙编号：%s", item.getBluetoothSerialNumber()))
                .setText(R.id.tv_todo_number, String.format("待办：%s", item.getTodoNumber()));
    }
}
