/*
 * Shows a single-choice list of sites. Each row is a checkable view, checked when its site equals
 * the current selection string. A tap makes that site the selection, redraws every row so only
 * matching rows stay checked, passes the tapped bean to the optional listener and reports the
 * click to the analytics helper.
 */
package com.braberel.manager.ui.customtasks.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.customtasks.bean.CustomTaskSelectSingleRoomBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class CustomTaskChooseSingleRoomAdapter extends BaseQuickAdapter<CustomTaskSelectSingleRoomBean> {
    /**
     * Must not be null, because convert calls equals on it. Every row whose site equals it is
     * shown checked.
     */
    private String selectStr;
    private CustomTaskListener listener;

    public CustomTaskChooseSingleRoomAdapter(List<CustomTaskSelectSingleRoomBean> list, String selectStr, CustomTaskListener listener) {
        super(R.layout.item_custom_task_choose, list);
        this.selectStr = selectStr;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomTaskSelectSingleRoomBean item) {
        helper.setText(R.id.checkTv, item.getSite());
        helper.setChecked(R.id.checkTv, selectStr.equals(item.getSite()));
        helper.getView(R.id.checkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = item.getSite();
                // A full redraw clears the previous check mark as well as setting the new one.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCheck(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface CustomTaskListener {
        void onCheck(CustomTaskSelectSingleRoomBean result);
    }
}
