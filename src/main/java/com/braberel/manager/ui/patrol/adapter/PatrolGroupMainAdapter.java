/*
 * Binds each patrol group row. The start button is styled and wired from the group's enabled flag,
 * then labelled and given an icon by the group's work type, and a nested list is filled with the
 * group's devices. Clicks leave through two optional listeners that the host sets, one for
 * starting a patrol and one for completing a device. Both listener fields are read when a click
 * happens, so setting them after rows are bound still takes effect.
 */
package com.braberel.manager.ui.patrol.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.adapter.recyclerAdapter.BaseQuickLoadMoreAdapter;
import com.braberel.manager.ui.patrol.bean.PatrolGroupBean;
import com.braberel.manager.ui.patrol.bean.PatrolGroupDeviceBean;

public class PatrolGroupMainAdapter extends BaseQuickLoadMoreAdapter<PatrolGroupBean> {

    /**
     * Called only for device clicks where the device's patrol status is 2; while null, device
     * clicks do nothing.
     */
    private PatrolCompleteListener completeListener;
    /**
     * While null, the start button does nothing even when it is enabled.
     */
    private StartPatrolListener startPatrolListener;

    public PatrolGroupMainAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.layout_patrol_main_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PatrolGroupBean item) {
        View view = helper.getView(R.id.tv_start_patrol);
        // Enabled state and background are set in both branches because row views are reused, so a
        // recycled row must not keep the previous group's style.
        if (item.isPatrolEnable()) {
            view.setEnabled(true);
            view.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.common_shape_blue_r2_bg));
        } else {
            view.setEnabled(false);
            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gray_is_enable));
        }
        // At click time the enabled flag is checked again and the position is looked up with
        // indexOf. The reported index is therefore the item's current one, matched by equals, and
        // -1 if the item is no longer in the data.
        view.setOnClickListener(v -> {
            if (item.isPatrolEnable() && startPatrolListener != null) {
                startPatrolListener.startPatrolonClick(item.getWorkType(), getData().indexOf(item));
            }
        });
        helper.setText(R.id.tv_serialNum, item.getPatrolSerialNum());
        // Work type 1 sets a Bluetooth-number label and a Bluetooth icon, and 2 sets a
        // QR-code-number label and a QR icon, both drawn to the left of the start button; other
        // values set neither.
        switch (item.getWorkType()) {
            case 1:
                helper.setText(R.id.tv_patrol_type, "蓝牙编号:");
                TextView bluetooth = helper.getView(R.id.tv_start_patrol);
                bluetooth.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable
                        (mContext, R.drawable.bluetooth), null, null, null);
                break;
            case 2:
                helper.setText(R.id.tv_patrol_type, "二维码编号:");
                TextView qrcode = helper.getView(R.id.tv_start_patrol);
                qrcode.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext,
                        R.drawable.qrcode), null, null, null);
                break;
        }
        helper.setText(R.id.tv_location, item.getLocation());
        RecyclerView deviceList = helper.getView(R.id.ll_device);
        // The nested list gets a new layout manager and a new device adapter on every bind, so no
        // device adapter is shared between rows; touch does not give the nested list focus.
        deviceList.setFocusableInTouchMode(false);
        deviceList.setLayoutManager(new LinearLayoutManager(mContext));
        PatrolGroupDeviceAdapter adapter = new PatrolGroupDeviceAdapter();
        deviceList.setAdapter(adapter);
        adapter.setNewData(item.getRoomPatrolList());
        // A device click reaches completeListener only when one is set and the device's patrol
        // status equals 2. Every path returns null to the nested adapter's callback.
        adapter.setOnItemClickListener((deviceBean, position) -> {
            if (completeListener == null)
                return null;
            if (2 != deviceBean.getPatrolStatus())
                return null;
            completeListener.complete(deviceBean);
            return null;
        });
    }

    public void setCompleteListener(PatrolCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface PatrolCompleteListener {
        void complete(PatrolGroupDeviceBean deviceBean);
    }

    public void setStartPatrolListener(StartPatrolListener listener) {
        startPatrolListener = listener;
    }

    /**
     * patrolType carries the group's work type value, and position is the index found with indexOf
     * when the click happens.
     */
    public interface StartPatrolListener {
        void startPatrolonClick(int patrolType, int position);
    }

}
