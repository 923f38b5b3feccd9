/*
 * Shows a single-choice list of executors. A row is checked only when both its name and its id
 * equal the stored selection. Tapping a row stores that name and id, rebinds the whole list so
 * just the new row is checked, and then reports the tapped bean to the optional listener.
 */
package com.braberel.manager.ui.customtasks.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braberel.manager.R;
import com.braberel.manager.ui.customtasks.bean.CustomTaskExecutorBean;

import java.util.List;

public class CustomTaskChooseExecutorAdapter extends BaseQuickAdapter<CustomTaskExecutorBean> {
    private String selectStr;
    private String selectId;
    private CustomTaskListener listener;

    public CustomTaskChooseExecutorAdapter(List<CustomTaskExecutorBean> data, String selectStr,String selectId, CustomTaskListener listener) {
        super(R.layout.item_custom_task_choose, data);
        this.selectStr = selectStr;
        this.listener = listener;
        this.selectId = selectId;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomTaskExecutorBean bean) {
        helper.setText(R.id.checkTv, bean.getName());
        // Matching on id as well as name tells apart executors who share a name; selectStr and
        // selectId must both be non-null or equals throws.
        helper.setChecked(R.id.checkTv, selectStr.equals(bean.getName())&&selectId.equals(bean.getId()));
        helper.getView(R.id.checkTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStr = bean.getName();
                selectId = bean.getId();
                // Both fields are set before the rebind so the redraw and the listener see the
                // same selection.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onCheck(bean);
                }
            }
        });
    }

    public interface CustomTaskListener {
        void onCheck(CustomTaskExecutorBean bean);
    }
}
