/*
 * Shows a single-choice list of devices. Each row displays the device name as a checkable view,
 * checked when that name equals the current selection string. Below it, an address line is shown
 * only when the address is non-empty. Tapping a row makes its name the new selection, rebinds
 * every row so the old check clears, and then passes the tapped bean to the listener, if one was
 * given.
 */
package com.braberel.manager.ui.customtasks.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.customtasks.bean.CustomTaskDeviceBean;

import java.util.List;

public class CustomTaskChooseDeviceAdapter extends BaseQuickAdapter<CustomTaskDeviceBean>{
    private String selectStr;
    private CustomTaskListener listener;

    public CustomTaskChooseDeviceAdapter(List<CustomTaskDeviceBean> data, String selectStr, CustomTaskListener listener) {
        super(R.layout.item_custom_task_choose_with_address, data);
        this.selectStr = selectStr;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomTaskDeviceBean bean) {
        helper.setText(R.id.checkTv, bean.getName());
        // Selection is matched by name, so two devices with the same name both show as checked;
        // selectStr must not be null or equals throws a NullPointerException.
        helper.setChecked(R.id.checkTv, selectStr.equals(bean.getName()));
        // The address view is set visible or hidden on every bind, since a recycled row may still
        // carry the state of the device it showed before.
        if(!TextUtils.isEmpty(bean.getAddress())){
            helper.setVisible(R.id.check_addressTv,true);
            helper.setText(R.id.check_addressTv, bean.getAddress());
        }else{
            helper.setVisible(R.id.check_addressTv,false);
        }

        helper.getView(R.id.checkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = bean.getName();
                // The selection is updated before the full rebind, so the redraw already checks
                // only the tapped name.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCheck(bean);
                }
            }
        });
    }

    public interface CustomTaskListener {
        void onCheck(CustomTaskDeviceBean bean);
    }
}
