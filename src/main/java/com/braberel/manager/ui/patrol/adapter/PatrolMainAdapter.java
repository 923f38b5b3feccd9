/*
 * Binds each single-device patrol row. The start button is styled and wired from the patrol's
 * enabled flag, then labelled and given an icon by its patrol type, and a nested list is filled
 * with the patrol's devices. Two listeners that the host sets receive start clicks and device
 * completions. Both fields are read when a click fires, not when the row is bound, so they can be
 * set in either order with the adapter.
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
import com.braberel.manager.ui.patrol.bean.PatrolBean;
import com.braberel.manager.ui.patrol.bean.PatrolDeviceBean;

public class PatrolMainAdapter extends BaseQuickLoadMoreAdapter<PatrolBean> {

    /**
     * Receives only devices whose patrol status is 2; when null, device clicks are ignored.
     */
    private PatrolCompleteListener completeListener;
    /**
     * When null, an enabled start button does nothing.
     */
    private StartPatrolListener startPatrolListener;

    public PatrolMainAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView, R.layout.layout_patrol_main_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PatrolBean item) {
        View view = helper.getView(R.id.tv_start_patrol);
        // Both branches set the enabled state and the background, because a reused row view would
        // otherwise keep the last patrol's look.
        if (item.isPatrolEnable()) {
            view.setBackground(ContextCompat.getDrawable(mContext, R
                    .drawable.common_shape_blue_r2_bg));
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
            view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.gray_is_enable));
        }
        // The enabled flag is rechecked on click, and the position comes from indexOf at that
        // moment: the current index of an equal item, or -1 once it has left the data.
        view.setOnClickListener(v -> {
            if (item.isPatrolEnable() && startPatrolListener != null) {
                startPatrolListener.startPatrolonClick(item.getPatrolType(), getData().indexOf(
                        item));
            }
        });
        helper.setText(R.id.tv_serialNum, item.getPatrolSerialNum());
        // Type 1 gives a Bluetooth-number label and a Bluetooth icon, and type 2 a QR-code-number
        // label and a QR icon, placed to the left of the start button; other values set neither.
        switch (item.getPatrolType()) {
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
        // The nested list is kept from taking focus on touch and gets a new layout manager and
        // PatrolDeviceAdapter on each bind.
        deviceList.setFocusableInTouchMode(false);
        deviceList.setLayoutManager(new LinearLayoutManager(mContext));
        PatrolDeviceAdapter adapter = new PatrolDeviceAdapter();
        deviceList.setAdapter(adapter);
        adapter.setNewData(item.getPatrolList());
        // Only a device with patrol status 2 is passed to completeListener, and only if one is
        // set. The callback returns null on every path.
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
        void complete(PatrolDeviceBean deviceBean);
    }

    public void setStartPatrolListener(StartPatrolListener listener) {
        startPatrolListener = listener;
    }

    /**
     * patrolType is the value from getPatrolType, and position is the current index found with
     * indexOf.
     */
    public interface StartPatrolListener {
        void startPatrolonClick(int patrolType, int position);
    }

}
